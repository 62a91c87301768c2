package com.qq.reader.module.bookstore.qnative.fragment;

import androidx.fragment.app.Fragment;

/**
 * The fragment a card page is shown in by default (NativeBasePage.getFragmentClass). Its list of
 * cards comes in with the fragments that extend it; only its class is used so far.
 */
public class NativePageFragmentforOther extends Fragment {
}
