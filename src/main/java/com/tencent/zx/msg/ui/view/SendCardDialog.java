/*
 * Confirmation dialog for sending a card: it shows the recipient's avatar and name, and the
 * current user's avatar, name and role. updateView fills the views and can be called again to
 * refresh them. Cancel dismisses the dialog. Send only calls the registered listener and leaves
 * the dialog open.
 */
package com.tencent.zx.msg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.login.UserModel;
import com.tencent.zx.api.config.API;
import com.tencent.zx.msg.R;

public class SendCardDialog extends Dialog {
    /**
     * Separator used to cut the current user's name down to its first part.
     */
    private String line = "-";

    private OnSendListener mSendListener;
    private ImageView ivSendTo,ivSend;
    private TextView tvSendTo,tvType;
    private TextView tvSend;

    public SendCardDialog(Context context) {
        super(context);
        init(context);
    }

    public SendCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_card, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.tv_send).setOnClickListener(this::onSendClick);
        ivSendTo = view.findViewById(R.id.iv_to_avatar);
        tvSendTo = view.findViewById(R.id.tv_to_name);
        ivSend = view.findViewById(R.id.iv_avatar);
        tvSend = view.findViewById(R.id.tv_name);
        tvType = view.findViewById(R.id.tv_user_type);
        setContentView(view);
    }
    /**
     * Url goes through API.getFileUrl but userurl is loaded as given. isGroup == 1 chooses
     * public_head_icon as the recipient placeholder; any other value chooses the default group
     * icon. The name shown is the text before the first "-": "abc-xyz" shows "abc". For "-" alone,
     * split returns an empty array, so the length check falls back to the full name.
     */
    public void updateView(String Url,String toName,int isGroup,String userurl,String roleName){
        GlideEngine.loadImage(ivSendTo, API.getFileUrl(Url), isGroup == 1 ? R.mipmap.public_head_icon : com.tencent.qcloud.tim.uikit.R.mipmap.public_group_icon_default, 8);
        tvSendTo.setText(toName);
        UserModel user = ProfileManager.getInstance().getUserModel();
        String[] split = null;
        if (!TextUtils.isEmpty(user.userName) && user.userName.contains(line)){
            split = user.userName.split(line);
        }
        String name = (split != null && split.length>0)?split[0]:user.userName;
        GlideEngine.loadImage(ivSend, userurl, R.mipmap.public_head_icon, 8);
        tvType.setText(roleName);
        tvSend.setText(name);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Does not dismiss; the listener decides whether to close the dialog.
     */
    private void onSendClick(View view) {
        if (mSendListener != null) {
            mSendListener.onSend();
        }
    }

    public void setSendListener(OnSendListener sendListener) {
        mSendListener = sendListener;
    }

    public interface OnSendListener {
        void onSend();
    }
}
