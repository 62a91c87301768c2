package com.qq.reader.module.bookstore.qnative.activity;

import com.qq.reader.module.bookstore.qnative.fragment.NativeBookStoreStackFragment;

/**
 * The book library's tabs (NativeBookLibraryActivity's layout holds it): the store stack with its
 * boys', girls' and published tabs.
 */
public class NativeBookStoreConfigStackTabFragment extends NativeBookStoreStackFragment {
}
