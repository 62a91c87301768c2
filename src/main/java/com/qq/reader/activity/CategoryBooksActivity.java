package com.qq.reader.activity;

/**
 * A shelf list of one category's books; its books open tagged readfrom 11002. No screen of the
 * tree is one yet.
 */
public abstract class CategoryBooksActivity extends AbsBaseBookListActivity {
}
