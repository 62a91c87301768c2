package com.qq.reader.module.bookstore.qnative.fragment;

/** The category list's other form (AppConfig.classifyPageStyle not 0): the same list. */
public class NativePageFragmentforClassify_1 extends NativePageFragmentforClassify {
}
