/*
 * Topic picker: the list reports a chosen topic through doFunction with type 0, and the fragment
 * hands that choice back to the calling activity as its result and closes it.
 */
package com.qq.reader.module.topiccomment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.module.bookstore.qnative.fragment.NativeGeneralRefreshListFragment;

/**
 * 选择点点
 *
 */
public class NativeFragmentOfTopicSelect extends NativeGeneralRefreshListFragment {

    @Override
    public void initViews(View view) {
        super.initViews(view);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void doFunction(Bundle bundle) {
        if (bundle != null) {
            Activity activity;
            int type = bundle.getInt("function_type");
            // Only type 0 with an attached activity is handled; other types leave the picker open.
            if (type == 0
                    && (activity = getActivity()) != null) {
                String aggtopicName = bundle.getString("aggtopicName");
                if (!TextUtils.isEmpty(aggtopicName)) {
                    Intent intent = new Intent();
                    boolean flag = false;
                    // The replace flag from the picker's own launch arguments, false when absent,
                    // is copied into the result so the caller gets it back.
                    if (this.bundle != null)
                        flag = this.bundle.getBoolean("topic_replace_near_char_flag", false);
                    bundle.putBoolean("topic_replace_near_char_flag", flag);
                    // The whole incoming bundle, including aggtopicName, is returned under "data".
                    intent.putExtra("data", bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    // An empty topic name cancels, but the activity still finishes.
                    activity.setResult(Activity.RESULT_CANCELED);
                }
                activity.finish();
            }
        }
    }

    @Override
    public boolean isFooterEnabled2() {
        return false;
    }
}
