/*
 * Hot-topic list fragment built on the generic refreshable list. Each next-page request gets the
 * loaded page's name as its cursor. The back button closes the host activity, and the loading
 * animation is set up on every resume before the base class resumes.
 */
package com.qq.reader.module.topiccomment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.fragment.NativeGeneralRefreshListFragment;

import unnamed.NamedItem;

public class NativeFragmentOfTopicHotList extends NativeGeneralRefreshListFragment {

    public ImageView backButton3;
    public LottieAnimationView progressView;
    @Override
    public void putNextPageArgs(Bundle nextBundle) {
        super.putNextPageArgs(nextBundle);
        // The cast assumes the loaded page implements NamedItem. An empty name adds no cursor, so
        // the next request carries only the base arguments.
        String cursor = ((NamedItem)page).getName();

        if (!TextUtils.isEmpty(cursor)) {
            nextBundle.putString("KEY_PAGE_CURSOR", cursor);
            nextBundle.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
       }

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        backButton3 = (ImageView) view.findViewById(R.id.profile_header_left_back);
        progressView = (LottieAnimationView) view.findViewById(R.id.default_progress);
        backButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click after detaching finds no activity and does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onResume() {
        Utility.initLottieView(getFromActivity(), progressView);
        super.onResume();
    }
}
