/*
 * Shows a grid of function buttons with an optional title, leaving both the items and the click
 * handling to a FunctionProvider. parseData has the provider parse the items and title from JSON,
 * and attachView binds them through a GridAdapter. When no list has been parsed yet, attachView
 * asks the provider for defaults with parseItems(null), so setGridItemBuilder must be called
 * before attachView.
 */
package com.qq.reader.module.usercenter.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qweb.channel.OtherGridView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.GridAdapter;
import unnamed.Logger2;
import unnamed.FunctionProvider;
import unnamed.FunctionItem;
import unnamed.ViewFinder;

/**
 * Description 个人中心功能按钮的grid
 */

public class UserCenterGridCard extends BaseCard {

    public UserCenterGridCard(NativeBasePage page, String actionTag) {
        super(page, actionTag);
    }

    private ArrayList<FunctionItem> mGridItemArrayList;

    private FunctionProvider mGridItemBuilder;
    private String mTitle;
    /**
     * Forwards the provider's answer, or false when no provider is set.
     */
    public boolean isNoLoginNeedRefresh(){
        if (mGridItemBuilder != null){
            return mGridItemBuilder.isNoLoginNeedRefresh();
        }
        return false;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        if (mGridItemBuilder != null){
            mGridItemArrayList =  mGridItemBuilder.parseItems(jsonObject);
            mTitle = mGridItemBuilder.getTitle();
            if (mGridItemArrayList == null || mGridItemArrayList.size() < 1) {
                return false;
            }
        }
        return true;
    }

    private void handleGridItemClick(FunctionItem fi){
        if (fi != null){
            if (mGridItemBuilder != null){
                mGridItemBuilder.handleClick(fi);
            }
        }

    }

    @Override
    public void attachView() {
        GridView gw = (OtherGridView) ViewFinder.find(getCardRootView(), R.id.gv_usercenter);
        // Falls back to the provider's items built without JSON.
        if (mGridItemArrayList == null) {
            mGridItemArrayList = mGridItemBuilder.parseItems(null);
            mTitle = mGridItemBuilder.getTitle();
        }
        // An empty list leaves the grid without an adapter or click listener.
        if (mGridItemArrayList != null && mGridItemArrayList.size() > 0) {
            GridAdapter adapter = new GridAdapter(getEvnetListener().getFromActivity(), mGridItemArrayList);
            gw.setAdapter(adapter);
            gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Logger2.log(position);
                    // The position is used directly as the index into the list the adapter was
                    // built from.
                    handleGridItemClick(mGridItemArrayList.get(position));
                }
            });

        }


        //标题

        TextView titleTv = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_title);
        View titleDivider = ViewFinder.find(getCardRootView(), R.id.divider);
        // An empty title hides both the title and its divider.
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
            titleTv.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }
    }


    @Override
    public int getResLayoutId() {
        return com.qq.reader.R.layout.qr_card_layout_usercenter_grid;
    }

    public void setGridItemBuilder(FunctionProvider gridItemBuilder) {
        mGridItemBuilder = gridItemBuilder;
    }
}
