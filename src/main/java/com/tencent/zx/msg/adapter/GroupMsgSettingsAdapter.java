/*
 * Binds a list of option labels, showing a check mark on the selected position and, on the first
 * row only, a fold-group switch. Label size scales with the stored font proportion. Toggling the
 * switch records the new fold state and reports it to the listener as 1 for checked or 0 for
 * unchecked.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemGroupMsgSettingsBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * @类名：GroupMsgSettingsAdapter
 */
public class GroupMsgSettingsAdapter extends BaseBindAdapter<String, MsgItemGroupMsgSettingsBinding> {
    private static final int text_size = 17;
    private OnFoldGroupClickListener mClick;
    /**
     * -1 means no row is selected, so no check mark shows.
     */
    private int selectPos = -1;
    private boolean mIsFold = false;
    /**
     * Passed straight to setVisibility, so it must be one of the View visibility constants; the
     * starting 0 is View.VISIBLE.
     */
    private int showFold = 0;
    private float originSize;


    public GroupMsgSettingsAdapter(Context context, ObservableArrayList<String> items) {
        super(context, items);
        // Read once here, so a later change to font_size_proportion only shows in a new adapter;
        // the default is 1.92.
        originSize = (float) SPUtils.get(context, "font_size_proportion", 1.92f);
    }

    public boolean getIsFold() {
        return mIsFold;
    }


    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_group_msg_settings;
    }

    public void setFoldGroupClick(OnFoldGroupClickListener click) {
        mClick = click;
    }

    public void setIsFold(boolean isFold) {
        mIsFold = isFold;
        // Only row 0 carries the fold switch, so only that row is refreshed.
        notifyItemChanged(0);
    }

    public void setSelectPos(int selectPos) {
        // No refresh happens here; the caller must notify the list for the check mark to move.
        this.selectPos = selectPos;
    }

    public void setShowFold(int showFold) {
        this.showFold = showFold;
        notifyItemChanged(0);
    }

    @Override
    public void onBindItem(MsgItemGroupMsgSettingsBinding binding, String item, final int pos) {
        // For example, the default proportion 1.92 times 17 gives 32.64 sp.
        binding.tvName.setTextSize(originSize * text_size);
        binding.tvName.setText(item);
        binding.ivSelect.setVisibility(pos == selectPos ? View.VISIBLE : View.GONE);
        // The fold layout appears only when the first option is also the selected one; every other
        // row hides it again because views are reused.
        if (pos == 0 && selectPos == 0) {
            binding.llFoldGroupLayout.setVisibility(showFold);
            binding.switchFoldGroup.setChecked(mIsFold);
        } else {
            binding.llFoldGroupLayout.setVisibility(View.GONE);
        }
        binding.switchFoldGroup.setOnClickListener(v -> {
            onFoldSwitchClick(binding, v);
        });
    }

    private void onFoldSwitchClick(MsgItemGroupMsgSettingsBinding binding, View v) {
        if (mClick != null) {
            // The state is read from the switch and reported only when a listener is set; without
            // one mIsFold keeps its old value.
            mIsFold = binding.switchFoldGroup.isChecked();
            mClick.onFoldGroupClick(binding.switchFoldGroup.isChecked() ? 1 : 0);
        }
    }

    public interface OnFoldGroupClickListener {
        void onFoldGroupClick(int isClose);
    }
}
