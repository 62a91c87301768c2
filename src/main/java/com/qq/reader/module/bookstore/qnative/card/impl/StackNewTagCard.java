/*
 * Builds a bookstore card that shows a titled grid of tags parsed from JSON, first limited to the
 * model's show count, plus an expander row that swaps in the full tag list when tapped. parseData
 * fills the fields from a TagCardModel, and attachView reads them to bind the icon, title, grid
 * and expander. Tapping a grid cell opens that tag's URL. initShowItems and isShowMoreTag are
 * shared by parseData, attachView and the expander click, so parseData must run before attachView.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qweb.channel.OtherGridView;
import com.qq.reader.module.bookstore.search.SearchTabInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.TagCardModel;
import unnamed.TagItem;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import com.qq.reader.common.qurl.URLCenter;
import unnamed.ViewFinder;
import unnamed.TagItemAdapter;

public class StackNewTagCard extends BaseCard {
    public String mActionId;
    public String mClassIcon;
    public String mClassId = "";
    public String mClassName = "";
    /**
     * Full tag list from the model; grid clicks index into this list directly.
     */
    public List<TagItem> items;
    /**
     * Tags currently bound to the grid: the first showCount entries of items until the expander is
     * tapped, then items itself.
     */
    public List<TagItem> initShowItems;
    public boolean isShowMoreTag = false;

    public TagCardModel tagCardModel;


    public StackNewTagCard(NativeBasePage bindPage, String dataFrom) {
        super(bindPage, dataFrom);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_stack_tag;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        if (json == null)
            return false;
        tagCardModel = new TagCardModel();
        tagCardModel.parse(json);
        if (tagCardModel == null)
            return false;
        items = tagCardModel.getItems();
        if (items != null && items.size() > 0) {
            mClassName = tagCardModel.getName();
            mClassId = tagCardModel.getId();
            mClassIcon = tagCardModel.getIcon();
            // More tags exist than are shown, e.g. total 12 with showCount 8 gives true; equal
            // counts give false and hide the expander.
            isShowMoreTag = tagCardModel.getTotal() > tagCardModel.getShowCount() ? true : false;
            initShowItems = new ArrayList<TagItem>();
            initShowItems = getDispalyList(tagCardModel);
            return true;
        }
        // A missing or empty tag list makes the card reject its data.
        return false;
    }

    private void handleGridItemClick(TagItem tag) {
        if (tag == null)
            return;
        try {
            ArrayList<SearchTabInfo.SearchActionTagLv3InitialDataModel> list = new ArrayList<SearchTabInfo.SearchActionTagLv3InitialDataModel>();
            String paramTagFilterStr = tag.getId() + ",-1,-1,-1,-1,6";
            // Runs the tag's URL from the hosting activity; any exception is printed and
            // swallowed, so a bad tag does not end the click.
            URLCenter.excuteURL(getEvnetListener().getFromActivity(), tag.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachView() {
        // Declared final so the expander listener can capture it; it stays null when no grid was
        // bound, and resetAdapter then does nothing.
        final TagItemAdapter adapter;
        final OtherGridView gridview = (OtherGridView) ViewFinder.find(getCardRootView(), R.id.gv_stacktag);

        if (items != null && items.size() > 0) {
            // Rebuilds the display list when it is missing or empty, for example if attachView
            // runs with a cleared list.
            if (null == initShowItems || initShowItems.size() <= 0) {
                initShowItems = getDispalyList(tagCardModel);
            }
            if (null != initShowItems && initShowItems.size() > 0) {
                adapter = new TagItemAdapter(getEvnetListener().getFromActivity(), initShowItems, mActionId);
                gridview.setAdapter(adapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position maps onto items because the displayed list is always a prefix
                        // of items, or items itself after expanding.
                        TagItem tagEntity = items.get(position);
                        handleGridItemClick(tagEntity);
                    }
                });
            }else{
                adapter = null;
            }
        }else{
            adapter = null;
        }

        ImageView tagIcon = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_tag);
        if (TextUtils.isEmpty(mClassIcon)) {
            tagIcon.setVisibility(View.INVISIBLE);
        } else {
            tagIcon.setVisibility(View.VISIBLE);
            ImageLoader3.with(getEvnetListener().getFromActivity()).load(mClassIcon, tagIcon, ImageOptions.getInstance().getDefaultOptions());
        }
        final TextView tv_title = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_title);
        if (!TextUtils.isEmpty(mClassName)) {
            tv_title.setText(mClassName);
        }
        final LinearLayout conceptLayout = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.concept_info_ll);
        // The expander is visible only while some tags are still hidden.
        conceptLayout.setVisibility(isShowMoreTag ? View.VISIBLE : View.GONE);
        conceptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后，全部显示
                resetData();
                // resetData has just cleared isShowMoreTag, so this hides the expander before the
                // grid is refilled with every tag.
                conceptLayout.setVisibility(isShowMoreTag ? View.VISIBLE : View.GONE);
                resetAdapter(adapter);
            }
        });
    }

    public String getTagClassName() {
        return mClassName;
    }

    public String getTagClassId() {
        return mClassId;
    }

    /**
     * Copies the first min(showCount, items.size()) tags, e.g. showCount 8 with 5 items copies all
     * 5; a null model or empty items gives an empty list.
     */
    public List<TagItem> getDispalyList(TagCardModel tagCardModel) {
        List<TagItem> temp = new ArrayList<TagItem>();
        temp.clear();
        if (tagCardModel != null && items != null && items.size() > 0) {
            int showCount = tagCardModel.getShowCount();
            int realCount = Math.min(showCount, items.size());
            for (int i = 0; i < realCount; i++) {
                temp.add(items.get(i));
            }
        }
        return temp;
    }

    private void resetAdapter(TagItemAdapter adapter) {
        if (null != adapter) {
            adapter.refresh(items);
        }
    }

    private void resetData() {
        // Shares the items list rather than copying it, so the display list and the full list
        // become the same object.
        initShowItems = items;
        isShowMoreTag = false;
    }

    public void setActionId(String mActionId) {
        this.mActionId = mActionId;
    }

}
