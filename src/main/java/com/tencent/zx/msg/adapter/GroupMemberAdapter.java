/*
 * Binds a list of ContactItemBean rows into selectable RecyclerView rows that show an avatar, a
 * display name with the current search text highlighted, a checkbox and a divider. Callers replace
 * the list with setDataSource or empty it with clearData, and setText sets the query that
 * matcherSearchText highlights on the next bind. A row click flips the checkbox, copies the new
 * state into the bean, and notifies the select-changed listener and then the item-click listener.
 * In single-select mode the click also clears the previously clicked row. mData is the shared list
 * used both for binding and for those click handlers.
 */
package com.tencent.zx.msg.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.ui.view.GroupMenberListView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so clearData empties the caller's list as well.
     */
    public List<ContactItemBean> mData;
    public LayoutInflater mInflater;
    GroupMenberListView.OnItemClickListener mOnClickListener;
    GroupMenberListView.OnSelectChangedListener mOnSelectChangedListener;
    /**
     * When true, selecting a row deselects the row at mPreSelectedPosition.
     */
    boolean isSingleSelectMode;
    /**
     * Position of the last clicked row; as an int field it is 0 until the first click.
     */
    int mPreSelectedPosition;
    /**
     * Current search query; null or empty shows names without highlighting.
     */
    private String text;

    public GroupMemberAdapter(List<ContactItemBean> data) {
        mData = data;
        mInflater = LayoutInflater.from(TUIKit.getAppContext());
    }


    /**
     * Positions at or past the end return null instead of throwing.
     */
    final ContactItemBean getItem(int position) {
        if (position < mData.size()) {
            return mData.get(position);
        }

        return null;
    }

    /**
     * Colors every case-insensitive occurrence of str inside text, and Pattern.quote makes
     * characters such as '.' or '+' match literally. For example, text "Alice" with str "LI" gets
     * one span over indices 1 to 3.
     */
    private SpannableString matcherSearchText(int color, String text, String str) {
        if (text == null || TextUtils.isEmpty(text)) {
            return SpannableString.valueOf("");
        }

        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(str)) {
            return spannableString;
        }
        Pattern p = Pattern.compile(Pattern.quote(str), Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mData != null ? mData.size() : 0;
    }

    public void setDataSource(List<ContactItemBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(GroupMenberListView.OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnSelectChangedListener(GroupMenberListView.OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    public void setSingleSelectMode(boolean flag) {
        isSingleSelectMode = flag;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ContactItemBean contact = mData.get(position);
        KLog.e("ContactItemBean", contact.toString() + "");
        RelativeLayout.LayoutParams line_view = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        // The divider is indented to the name's left edge when the next row has the same
        // suspension tag, and runs full width before a tag change or after the last row.
        if (position < mData.size() - 1) {
            if (TextUtils.equals(contact.getSuspensionTag(), mData.get(position + 1).getSuspensionTag())) {
                line_view.leftMargin = holder.tvName.getLeft();
            } else {
                line_view.leftMargin = 0;
            }
        } else {
            line_view.leftMargin = 0;
        }
        holder.line.setLayoutParams(line_view);

        // The display name falls back from remark to nickname to ID, and the chosen string is the
        // one the search highlight runs on.
        String groupName = "";
        if (!TextUtils.isEmpty(contact.getRemark())) {
            groupName = contact.getRemark();
        } else if (!TextUtils.isEmpty(contact.getNickname())) {
            groupName = contact.getNickname();
        } else {
            groupName = contact.getId();
        }

        holder.tvName.setText(matcherSearchText(Color.rgb(0, 0, 255), groupName, text));
        // The checkbox is made visible only when a select-changed listener is set; otherwise this
        // bind leaves its visibility untouched.
        if (mOnSelectChangedListener != null) {
            holder.ccSelect.setVisibility(View.VISIBLE);
            holder.ccSelect.setChecked(contact.isSelected());
        }
        // onClick 的执行由 DoubleClickAspect 切面包装，用于拦截重复点击
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled contacts ignore clicks, so neither the checkbox nor any listener
                // changes.
                if (!contact.isEnable()) {
                    return;
                }
                // The checkbox is toggled first, and its new state is reported before it is
                // stored. The select-changed listener therefore sees the new state while the bean
                // still holds the old one.
                holder.ccSelect.setChecked(!holder.ccSelect.isChecked());
                if (mOnSelectChangedListener != null) {
                    mOnSelectChangedListener.onSelectChanged(getItem(position), holder.ccSelect.isChecked());
                }
                contact.setSelected(holder.ccSelect.isChecked());
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, contact);
                }
                // position is the value captured at bind time. Only a newly selected row clears
                // the previous one; deselecting, or clicking the same row again, leaves other rows
                // alone. Example: clicking row 2 and then row 5 clears row 2's flag and rebinds
                // row 2.
                if (isSingleSelectMode && position != mPreSelectedPosition) {
                    if (contact.isSelected()) {
                        mData.get(mPreSelectedPosition).setSelected(false);
                        notifyItemChanged(mPreSelectedPosition);
                    }
                }
                // Recorded even when the click deselected the row or single-select mode is off.
                mPreSelectedPosition = position;
            }
        });
        holder.unreadText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(contact.getAvatarurl())) {
            if (contact.isGroup()) {
                holder.avatar.setImageResource(R.drawable.default_head);
            } else {
                holder.avatar.setImageResource(R.drawable.default_head);
            }
        } else {
            // Non-empty URLs are loaded through GlideEngine; empty ones use the bundled default
            // drawable.
            GlideEngine.loadImage(holder.avatar, Uri.parse(contact.getAvatarurl()));
        }

    }

    @Override
    public GroupMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GroupMemberAdapter.ViewHolder(mInflater.inflate(R.layout.contact_selecable_adapter_item, parent, false));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Cancels any pending avatar load and clears the image, so a reused holder does not
        // briefly show the previous contact's picture.
        if (holder != null) {
            GlideEngine.clear(holder.avatar);
            holder.avatar.setImageResource(0);
        }
        super.onViewRecycled(holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView unreadText;
        public ImageView avatar;
        public CheckBox ccSelect;
        public View content;

        public View line;

        /**
         * Looks up the child views once per inflated row, and the bind code relies on these IDs
         * existing in the row layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvCity);
            unreadText = itemView.findViewById(R.id.conversation_unread);
            unreadText.setVisibility(View.GONE);
            avatar = itemView.findViewById(R.id.ivAvatar);
            ccSelect = itemView.findViewById(R.id.contact_check_box);
            content = itemView.findViewById(R.id.selectable_contact_item);
            line = itemView.findViewById(R.id.view_line);
        }
    }

}
