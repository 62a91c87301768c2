package com.qq.reader.module.bookstore.qnative.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.activity.AbsBaseTabActivity;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.secondpage.card.Buy_Rec3NBookCard;

import java.util.HashMap;

import unnamed.NativePageBuilder;

/**
 * The store's second-level screen: the card page its extras name (KEY_JUMP_PAGENAME, made by
 * NativePageBuilder) in that page's own fragment, under the title the extras give
 * (LOCAL_STORE_IN_TITLE). reLoadData builds the page's fragment anew, which asks for the page again.
 */
public class NativeBookStoreTwoLevelActivity extends AbsBaseTabActivity {
    public Bundle enterBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enterBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nativebookstore_twolevel_layout;
    }

    @Override
    public String getTitleText() {
        return enterBundle.getString("LOCAL_STORE_IN_TITLE");
    }

    @Override
    public void initTabList(Bundle savedInstanceState) {
        tabList.add(createTab(enterBundle, getTitleText(), ""));
    }

    /** One tab: the page the arguments name, in its fragment (the card-page fragment for a page the build does not know). */
    public final TabInfo createTab(Bundle pageArgs, String title, String tabId) {
        NativeBasePage page = NativePageBuilder.getInstance().createPage(pageArgs, null);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key_data", pageArgs);
        Class fragmentClass = page != null ? page.getFragmentClass() : NativeBasePage.class;
        if (page == null) {
            fragmentClass = com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther.class;
        }
        return new TabInfo(fragmentClass, tabId, title, params);
    }

    public void reLoadData() {
        if (mAdapter != null) {
            mAdapter.refreshing = true;
            notifyAdapterChanged();
        }
    }

    /**
     * What a card asks to run once a charge it started ends (Buy_Rec3NBookCard buys its packet
     * then); the tree's charge (JSPay) answers at once and brings no result here, so nothing runs it.
     */
    public Buy_Rec3NBookCard.PayResultListener payTask;

    public void setPayTask(Buy_Rec3NBookCard.PayResultListener payTask) {
        this.payTask = payTask;
    }

    public View getTitleBar() {
        return findViewById(R.id.common_titler);
    }

    public ImageView getTopImageView() {
        return (ImageView) findViewById(R.id.profile_header_right_image);
    }
}
