/*
 * Shows a call's participants as RecyclerView rows with avatar, name, a speaking icon and a
 * waiting label. It stores a reference to the list it is given and does not copy it, so the owner
 * and this adapter change the same rows. Each change goes through one of the add or remove methods
 * followed by a notify call. Speaking updates touch the visible row directly where they can and
 * fall back to a rebind otherwise.
 */
package com.tencent.liteav.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.login.UserModel;

import java.util.List;

/**
 * The people of a call: avatar, name, and whether they are speaking.
 */
public class CallUserAdapter extends RecyclerView.Adapter<CallUserAdapter.Holder> {

    /**
     * This is the caller's own list. The activity also appends to it directly, so every change
     * from either side must be followed by a notify call.
     */
    private final List<UserModel> mUsers;

    public CallUserAdapter(List<UserModel> users) {
        mUsers = users;
    }

    /**
     * Inserts the local user at position 0 only when no row has the same id, so calling it twice
     * still leaves a single entry.
     */
    public void addSelf(UserModel self) {
        for (UserModel user : mUsers) {
            if (TextUtils.equals(user.userId, self.userId)) {
                return;
            }
        }
        mUsers.add(0, self);
        notifyDataSetChanged();
    }

    /**
     * If a row with the same id exists, that row is the one marked accepted and the passed model
     * is left untouched. An unknown user is appended already accepted. Either way the waiting
     * label disappears on the next bind.
     */
    public void addUser(UserModel model) {
        for (UserModel user : mUsers) {
            if (TextUtils.equals(user.userId, model.userId)) {
                user.isAccept = true;
                notifyDataSetChanged();
                return;
            }
        }
        model.isAccept = true;
        mUsers.add(model);
        notifyDataSetChanged();
    }

    public void removeUser(String userId) {
        // Walks backwards so that removing an index doesn't shift rows still to be checked. Every
        // row with the id is removed, and the full notify runs even when nothing matched.
        for (int i = mUsers.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(mUsers.get(i).userId, userId)) {
                mUsers.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the user as speaking or silent in the row the layout manager shows.
     */
    public void notifyUserSpeakingStatusUI(RecyclerView.LayoutManager layoutManager, String userId, boolean isSpeaking) {
        for (int i = 0; i < mUsers.size(); i++) {
            if (TextUtils.equals(mUsers.get(i).userId, userId)) {
                mUsers.get(i).isSpeaking = isSpeaking;
                // The adapter index is used as the layout position. When no layout manager is
                // given or the row is off screen, notifyItemChanged rebinds it later from the
                // isSpeaking flag already stored above.
                View row = layoutManager == null ? null : layoutManager.findViewByPosition(i);
                if (row != null) {
                    row.findViewById(R.id.iv_speaking).setVisibility(isSpeaking ? View.VISIBLE : View.INVISIBLE);
                } else {
                    notifyItemChanged(i);
                }
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserModel user = mUsers.get(position);
        // Falls back to the id while the name is empty, for example before a profile lookup has
        // filled it in.
        holder.name.setText(TextUtils.isEmpty(user.userName) ? user.userId : user.userName);
        GlideEngine.loadImage(holder.avatar, user.userAvatar, R.drawable.call_default_avatar, 4);
        holder.speaking.setVisibility(user.isSpeaking ? View.VISIBLE : View.INVISIBLE);
        // The waiting label stays visible until the user is marked accepted by addSelf or addUser.
        holder.waiting.setVisibility(user.isAccept ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Caches the four child views of a row, looked up once when the row is inflated.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final View speaking;
        final View waiting;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_user_avatar);
            name = itemView.findViewById(R.id.tv_user_name);
            speaking = itemView.findViewById(R.id.iv_speaking);
            waiting = itemView.findViewById(R.id.tv_waiting);
        }
    }
}
