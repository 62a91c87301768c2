/*
 * Shows one user in a follow list and lets the viewer follow or unfollow that user from the row.
 * parseData turns a JSON object into the UserInfo `item`, and attachView fills the name,
 * signature, author tag, avatar, label icon and follow button from it. A tap on the button sends
 * the current state to FollowManager, and on success updateFocusButton repaints the button and
 * stores the new status in `item`; reSaveDataBuild then writes that status back to JSON so it is
 * kept. Taps on the avatar or the row open the user's center. attachView draws nothing until
 * parseData has set `item`, and reSaveDataBuild also reads `item`.
 */
package com.qq.reader.module.usercenter.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FollowManager;
import unnamed.ReaderApplication;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.TextFilter;
import unnamed.UserInfo;
import unnamed.ReaderNavigator;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class FollowItemCard extends BaseCard {
   
    /**
     * Decides which stat event the follow button reports: "1" sends event_z511 for non-authors,
     * any other tag sends event_z512.
     */
    private String actionTag;
    /**
     * Set only by the three-argument constructor, so it stays 0 otherwise; it is reported as the
     * "isOwn" stat parameter.
     */
    private int mIsOwn;
    public FollowItemCard(NativeBasePage page, String actionTag) {
        super(page, actionTag);
        this.actionTag = actionTag;
    }

    public FollowItemCard(NativeBasePage page, String actionTag, int isOwn) {
        super(page, actionTag);
        this.actionTag = actionTag;
        this.mIsOwn = isOwn;
    }   

    @Override
    public void attachView() {

        if (item == null) {
            return;
        }
        ImageView mCoverImg = (ImageView) ViewFinder.find(getCardRootView(), R.id.follow_icon_im);
        ImageView mCrownIconIM = (ImageView) ViewFinder.find(getCardRootView(), R.id.follow_icon_tag_im);
        TextView mTitTv = (TextView) ViewFinder.find(getCardRootView(), R.id.follow_content_name_tv);
        ImageView mAuthorIM = (ImageView) ViewFinder.find(getCardRootView(), R.id.follow_content_author_tag);
        TextView mContentTv = (TextView) ViewFinder.find(getCardRootView(), R.id.follow_content_desc);

        String title = item.name.trim();
        String content = item.sign.trim();

        mTitTv.setText(title);
        // A blank signature hides the description line instead of leaving an empty gap.
        if (TextUtils.isEmpty(content)) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(content);
        }

        // 是否为作者
        if(item.isAuthor == 1){
            mAuthorIM.setVisibility(View.VISIBLE);
            mAuthorIM.setImageResource(R.drawable.bookclub_comment_user_tag_author);
        }else {
            mAuthorIM.setVisibility(View.GONE);
        }
        //这里赋值为了用于持久化
        updateFocusButton(item.status);
        ImageLoader3.getInstance(getEvnetListener().getFromActivity()).load(item.icon, mCoverImg,
                ImageOptions.getInstance().getAuthorIconOptions());
        // Utility picks the label icon resource from item.label.
        mCrownIconIM.setImageResource(Utility.getLabelIconRes(item.label));

        ((LinearLayout) ViewFinder.find(getCardRootView(), R.id.follow_item_ll)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so it reflects the latest status stored by updateFocusButton.
                int status = item.status;
                // isAuthor 0 gives type 1 and any other value gives type 2, for example isAuthor 1
                // gives type 2 and userType "2".
                int type = item.isAuthor == 0 ? 1 : 2;
                String userType = type + "";
                // Statuses 1 and 2 both count as already followed, so true is passed; 0 and 3 pass
                // false.
                boolean isFollow = status == 1 || status == 2;
                FollowManager.getInstance().changeFollowState(getEvnetListener()
                        .getFromActivity(), type, item.id + "", userType, isFollow
                        , 1, new FollowManager.FollowResultCallback() {
                    // On failure the button keeps its current look and status.
                    @Override
                    public void onFailed(String msg) {
                    }
                    @Override
                    public void onSuccess(int newStatus) {
                        updateFocusButton(newStatus);
                    }
                });
                // With tag "1", taps on author rows send no event; with any other tag every tap
                // sends event_z512.
                if ("1".equals(actionTag)) {
                    if (item.isAuthor != 1) {
                        HashMap<String, String> statParams = new HashMap<String, String>();
                        statParams.put("isOwn", mIsOwn + "");
                        RDM.stat("event_z511", statParams, ReaderApplication.getApp());
                    }
                } else {
                    HashMap<String, String> statParams = new HashMap<String, String>();
                    statParams.put("isOwn", mIsOwn + "");
                    RDM.stat("event_z512", statParams, ReaderApplication.getApp());
                }
            }
        });

        // The avatar and the whole row share one navigation listener, while the follow button
        // keeps its own.
        mCoverImg.setOnClickListener(clickListener);
        getCardRootView().setOnClickListener(clickListener);
    }

    /**
     * Returns the id as a string, or "" when no data has been parsed, so callers can compare it
     * with equals without a null check.
     */
    public String getFollowItemId() {
        if (item != null) {
            return item.id + "";
        }
        return "";
    }

    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (item != null) {
                boolean isAuthor = item.isAuthor == 1;
                ReaderNavigator.openUserCenter(getEvnetListener()
                        .getFromActivity(), isAuthor, item.id + "", item.id + "", item.icon, item.name);
            }
        }
    };

    /**
     * Maps status to the button: 0 gives a blue "follow", 1 a grey "followed", 2 a grey "follow"
     * with the mutual-follow icon, and 3 hides the button. Any other value leaves the views as
     * they are but still stores the status.
     */
    private void updateFocusButton(int status) {
            TextView mFollowTv = (TextView) ViewFinder.find(getCardRootView(), R.id.follow_item_tv);
            ImageView mFocusImg = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_focus);
            LinearLayout mFollowLl = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.follow_item_ll);
            // Stored before drawing so the next tap and reSaveDataBuild see the new value.
            item.status = status;

            //这里赋值为了用于持久化
            if (status == 0) {
                mFollowLl.setBackgroundResource(R.drawable.selector_round_blue_button);
                mFollowTv.setText(R.string.follow);
                mFocusImg.setVisibility(View.GONE);
                mFollowLl.setVisibility(View.VISIBLE);
            } else if (status == 1) {
                mFollowLl.setBackgroundResource(R.drawable.round_corner_rect_2dp_c801);
                mFollowTv.setText(R.string.followed);
                mFocusImg.setVisibility(View.GONE);
                mFollowLl.setVisibility(View.VISIBLE);
            } else if (status == 2) {
                mFollowLl.setBackgroundResource(R.drawable.round_corner_rect_2dp_c801);
                mFollowTv.setText(R.string.follow);
                mFocusImg.setVisibility(View.VISIBLE);
                mFocusImg.setImageResource(R.drawable.mutual_followed);
                mFollowLl.setVisibility(View.VISIBLE);
            } else if(status == 3){
                mFollowLl.setVisibility(View.GONE);
            }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.follow_item_card_layout;
    }

    @Override
    public boolean parseData(JSONObject obj) throws Exception {
        if (obj != null) {
            item = new UserInfo();
            item.parseData(obj);

            item.sign = TextFilter.filter(item.sign);
            return true;
        }
        return false;
    }

    @Override
    public boolean reSaveDataBuild(JSONObject json) throws JSONException {
        // Only the status is written back, so a follow change made in this card survives a rebuild
        // from the saved JSON.
        json.putOpt("status", item.status);
        return true;
    }

    private UserInfo item;
}
