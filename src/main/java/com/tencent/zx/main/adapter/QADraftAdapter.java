/*
 * Lists draft answers, each with its question title, time, answer text and a nested grid of
 * attached photos or videos. In select mode a checkbox on each row starts from selectMaps and
 * reports user toggles to OnCheckBoxSelectListener, while delete and edit are disabled. Each bind
 * parses the answer's file JSON, picks the grid's column count from the file count and attaches a
 * new PhotoListAdapter. Tapping a file opens an image pager over all originals, or a video player
 * for a video once transcoding allows it. The flags set through showSelect, setSelectMaps and
 * hasPermission are read only while binding, so the list must be refreshed after changing them.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemQaDraftBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.GridItemDecoration;
import com.tencent.zx.res.recyclerview.ZGridLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class QADraftAdapter extends BaseBindAdapter<AnswerListBean.AnswerBean, MainItemQaDraftBinding> {
    /**
     * Read during binding; toggling it changes existing rows only after a rebind.
     */
    private boolean isShowSelect;
    /**
     * Keys are adapter positions and values are checked states; setSelectMaps swaps in the
     * caller's map by reference.
     */
    private HashMap<Integer, Boolean> selectMaps = new HashMap<>();
    private OnCheckBoxSelectListener onCheckBoxSelectListener;
    /**
     * Of these flags, binding reads hasAnswerPermission to gate the edit button.
     */
    private boolean hasQuestionPermission, hasAnswerPermission, hasLikeOrCommentPermission;
    /**
     * Also used as file counts in the column switch below.
     */
    private final int DEFAULT_SPAN_COUNT = 3;
    private final int DEFAULT_SPAN_COUNT_1 = 1;
    private final int DEFAULT_SPAN_COUNT_2 = 2;
    private final int TYPE_IMAGE = 1;
    private final int TYPE_VIDEO = 2;
    /**
     * Overwritten on each successful parse; it holds the files of the last parsed answer.
     */
    private List<FileJsonBean> jsonList;
    /**
     * Shared by all rows and recomputed on every bind before the grid's layout manager is built.
     */
    private int spanCount = DEFAULT_SPAN_COUNT;

    public QADraftAdapter(Context context, ObservableArrayList<AnswerListBean.AnswerBean> bizList) {
        super(context, bizList);
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.main_item_qa_draft;
    }

    public void hasPermission(boolean hasQuestionPermission, boolean hasAnswerPermission, boolean hasLikeOrCommentPermission) {
        this.hasQuestionPermission = hasQuestionPermission;
        this.hasAnswerPermission = hasAnswerPermission;
        this.hasLikeOrCommentPermission = hasLikeOrCommentPermission;
    }

    public void setOnCheckBoxSelectListener(OnCheckBoxSelectListener onCheckBoxSelectListener) {
        this.onCheckBoxSelectListener = onCheckBoxSelectListener;
    }

    public void setSelectMaps(HashMap<Integer, Boolean> selectMaps) {
        this.selectMaps = selectMaps;
    }

    public void showSelect(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    @Override
    public void onBindItem(final MainItemQaDraftBinding binding, final AnswerListBean.AnswerBean answerBean, final int position) {
        binding.tvTitle.setText(answerBean.getQuestionContent());
        binding.tvTime.setText(answerBean.getPublishTime());
        binding.tvContent.setText(answerBean.getAnswerContent());
        // An empty or null answer text hides the content view.
        binding.tvContent.setVisibility(TextUtils.isEmpty(answerBean.getAnswerContent()) ? View.GONE : View.VISIBLE);
        binding.rtvDelete.setEnabled(!isShowSelect);
        binding.rtvEdit.setEnabled(!isShowSelect);
        binding.cbSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        if (isShowSelect) {
            // A row is checked only when the map is non-null and its size is greater than the
            // position; otherwise it starts unchecked, e.g. a map of size 2 leaves position 3
            // unchecked.
            binding.cbSelect.setChecked(selectMaps!=null&&selectMaps.size()>position?selectMaps.get(position):false);
            // Set again on every bind, so the listener carries this bind's position and binding.
            binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckBoxChanged(binding, position, buttonView, isChecked));
        }
        // This runs after the select-mode setting above, so the edit button's final enabled state
        // needs hasAnswerPermission and select mode to be off.
        binding.rtvEdit.setEnabled(hasAnswerPermission && !isShowSelect);
        dealPhotoRcv(binding, answerBean, position);
    }

    private void dealPhotoRcv(final MainItemQaDraftBinding binding, final AnswerListBean.AnswerBean answerBean, int position) {
        // Rows are recycled, so child views left from an earlier answer's grid are cleared first.
        binding.rvPhoto.removeAllViewsInLayout();
        ObservableArrayList<FileJsonBean> bizList = new ObservableArrayList<>();

        // A null or empty file JSON leaves the list empty, which falls to the default of 3 columns
        // with no cells.
        if (!TextUtils.isEmpty(answerBean.getFileJson())) {
            try {
                jsonList = JsonUtils.getList(answerBean.getFileJson(), FileJsonBean.class);
                bizList.addAll(jsonList);
            } catch (Exception e) {
                KLog.e(mContext.getString(R.string.main_problem_json));
            }
        }
        // Column count by file count: 1 file gives 1 column, 2 or 4 files give 2 columns (one row
        // of two, or 2x2), and 0, 3 or 5 and more files give 3 columns.
        switch (bizList.size()) {
            case DEFAULT_SPAN_COUNT_1:
                spanCount = DEFAULT_SPAN_COUNT_1;
                break;
            case DEFAULT_SPAN_COUNT_2:
            case 4:
                spanCount = DEFAULT_SPAN_COUNT_2;
                break;
            default:
                spanCount = DEFAULT_SPAN_COUNT;
                break;
        }
        ZGridLayoutManager gridLayoutManager = new ZGridLayoutManager(getContext(), spanCount);
        binding.rvPhoto.setLayoutManager(gridLayoutManager);
        PhotoListAdapter adapter = new PhotoListAdapter(mContext, bizList);
        // Added only once per recycled grid; adding it on every bind would stack the 5 dp spacing.
        if (binding.rvPhoto.getItemDecorationCount() == 0) {
            binding.rvPhoto.addItemDecoration(new GridItemDecoration.Builder(mContext).color(R.color.public_color_white).verSize(DisplayUtil.dip2px(5)).horSize(DisplayUtil.dip2px(5)).showLastDivider(true).build());
        }
        // Forwards changes in the file list to the nested adapter's notify calls.
        bizList.addOnListChangedCallback(ObservableListUtil.getListChangedCallback(adapter));
        binding.rvPhoto.setAdapter(adapter);
        // The listener captures this answer and its file list, so a tap resolves against the row
        // it was bound with.
        adapter.setOnItemClickListener((adapter1, view, position1) -> openPhotoOrVideo(answerBean, bizList, adapter1, view, position1));
    }

    /**
     * Image answers collect every file's original path in order and open the pager at the tapped
     * index. Otherwise, a video answer or a tapped video file opens the player with that file's
     * video id, unless the transcoding status is 0 or 1, which each show a toast and stop. Any
     * other tap does nothing.
     */
    private void openPhotoOrVideo(AnswerListBean.AnswerBean answerBean, ObservableArrayList<FileJsonBean> bizList, BaseQuickAdapter adapter, View view, int position) {
        int index;
        ArrayList<String> listUrl = new ArrayList<>();
        if (answerBean.getFileType() == TYPE_IMAGE) {
            if (bizList != null && bizList.size() > 0) {
                for (index = 0; index < bizList.size(); index++) {
                    String url = bizList.get(index).getOriginal();
                    listUrl.add(url);
                }
            }
            Postcard postcard = ARouter.getInstance().build("/main/PhotoVideoPagerActivity");
            postcard.withInt("selectPos", position);
            postcard.withStringArrayList("urlList", listUrl);
            postcard.navigation();
        } else {
            if (answerBean.getFileType() == TYPE_VIDEO || bizList.get(position).getType() == TYPE_VIDEO) {
                if (answerBean.getTranscodingStatus() == 0) {
                    ToastUtil.showToast(mContext.getString(R.string.main_problem_transcoding));
                    return;
                } else if (answerBean.getTranscodingStatus() == 1) {
                    ToastUtil.showToast(mContext.getString(R.string.main_problem_transcode_fail));
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/main/ShareVideoPlayActivity");
                postcard.withString("id", bizList.get(position).getVideoId());
                postcard.navigation();
            }
        }
    }


    /**
     * Reports the row position and the new checked state to the registered listener, if there is
     * one.
     */
    private void onCheckBoxChanged(MainItemQaDraftBinding binding, int position, CompoundButton buttonView, boolean isChecked) {
        // only react to changes made by the user, not to setChecked during binding
        if (binding.cbSelect.isPressed()) {
            if (onCheckBoxSelectListener != null) {
                onCheckBoxSelectListener.onSelect(position, isChecked);
            }
        }
    }

    /**
     * Implemented by the screen that tracks which drafts are selected.
     */
    public interface OnCheckBoxSelectListener {
        void onSelect(int position, boolean isChecked);
    }


}
