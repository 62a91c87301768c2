/*
 * An empty class with no members, suppressing all compiler warnings.
 */
package com.tencent.zxreader;

@SuppressWarnings("all")
public class DataBindingTriggerClass {}
