package com.tencent.qcloud.tim.uikit.modules.search;

// SKELETON
public class SearchMoreMsgListActivity extends android.app.Activity {
}
