/*
 * Topic list fragment that hides the shared title bar and serves two different lists, chosen by
 * the launch arguments.
 */
package com.qq.reader.module.topiccomment.fragment;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.fragment.NativeGeneralRefreshListFragment;

public class NativeFragemntOfTopicAllList extends NativeGeneralRefreshListFragment {
    @Override
    public void initViews(View view) {
        super.initViews(view);
        rootView.findViewById(R.id.common_titler).setVisibility(View.GONE);
    }

    @Override
    public String getDynamicPageId() {
        // Any other tag, including a missing one, falls back to myTopicList.
        if ("allTopicList".equals(bundle.getString("KEY_ACTIONTAG"))) {
            return "allTopicList";
        } else {
            return "myTopicList";
        }
    }


}
