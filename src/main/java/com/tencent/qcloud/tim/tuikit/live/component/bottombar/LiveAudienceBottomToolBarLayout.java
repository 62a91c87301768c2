/*
 * A bottom bar for live-room viewers that inflates its own layout and opens a comment input dialog
 * when tapped. The dialog is built once at construction and reused for every show. Callers can
 * switch commenting on or off, close the dialog, and attach a send delegate, which is passed on to
 * the dialog.
 */
package com.tencent.qcloud.tim.tuikit.live.component.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog;
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;

public class LiveAudienceBottomToolBarLayout extends LinearLayout {
    /**
     * Holds the inflated bar. Because inflate is given this view as root, it returns this view, so
     * clicks anywhere on the bar reach one listener.
     */
    private              LinearLayout           mLayoutRoot;
    private              Context                mContext;
    private              ImageView              mIvComment;//评论图标
    private              TextView               mTextMessage;//输入框
    private              InputTextMsgDialog     mInputTextMsgDialog;//输入框弹窗

    public LiveAudienceBottomToolBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public LiveAudienceBottomToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveAudienceBottomToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initTextMessageView() {
        // One dialog per bar, created in the constructor. The later methods call it without a null
        // check, relying on this.
        mInputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.LiveInputDialog);
        mTextMessage = mLayoutRoot.findViewById(R.id.tv_message);
        // A disabled view does not fire onClick, so setCommentEnable(false) also stops the dialog
        // from opening.
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMsgDialog();
            }
        });
    }

    private void initView(Context context) {
        this.mContext = context;
        mLayoutRoot = (LinearLayout) View.inflate(context, R.layout.live_layout_bottom_tool_bar_zx_audience, this);
        mIvComment = mLayoutRoot.findViewById(R.id.iv_comment);
        // This must run after mLayoutRoot and mContext are set, since it uses both.
        initTextMessageView();
    }

    /**
     * 弹出全屏宽度的评论输入框
     */
    final void showInputMsgDialog() {
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // The width is set to the full screen width on every show.
        lp.width = UIUtil.getScreenWidth(mContext);
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        // Asks for the soft keyboard to be visible when the dialog appears.
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }
    
    public void hideInputMsgDialog() {
        // True only when the dialog exists and is on screen, so dismiss is skipped otherwise.
        boolean dialogIsNotNull = mInputTextMsgDialog != null && mInputTextMsgDialog.isShowing();
        if (dialogIsNotNull) {
            mInputTextMsgDialog.dismiss();
        }
    }

    /**
     * 设置评论是否可用
     */
    public void setCommentEnable(boolean isEnable) {
        mLayoutRoot.setEnabled(isEnable);
        mTextMessage.setEnabled(isEnable);
        if (isEnable){
            mIvComment.setImageResource(R.mipmap.ic_live_room_comment);
        }else {
            mIvComment.setImageResource(R.mipmap.ic_live_room_comment_off);
            // Disabling comments also closes any open input dialog.
            mInputTextMsgDialog.dismiss();
        }
    }
    /**
     * 评论消息响应
     */
    public void setOnTextSendListener(InputTextMsgDialog.OnTextSendDelegate textSendDelegate) {
        // The delegate is kept by the dialog, so it can be set any time after construction.
        mInputTextMsgDialog.setTextSendDelegate(textSendDelegate);
    }

}
