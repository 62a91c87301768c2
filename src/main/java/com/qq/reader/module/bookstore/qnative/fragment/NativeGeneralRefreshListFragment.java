/*
 * Full-screen list page with its own title bar, built on the swipe-refresh list fragment.
 * initViews styles the title bar and finds the back button and title. initAdapter fills in the
 * title from the page arguments and, for topic lists, wires the back button. initListView swaps in
 * a GeneralXListFooter. Error handling and refresh then adjust that footer: a failed next page
 * shows a load failure, an empty result shows a no-result footer, and a refresh either clears the
 * footer or switches it to "no more".
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.view.GeneralXListFooter;

import unnamed.TopicAllListPage;

/**
 * 提供刷新和失败以及加载更多后的相应对列表的处理
 */
public class NativeGeneralRefreshListFragment extends NativeCommonSwipeRefreshListFragment {
    public ImageView backButton;
    public TextView titleView;
    public Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.nativebookstore_common_list_fragment;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        View rootTmp = rootView.findViewById(R.id.common_titler);

        // The translucent background is applied here only while the activity is alive and the
        // title bar view exists.
        if (getActivity() != null && !getActivity().isFinishing() && rootTmp != null) {
            rootTmp.setBackgroundResource(R.drawable.translucent);
        }
        backButton = (ImageView) view.findViewById(R.id.profile_header_left_back);
        titleView = view.findViewById(R.id.profile_header_title);
        titleView.setTextColor(getResources().getColor(R.color.text_color_c101));
        titleView.getPaint().setFakeBoldText(true);
        view.findViewById(R.id.common_titler).setBackgroundColor(getResources().getColor(R.color.translucent));


    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        // The title comes from the page arguments; when the title is absent or empty, the view
        // keeps the text it already has.
        bundle = page.getArguments();
        if (bundle != null) {
            String title = bundle.getString("LOCAL_STORE_IN_TITLE");
            if (!TextUtils.isEmpty(title))
                titleView.setText(title);
            if (page instanceof TopicAllListPage) {
                backButton.setImageResource(R.drawable.titlebar_icon_back_press_black);
                if (backButton != null) {
                    backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pressing back finishes the activity unless shouldSkipLoad reports
                            // true.
                            if (!shouldSkipLoad()) {
                                getActivity().finish();

                            }
                        }
                    });
                }

            }
        }
    }


    @Override
    public void showErrorIfEmpty(NativeBasePage page) {
        // A failed next page only marks the footer. A first-page result that isEmptyResult judges
        // empty hides the status views and shows a no-result footer instead of an error. Anything
        // else goes to the parent's handling.
        if (page.isNextPage()) {
            listView.showLoadFailed();
        } else {
            if (isEmptyResult(page)) {
                hideStatusViews();
                listView.showNoResult();
            } else {
                super.showErrorIfEmpty(page);
            }
        }
    }

    /**
     * Returns false here, so the no-result branch is reached only when a subclass overrides this
     * method.
     */
    public boolean isEmptyResult(NativeBasePage page) {
        return false;
    }

    @Override
    public void initListView(View view) {
        super.initListView(view);
        listView.setXListFooter(new GeneralXListFooter(listView.getContext(), createFooterParams()));
    }

    public GeneralXListFooter.Params createFooterParams() {
        // Subclasses can switch the footer off through isFooterEnabled2, whose value is fed into
        // the footer params.
        return new GeneralXListFooter.Params(isFooterEnabled2());
    }

    @Override
    public void refresh() {
        super.refresh();
        if (page == null) {
            return;
        }
        if (page.isEmpty()) {
            listView.setFooterEmpty();
        } else {
            // For a non-empty page, the footer is left as it is unless it is in state 5, in which
            // case it is switched to "no more".
            if (listView.getXListFooter().getState() == 5) {
                listView.showNoMore();
            }
        }
    }

    @Override
    public boolean isLocalPageMode() {
        return false;
    }

    public boolean isFooterEnabled2() {
        return true;
    }

    @Override
    public String getCrashTag() {
        return null;
    }

}
