package com.tencent.qcloud.tim.uikit.modules.search.adapter;

// SKELETON
public class SearchResultAdapter {
}
