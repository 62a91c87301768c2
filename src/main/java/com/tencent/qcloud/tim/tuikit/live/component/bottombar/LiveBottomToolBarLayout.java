/*
 * A live-room bottom tool bar that inflates its layout into itself and wires two rows: one opens a
 * full-width text input dialog, the other toggles comments. Every constructor goes through
 * initView, which must find both rows before initTextMessageView attaches listeners to them. The
 * switch state is held in package-private mCommentOff and mSwitchListener, which
 * CommentSwitchClickListener reads and writes directly. The hint, icon and enabled state change
 * only through toggleComment, which the layout never calls itself.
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

public class LiveBottomToolBarLayout extends LinearLayout {

    private Context             mContext;
    private LinearLayout        mLayoutRoot;
    private LinearLayout        mLlCommitMessage;
    private LinearLayout        mLlSwitchComment;
    private TextView            mTextMessage;
    private ImageView           mIvSwitchComment;
    /**
     * Package-private so the click listener can reach it; null until setSwitchListener, and while
     * null a switch tap only flips mCommentOff.
     */
    OnCommentSwitchListener mSwitchListener;
    private InputTextMsgDialog      mInputTextMsgDialog;
    /**
     * Flipped only by CommentSwitchClickListener; toggleComment never changes it, so this flag and
     * the shown icon can disagree.
     */
    boolean mCommentOff = false;//评论是否关闭

    public LiveBottomToolBarLayout(Context context) {
        super(context);
        initView(context);
    }

    public LiveBottomToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveBottomToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initTextMessageView() {
        // Created eagerly, so setOnTextSendListener, showInputMsgDialog and toggleComment(false)
        // use it without a null check.
        mInputTextMsgDialog = new InputTextMsgDialog(mContext, R.style.LiveInputDialog);
        mTextMessage = mLayoutRoot.findViewById(R.id.tv_message);
        mLlCommitMessage.setOnClickListener(new OpenInputClickListener(this));
        mIvSwitchComment = mLayoutRoot.findViewById(R.id.iv_switch_comment);
        mLlSwitchComment.setOnClickListener(new CommentSwitchClickListener(this));
    }

    private void initView(Context context) {
        mContext = context;
        // With this as the root, inflate attaches the layout and returns this, so the LinearLayout
        // cast holds.
        mLayoutRoot = (LinearLayout) View.inflate(context, R.layout.live_layout_bottom_tool_bar_zx, this);
        mLlCommitMessage = mLayoutRoot.findViewById(R.id.ll_comment);
        mLlSwitchComment = mLayoutRoot.findViewById(R.id.ll_switch_comment);
        initTextMessageView();
    }

    final void showInputMsgDialog() {
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Stretches the dialog window to the full screen width; the soft input mode below asks for
        // the keyboard to show with it.
        lp.width = UIUtil.getScreenWidth(mContext);
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    public void hideInputMsgDialog() {
        // Does nothing when the dialog is not showing.
        if (mInputTextMsgDialog != null && mInputTextMsgDialog.isShowing()) {
            mInputTextMsgDialog.dismiss();
        }
    }

    public void setOnTextSendListener(InputTextMsgDialog.OnTextSendDelegate listener) {
        mInputTextMsgDialog.setTextSendDelegate(listener);
    }

    /**
     * 评论开启/关闭
     *
     * @param listener
     */
    public void setSwitchListener(OnCommentSwitchListener listener) {
        mSwitchListener = listener;
    }

    public void toggleComment(boolean open) {
        if (open) {
            mTextMessage.setHint("评论已开启");
            mIvSwitchComment.setImageResource(R.mipmap.ic_live_room_comment);
            mLlCommitMessage.setEnabled(true);
        } else {
            mTextMessage.setHint("评论已关闭");
            mIvSwitchComment.setImageResource(R.mipmap.ic_live_room_comment_off);
            // A disabled row no longer fires OpenInputClickListener, so the dialog cannot be
            // reopened while comments are off; the next line closes one already open.
            mLlCommitMessage.setEnabled(false);
            mInputTextMsgDialog.dismiss();
        }
    }

    public interface OnCommentSwitchListener {
        void onSwitch(boolean open,String tips);
    }

}
