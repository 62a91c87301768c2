/*
 * Web browser fragment subclass that adds no members of its own.
 */
package com.qq.reader.module.bookstore.qweb.fragment;

public class RookieZoneFragment extends WebBrowserFragment{
}
