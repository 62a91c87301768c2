/*
 * Builds a profile view for one person from whichever object initData gets, and switches between
 * profile buttons and friend-request buttons. Button taps only report the user id or the contact
 * to the OnButtonClickListener. The IM friendship calls are made by accept, refuse and delete,
 * which report back through the same listener's success and failure methods. initData sets
 * mContactInfo and mApplication, the state those calls read, so it must run before them.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A person's profile: avatar, name and id, with "send message" and "release relationship", or for
 * a friend request: agree, refuse, don't remind.
 */
public class FriendProfileLayout extends LinearLayout {

    private TitleBarLayout mTitleBar;
    private ImageView mAvatar;
    private TextView mName;
    private TextView mAccount;
    private TextView mWording;
    private View mProfileButtons;
    private View mApplicationButtons;
    private View mReleaseBtn;
    /**
     * The person shown. Each initData replaces it, with the passed bean or a fresh one.
     */
    private ContactItemBean mContactInfo;
    /**
     * Set only when initData gets a friend request. accept and refuse need it and report failure
     * at once without it.
     */
    private V2TIMFriendApplication mApplication;
    /**
     * May be null; every use checks it first.
     */
    private OnButtonClickListener mListener;

    /**
     * The buttons and the outcome of the IM operations they start.
     */
    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean info);

        void onDeleteFriendClick(String id);

        /**
         * accept, refuse and delete call the success and failure methods after the IM call
         * returns. accept and refuse also call their failure method at once when no request is
         * loaded.
         */
        void onDeleteFriendSuccess();

        void onDeleteFriendFailed();

        void onAgreeClick(String userId);

        void onAgreeFriendSuccess(ContactItemBean info);

        void onAgreeFriendFailed(ContactItemBean info);

        void onRefuseClick(String userId);

        void onNotRemindClick(String userId);

        void onRefuseFriendSuccess();

        void onRefuseFriendFailed();
    }

    public FriendProfileLayout(Context context) {
        super(context);
        init();
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates the layout into this view and wires each button to the listener. The lambdas read
     * mListener and the user id at tap time, so a listener set later still receives taps.
     */
    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.contact_friend_profile_layout, this);
        mTitleBar = findViewById(R.id.friend_titlebar);
        mAvatar = findViewById(R.id.friend_icon);
        mName = findViewById(R.id.friend_name);
        mAccount = findViewById(R.id.friend_account);
        mWording = findViewById(R.id.friend_add_wording);
        mProfileButtons = findViewById(R.id.friend_profile_buttons);
        mApplicationButtons = findViewById(R.id.friend_application_buttons);
        mReleaseBtn = findViewById(R.id.btn_release_relationship);
        findViewById(R.id.btn_chat).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onStartConversationClick(mContactInfo);
            }
        });
        mReleaseBtn.setOnClickListener(v -> {
            if (mListener != null) {
                // The id is read when the button is tapped, so it is null if initData has not run
                // yet.
                mListener.onDeleteFriendClick(getUserId());
            }
        });
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAgreeClick(getUserId());
            }
        });
        findViewById(R.id.btn_refuse).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRefuseClick(getUserId());
            }
        });
        findViewById(R.id.btn_not_remind).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNotRemindClick(getUserId());
            }
        });
    }

    /**
     * Shows the person: a ContactItemBean, a ChatInfo, or a friend request (V2TIMFriendApplication).
     */
    public void initData(Object data) {
        // Starts from a fresh bean, so ChatInfo, request and unknown inputs begin with empty
        // fields. A passed ContactItemBean is used by reference, not copied.
        mContactInfo = new ContactItemBean();
        if (data instanceof ContactItemBean) {
            mContactInfo = (ContactItemBean) data;
        } else if (data instanceof ChatInfo) {
            ChatInfo info = (ChatInfo) data;
            // A ChatInfo gives only the id and nickname; the remark and avatar stay null.
            mContactInfo.setId(info.getId());
            mContactInfo.setNickname(info.getChatName());
        } else if (data instanceof V2TIMFriendApplication) {
            mApplication = (V2TIMFriendApplication) data;
            mContactInfo.setId(mApplication.getUserID());
            mContactInfo.setNickname(mApplication.getNickname());
            mContactInfo.setAvatarurl(mApplication.getFaceUrl());
            // The request's message line shows only when non-empty. Other inputs leave mWording as
            // it was.
            mWording.setText(mApplication.getAddWording());
            mWording.setVisibility(TextUtils.isEmpty(mApplication.getAddWording()) ? GONE : VISIBLE);
        }
        // The display name is remark, then nickname, then id. Example: a request with an empty
        // nickname shows its user id.
        String name = !TextUtils.isEmpty(mContactInfo.getRemark()) ? mContactInfo.getRemark()
                : !TextUtils.isEmpty(mContactInfo.getNickname()) ? mContactInfo.getNickname() : mContactInfo.getId();
        mName.setText(name);
        mAccount.setText(mContactInfo.getId());
        // Hands the avatar URL and default_head to GlideEngine.loadImage. For a ChatInfo the URL
        // is null.
        GlideEngine.loadImage(mAvatar, mContactInfo.getAvatarurl(), R.drawable.default_head, 6);
        // Request buttons when mApplication is non-null, profile buttons otherwise.
        setOperationType(mApplication != null ? 1 : 0);
    }

    public String getUserId() {
        // Null before the first initData.
        return mContactInfo == null ? null : mContactInfo.getId();
    }

    public TitleBarLayout getmTitleBar() {
        return mTitleBar;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * 0: a profile (send message); 1: a friend request (agree, refuse, don't remind).
     */
    public void setOperationType(int type) {
        // Any value but 1 counts as a profile, and the two button groups are always set to
        // opposite visibility.
        mProfileButtons.setVisibility(type == 1 ? GONE : VISIBLE);
        mApplicationButtons.setVisibility(type == 1 ? VISIBLE : GONE);
    }

    public void showReleaseRelationship(Boolean show) {
        // A null Boolean hides the button, as does false.
        mReleaseBtn.setVisibility(show != null && show ? VISIBLE : GONE);
    }

    /**
     * Agrees to the friend request and adds the friend.
     */
    public void accept() {
        // Without a loaded request nothing is sent, and failure is reported right away with the
        // current contact.
        if (mApplication == null) {
            if (mListener != null) {
                mListener.onAgreeFriendFailed(mContactInfo);
            }
            return;
        }
        // Accepts with agree-and-add. Both outcomes pass mContactInfo to the listener.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(mApplication,
                V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult result) {
                        if (mListener != null) {
                            mListener.onAgreeFriendSuccess(mContactInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (mListener != null) {
                            mListener.onAgreeFriendFailed(mContactInfo);
                        }
                    }
                });
    }

    /**
     * Refuses the friend request (type 2 refuse, 3 don't remind).
     */
    public void refuse(int type) {
        // Same guard as accept: with no request, onRefuseFriendFailed is called and no IM call is
        // made.
        if (mApplication == null) {
            if (mListener != null) {
                mListener.onRefuseFriendFailed();
            }
            return;
        }
        // The result object is not read; only success versus error reaches the listener.
        V2TIMManager.getFriendshipManager().refuseFriendApplication(mApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                if (mListener != null) {
                    mListener.onRefuseFriendSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (mListener != null) {
                    mListener.onRefuseFriendFailed();
                }
            }
        });
    }

    /**
     * Removes the friend on both sides.
     */
    public void delete() {
        // deleteFromFriendList takes a list, so the single user id is wrapped in one.
        List<String> ids = new ArrayList<>();
        ids.add(getUserId());
        V2TIMManager.getFriendshipManager().deleteFromFriendList(ids, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH,
                new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> results) {
                        if (mListener != null) {
                            mListener.onDeleteFriendSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (mListener != null) {
                            mListener.onDeleteFriendFailed();
                        }
                    }
                });
    }

    /**
     * The screen closes.
     */
    public void onActivityDestroy() {
        // With the listener gone, later IM callbacks and taps stop at their null checks and do
        // nothing.
        mListener = null;
    }
}
