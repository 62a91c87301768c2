package com.qq.reader.common.stat.newstat;

import java.lang.ref.WeakReference;

import unnamed.StatNode;

/** The statistics side of the pages: the page registered last is the one reports are made for. */
public class StatManager {
    public static WeakReference<StatNode> currentPage;

    public static void register(StatNode page) {
        currentPage = new WeakReference<StatNode>(page);
    }
}
