/*
 * Full-page variant of the generic native page fragment, with nothing else changed.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

/**
 * 原生页-领取福利
 */
public class NativePageFragmentForObtainWelfare extends NativePageFragmentforOther {
    @Override
    public Boolean isFullPage() {
        return true;
    }
}
