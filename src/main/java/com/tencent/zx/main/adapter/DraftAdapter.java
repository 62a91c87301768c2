/*
 * Binds draft rows with title, time, optional content and a photo grid. It also supports a
 * selection mode in which edit and delete are disabled and a checkbox appears. Checked state comes
 * from a position-keyed map the host can supply, and only user presses on the checkbox are
 * reported back through OnCheckBoxSelectListener. Each bind parses the draft's file JSON into a
 * fresh list, picks a grid column count from its size and installs a new PhotoListAdapter, whose
 * taps open an image pager or a video player.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemDraftBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 草稿箱列表适配器
 */
public class DraftAdapter extends BaseBindAdapter<ReadingShareListBean.ReadingShareBean, MainItemDraftBinding> {
    
    private boolean isShowSelect;
    private OnCheckBoxSelectListener onCheckBoxSelectListener;
    /**
     * Keyed by adapter position; setSelectMaps replaces this reference with the caller's map.
     */
    private HashMap<Integer, Boolean> selectMaps = new HashMap<>();
    private final int DEFAULT_SPAN_COUNT = 3;
    private final int DEFAULT_SPAN_COUNT_1 = 1;
    private final int DEFAULT_SPAN_COUNT_2 = 2;
    private final int TYPE_IMAGE = 1;
    private List<FileJsonBean> jsonList;
    /**
     * Overwritten by dealPhotoRcv on every bind, so it reflects only the row bound last.
     */
    private int spanCount = DEFAULT_SPAN_COUNT;

    public DraftAdapter(Context context, ObservableArrayList<ReadingShareListBean.ReadingShareBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutItemId(int i) {
        return R.layout.main_item_draft;
    }

    public void setOnCheckBoxSelectListener(OnCheckBoxSelectListener onCheckBoxSelectListener) {
        this.onCheckBoxSelectListener = onCheckBoxSelectListener;
    }

    public void setSelectMaps(HashMap<Integer, Boolean> selectMaps) {
        this.selectMaps = selectMaps;
    }

    /**
     * Only stored; rows pick it up the next time they are bound.
     */
    public void showSelect(boolean isShow) {
        this.isShowSelect = isShow;
    }

    @Override
    public void onBindItem(MainItemDraftBinding binding, ReadingShareListBean.ReadingShareBean item, int pos) {
        binding.tvTitle.setText(item.getTitle());
        binding.tvTime.setText(item.getUpdateTime());
        binding.tvContent.setText(item.getContent());
        binding.tvContent.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        binding.rtvDelete.setEnabled(!isShowSelect);
        binding.rtvEdit.setEnabled(!isShowSelect);
        binding.cbSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        if (isShowSelect) {
            // Checked only when the map has more entries than pos and its value for pos is true; a
            // null map leaves the box unchecked.
            binding.cbSelect.setChecked(selectMaps != null && selectMaps.size() > pos &&
                    selectMaps.get(pos));
            // The listener is set after setChecked, and onSelectChanged also requires a press, so
            // restoring state on a reused row is not reported as a user choice.
            binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectChanged(binding, pos, buttonView, isChecked));
        }
        dealPhotoRcv(binding, item, pos);
    }

    private void dealPhotoRcv(MainItemDraftBinding binding, ReadingShareListBean.ReadingShareBean item, int pos) {
        // Clears child views that a reused row's grid may still hold before the new adapter is
        // attached.
        binding.rvPhoto.removeAllViewsInLayout();
        ObservableArrayList<FileJsonBean> lists = new ObservableArrayList<>();
        if (!TextUtils.isEmpty(item.getFileJson())) {
            try {
                jsonList = JsonUtils.getList(item.getFileJson(), FileJsonBean.class);
                lists.addAll(jsonList);
            } catch (Exception e) {
                KLog.e(mContext.getString(R.string.main_problem_json));
            }
        }
        // Column count by file count: 1 gives one column, 2 or 4 give two (4 forms a 2 by 2 grid),
        // and 0, 3, or 5 and more give three.
        switch (lists.size()) {
            case DEFAULT_SPAN_COUNT_1:
                spanCount = DEFAULT_SPAN_COUNT_1;
                break;
            case DEFAULT_SPAN_COUNT_2:
            case DEFAULT_SPAN_COUNT_2 * DEFAULT_SPAN_COUNT_2:
                spanCount = DEFAULT_SPAN_COUNT_2;
                break;
            default:
                spanCount = DEFAULT_SPAN_COUNT;
                break;
        }
        binding.rvPhoto.setLayoutManager(new ZGridLayoutManager(getContext(), spanCount));
        BaseQuickAdapter photoAdapter = new PhotoListAdapter(mContext, lists);
        // Each add stacks another decoration, so one is added only the first time this recycler
        // view is bound.
        if (binding.rvPhoto.getItemDecorationCount() == 0) {
            binding.rvPhoto.addItemDecoration(new GridItemDecoration.Builder(mContext)
                    .color(R.color.public_color_white)
                    .verSize(DisplayUtil.dip2px(5f))
                    .horSize(DisplayUtil.dip2px(5f))
                    .showLastDivider(true)
                    .build());
        }
        // Lets later changes to this list refresh the photo adapter through ObservableListUtil's
        // callback.
        lists.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(photoAdapter));
        binding.rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) ->
                onPhotoClicked(item, lists, adapter, view, position));
    }

    private void onPhotoClicked(ReadingShareListBean.ReadingShareBean item, ObservableArrayList<FileJsonBean> lists,
                                BaseQuickAdapter adapter, View view, int pos) {
        ArrayList<String> pictureList = new ArrayList<>();
        // Type 1 drafts open the image pager at the tapped index with every file's original path;
        // any other type opens the video player with the first file's video id.
        if (item.getType() == TYPE_IMAGE) {
            if (lists != null && lists.size() > 0) {
                for (int i = 0; i < lists.size(); i++) {
                    pictureList.add(lists.get(i).getOriginal());
                }
            }
            Postcard postcard = ARouter.getInstance().build("/main/PhotoVideoPagerActivity");
            postcard.withInt("selectPos", pos);
            postcard.withStringArrayList("urlList", pictureList);
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/main/ShareVideoPlayActivity");
            postcard.withString("id", lists.get(0).getVideoId());
            postcard.navigation();
        }
    }

    private void onSelectChanged(MainItemDraftBinding binding, int pos, CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out changes made in code, such as setChecked during bind, so only taps
        // reach the listener.
        if (binding.cbSelect.isPressed() &&
                onCheckBoxSelectListener != null) {
            onCheckBoxSelectListener.onSelect(pos, isChecked);
        }
    }

    public interface OnCheckBoxSelectListener {
        void onSelect(int pos, boolean isCheck);
    }
}
