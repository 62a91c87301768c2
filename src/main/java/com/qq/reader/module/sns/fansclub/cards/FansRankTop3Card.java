/*
 * Renders the top three entries of a fans ranking as a card and drives the flow for buying ranking
 * points to climb it. parseData fills mPersons with at most three records, and attachView creates
 * the message handler, sets each slot's button label and enabled state, then binds names, point
 * amounts and avatars. A button labelled "踢榜" or "上榜" starts a purchase path, and charge and
 * goPurchaseFansValues run a payment and a ranking request whose results come back as handler
 * messages that show dialogs or toasts. After a purchase, refreshData reorders the cached list
 * around the current user's new rank and posts a message that shows a summary dialog and then a
 * scaling animation on the new rank icon.
 */
package com.qq.reader.module.sns.fansclub.cards;
import unnamed.NightModeUtil;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.activity.FansRankActivity;
import com.qq.reader.module.sns.fansclub.task.FansRankPkTask;
import com.qq.reader.view.AlertDialog;
import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLoadHelper;
import unnamed.ReaderApplication;
import unnamed.FansRankPurchaseDialog;
import unnamed.ReaderToast;
import unnamed.FansRankInfo;
import unnamed.BalanceInfo;
import unnamed.ViewClickListener;
import unnamed.TextFormatUtil;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.NightModeDismissListener;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.ProtocolTaskListener;

public class FansRankTop3Card extends BaseCard implements Handler.Callback {

    /**
     * Message codes handled in handleMessage; the network callbacks in goPurchaseFansValues post
     * them through mHandler so that dialogs and toasts are shown from the handler's callback
     * rather than from the task listener. Codes 10004 and 1232 are also handled there as bare
     * literals.
     */
    private static final int MESSAGE_PK_DIALOG = 1001;
    private static final int MESSAGE_PK_REWARD_PAY_OK = 1002;
    private static final int MESSAGE_PK_REWARD_PAY_FAILED = 1003;
    private static final int MESSAGE_PK_RECOMPSE_FINIESH = 1004;
    private static final int MESSAGE_PK_NOSUPPORT_REWARD = 1005;
    private static final int MESSAGE_PK_ERROR_NEED_REFRESH = 1006;

    /**
     * Slot codes returned by isNo for list positions 0, 1 and 2; the third is 4 rather than 3, so
     * compare results against these constants, not against a rank number.
     */
    private static final int STATUS_NO1 = 1;
    private static final int STATUS_NO2 = 2;
    private static final int STATUS_NO3 = 4;
    /**
     * The five id arrays are parallel: index i in each one names a view of slot i, so slot 0 holds
     * rank 1. setViewValue and setButtonStatus rely on every array having MAX_TOPLEN entries.
     */
    private static final int[] img_icon_res_ids = new int[]{R.id.img_user_icon_1, R.id.img_user_icon_2, R.id.img_user_icon_3};
    private static final int[] tv_name_res_ids = new int[]{R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3};
    private static final int[] btn_pk_rank_ids = new int[]{R.id.btn_pk_rank1, R.id.btn_pk_rank2, R.id.btn_pk_rank3};
    private static final int[] img_rank_ids = new int[]{R.id.img_user_rank_icon_1, R.id.img_user_rank_icon_2, R.id.img_user_rank_icon_3};
    private static final int[] tv_amount_res_ids = new int[]{R.id.tv_amount_1, R.id.tv_amount_2, R.id.tv_amount_3};
    /**
     * Cap on entries kept by parseData; refreshData also trims back to this size after inserting
     * the current user.
     */
    private static final int MAX_TOPLEN = 3;
    /**
     * Set by parseData when the server returned more records than MAX_TOPLEN, which tells
     * attachView to show the divider under the card.
     */
    private boolean isShowBottomDivider = false;
    /**
     * Ranked entries in display order, index 0 being rank 1. Null until parseData runs, and
     * replaced by a new list on every parse.
     */
    private ArrayList<FansRankInfo> mPersons;
    /**
     * Created lazily in attachView with this card as its callback; until then every post in
     * refreshData and goPurchaseFansValues is skipped.
     */
    private WeakReferenceHandler mHandler;
    /**
     * Target of the current purchase: its user id is sent by goPurchaseFansValues and its rank
     * picks the dialog title suffix and the pk_pos value.
     */
    private FansRankInfo mPkUserInfo = new FansRankInfo();
    //购买信息
    private BalanceInfo mFanskValueInfo = new BalanceInfo();
    //当前用户
    private FansRankInfo mCurUserInfo;
    //本书id
    private long mBid;
    /**
     * Passed unchanged to FansRankPkTask alongside the book id.
     */
    private String mTag;

    private int cType = 0;

    /**
     * mId is stored as the book id used by the purchase request and the vote entry; mCurUserInfo
     * is the logged-in user's own entry, which refreshData may insert into the list.
     */
    public FansRankTop3Card(NativeBasePage bindPage, String cardId, long mId, String mTag, FansRankInfo mCurUserInfo, int cType) {
        super(bindPage, cardId);
        this.mCurUserInfo = mCurUserInfo;
        this.mBid = mId;
        this.mTag = mTag;
        this.cType = cType;
    }

    /**
     * Moves the current user to usetCurRank (1 to 3) in the cached list after a purchase, shifting
     * the ranks of the entries below. If the user is already listed, the entry at index oldRank-1
     * is replaced by mCurUserInfo, displaced entries are demoted and the list is sorted. Otherwise
     * mCurUserInfo is inserted at index usetCurRank-1 and a fourth entry is dropped. Does nothing
     * on an empty list; any exception, such as inserting at index 2 into a one-entry list, is
     * reported through onRefreshFailed.
     */
    public void refreshData(final int usetCurRank, final RankDataCallback callback) {

        try {
            if (mPersons != null && mPersons.size() > 0) {
                if (isInTop3List()) {//当前用户在top3中
                    // With two entries only a move from second to first changes anything: old rank
                    // 2 and new rank 1 give the user rank 1 and the entry at index 0 rank 2.
                    if (mPersons.size() == 2) {
                        if (usetCurRank == 1 && mCurUserInfo.getRank() == 2) {
                            updateCurrentUserInfo(usetCurRank);
                            mPersons.set(1, mCurUserInfo);
                            if (mPersons.get(0) != null) {
                                mPersons.get(0).setRank(STATUS_NO2);
                            }
                        }
                    } else if (mPersons.size() == 3) {
                        // With three entries the old rank selects which entries slide down: from
                        // third to first, indices 0 and 1 become ranks 2 and 3; from third to
                        // second, only index 1 becomes rank 3; from second to first, only index 0
                        // becomes rank 2.
                        if (mCurUserInfo.getRank() == 3) { //原来是第三名
                            if (1 == usetCurRank) {
                                updateCurrentUserInfo(usetCurRank);
                                mPersons.set(2, mCurUserInfo);
                                if (mPersons.get(0) != null) {
                                    mPersons.get(0).setRank(STATUS_NO2);
                                }
                                if (mPersons.get(1) != null) {
                                    mPersons.get(1).setRank(3);
                                }

                            } else if (2 == usetCurRank) {
                                updateCurrentUserInfo(usetCurRank);
                                mPersons.set(2, mCurUserInfo);
                                if (mPersons.get(1) != null) {
                                    mPersons.get(1).setRank(3);
                                }
                            }
                        } else if (mCurUserInfo.getRank() == 2) {//原来是第二名
                            if (1 == usetCurRank) {
                                updateCurrentUserInfo(usetCurRank);
                                mPersons.set(1, mCurUserInfo);
                                if (mPersons.get(0) != null) {
                                    mPersons.get(0).setRank(STATUS_NO2);
                                }
                            }
                        }
                    }
                    // set() left the user at its old index; the sort, using FansRankInfo's natural
                    // ordering, is the only step in this branch that can move entries.
                    Collections.sort(mPersons);
                } else {
                    // Not yet listed: every entry at or below the new position is pushed one rank
                    // down before the insert. Example: three entries and usetCurRank 2 give ranks
                    // 1, 3, 4 plus the user inserted at index 1.
                    if (usetCurRank == 1) {
                        if (mPersons.size() == 1) {
                            if (mPersons.get(0) != null) {
                                mPersons.get(0).setRank(STATUS_NO2);
                            }
                        } else if (mPersons.size() == 2) {
                            if (mPersons.get(0) != null) {
                                mPersons.get(0).setRank(STATUS_NO2);
                            }
                            if (mPersons.get(1) != null) {
                                mPersons.get(1).setRank(3);
                            }
                        } else if (mPersons.size() == 3) {
                            if (mPersons.get(0) != null) {
                                mPersons.get(0).setRank(STATUS_NO2);
                            }
                            if (mPersons.get(1) != null) {
                                mPersons.get(1).setRank(3);
                            }
                            if (mPersons.get(2) != null) {
                                mPersons.get(2).setRank(4);
                            }
                        }
                        // The inserted object is mCurUserInfo itself, so the rank and points set
                        // next by updateCurrentUserInfo are what the list holds.
                        mPersons.add(usetCurRank - 1, mCurUserInfo);
                        updateCurrentUserInfo(usetCurRank);
                    } else if (usetCurRank == 2) {
                        if (mPersons.size() == 2) {
                            if (mPersons.get(1) != null) {
                                mPersons.get(1).setRank(3);
                            }
                        } else if (mPersons.size() == 3) {
                            if (mPersons.get(1) != null) {
                                mPersons.get(1).setRank(3);
                            }
                            if (mPersons.get(2) != null) {
                                mPersons.get(2).setRank(4);
                            }
                        }
                        mPersons.add(usetCurRank - 1, mCurUserInfo);
                        updateCurrentUserInfo(usetCurRank);
                    } else if (usetCurRank == 3) {
                        if (mPersons.size() == 3) {
                            if (mPersons.get(2) != null) {
                                mPersons.get(2).setRank(4);
                            }
                        }
                        mPersons.add(usetCurRank - 1, mCurUserInfo);
                        updateCurrentUserInfo(usetCurRank);
                    }
                    // The entry pushed to rank 4 is removed so the card keeps three slots;
                    // onTrimmed tells the caller the list was shortened.
                    if (mPersons.size() > 3) {//如果超过3名，删除最后那名
                        mPersons.remove(mPersons.size() - 1);
                        callback.onTrimmed();
                    }
                }

                // arg1 carries the new rank so the summary dialog's dismissal can animate that
                // slot's icon.
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(MESSAGE_PK_RECOMPSE_FINIESH);
                    msg.arg1 = usetCurRank;
                    mHandler.sendMessage(msg);
                }
            }
        } catch (Exception ex) {
            callback.onRefreshFailed();
        }
    }

    /**
     * Records the new rank, flags the entry as the current user and passes addValue the current
     * points plus the purchased num; e.g. 120 points and num 30 pass 150.
     */
    private void updateCurrentUserInfo(int usetCurRank) { //数组中当前登陆用户数据更新
        mCurUserInfo.setRank(usetCurRank);
        mCurUserInfo.setCurrent(true);
        if (mFanskValueInfo != null) {
            mCurUserInfo.addValue(mCurUserInfo.getValue() + mFanskValueInfo.getNum());
        }

    }

    /**
     * Matches by user id, not by object identity, since parsed entries are distinct objects from
     * mCurUserInfo; also flags mCurUserInfo as current when found.
     */
    public boolean isInTop3List() {
        for (FansRankInfo person : mPersons) {
            if (person.getUserId() == mCurUserInfo.getUserId()) {
                mCurUserInfo.setCurrent(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the slot code for the position where pkUserInfo's id appears among the first three
     * entries, or -1 when it is absent or the list is null or empty.
     */
    private int isNo(ArrayList<FansRankInfo> list, FansRankInfo pkUserInfo) {
        if (list != null && list.size() > 0) {
            if (list.size() >= 1 && list.get(0).getUserId() == pkUserInfo.getUserId()) {
                return STATUS_NO1;
            } else if (list.size() >= 2 && list.get(1).getUserId() == pkUserInfo.getUserId()) {
                return STATUS_NO2;
            } else if (list.size() >= 3 && list.get(2).getUserId() == pkUserInfo.getUserId()) {
                return STATUS_NO3;
            }
        }
        return -1;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fans_rank_top3_layout;
    }

    @Override
    public boolean parseData(JSONObject jsonObj) throws Exception {
        mPersons = new ArrayList<>();
        JSONObject jPage = jsonObj.optJSONObject("page");
        if (jPage == null) {
            return false;
        }
        JSONArray jPersons = jPage.optJSONArray("record");
        FansRankInfo person;
        JSONObject jPerson;
        if (jPersons != null && jPersons.length() > 0) {
            for (int i = 0; i < jPersons.length() && i < MAX_TOPLEN; i++) {
                jPerson = jPersons.optJSONObject(i);
                person = new FansRankInfo();
                person.parseData(jPerson);
                mPersons.add(person);
            }
            if (jPersons.length() > MAX_TOPLEN) {
                isShowBottomDivider = true;
            } else {
                isShowBottomDivider = false;
            }
        }
        return true;
    }

    public int getCardDataSize() {
        return mPersons != null ? mPersons.size() : 0;
    }

    @Override
    public void attachView() {
        // The handler is created once per card and kept across later attaches.
        if (mHandler == null) {
            mHandler = new WeakReferenceHandler(this);
        }

        View divider = ViewFinder.findView(getCardRootView(), R.id.view_bottom_divider);
        if (isShowBottomDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }


        // Labels must be set before setViewValue, which reads them to choose which display
        // statistic to report.
        setButtonStatus();
        setViewValue();
    }

    private void setViewValue() {
        // Walks all three slots even when fewer entries exist, so empty slots get the placeholder
        // name and a null tag.
        for (int i = 0; i < img_icon_res_ids.length; i++) {
            final ImageView imageView = (ImageView) ViewFinder.findView(getCardRootView(), img_icon_res_ids[i]);
            final TextView nameTextView = (TextView) ViewFinder.findView(getCardRootView(), tv_name_res_ids[i]);
            final TextView amountTextView = (TextView) ViewFinder.findView(getCardRootView(), tv_amount_res_ids[i]);
            final Button btn_pk = (Button) ViewFinder.findView(getCardRootView(), btn_pk_rank_ids[i]);


            // Every slot's button gets the same handler; doButtonOpt decides what to do from the
            // label at click time.
            btn_pk.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    doButtonOpt(v);
                }
            });
            if (i < mPersons.size()) {
                final FansRankInfo user = mPersons.get(i);
                if (user != null) {
                    nameTextView.setText(user.getName());

                    // The tag carries the entry to doButtonOpt, which hands it to doBtnRealPk as
                    // the entry being challenged.
                    btn_pk.setTag(user);
                    // A zero value is shown as "0"; both branches append the "活跃点" suffix through
                    // TextFormatUtil.
                    if (user.getValue() != 0) {
                        amountTextView.setText(TextFormatUtil.buildColoredText(getEvnetListener().getFromActivity(), "", user.getValue() + "", "活跃点"));
                    } else {
                        amountTextView.setText(TextFormatUtil.buildColoredText(getEvnetListener().getFromActivity(), "", "0", "活跃点"));
                    }
                    ImageLoader3.with(getEvnetListener().getFromActivity())
                            .load(user.getAvatarUrl(), imageView,
                                    ImageOptions.getInstance()
                                            .getDefaultOptions());
                    final boolean isMale = user.getGender() == 1 ? true : false;
                    // Tapping the avatar opens that user's center page, passing the id as a
                    // string.
                    imageView.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), "" + user.getUserId(), user.getName(), user.getAvatarUrl(), null);
                        }
                    });
                }
            } else {
                //名次空缺：虚位以待
                nameTextView.setText("虚位以待");
                // With a null tag, a click on this slot passes null to doBtnRealPk.
                btn_pk.setTag(null);
            }
            // Reports one display statistic per slot according to the label that setButtonStatus
            // chose.
            if (btn_pk.getText().toString().equals("踢榜")) {
                RDM.stat("event_Z288", null, ReaderApplication.getApp());
            } else if (btn_pk.getText().toString().equals("上榜")) {
                RDM.stat("event_Z290", null, ReaderApplication.getApp());
            }
        }
    }

    /**
     * Sets each slot button's label and enabled state. When the current user can pk, every label
     * is "踢榜" and only slots ranked above the user are enabled; otherwise all buttons are enabled,
     * filled slots read "踢榜" and empty ones "上榜". Returns early when the card has no root view
     * yet.
     */
    public void setButtonStatus() {
        if (getCardRootView() == null) {
            return;
        }

        View cardRootView = getCardRootView();
        Button btn1 = (Button) ViewFinder.findView(cardRootView, btn_pk_rank_ids[0]);
        Button btn2 = (Button) ViewFinder.findView(getCardRootView(), btn_pk_rank_ids[1]);
        Button btn3 = (Button) ViewFinder.findView(getCardRootView(), btn_pk_rank_ids[2]);

        if (mCurUserInfo.canPk()) {//满足按钮上榜状态
            btn1.setText("踢榜");
            btn2.setText("踢榜");
            btn3.setText("踢榜");
            // Full list: the user's own slot and every slot below it are disabled; e.g. the user
            // in second place leaves only the first button enabled, and a user not in the list can
            // press all three.
            if (mPersons.size() >= 3) {
                int no = isNo(mPersons, mCurUserInfo);
                if (no == STATUS_NO1) {
                    btn1.setEnabled(false);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                } else if (no == STATUS_NO2) {
                    btn1.setEnabled(true);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                } else if (no == STATUS_NO3) {
                    btn1.setEnabled(true);
                    btn2.setEnabled(true);
                    btn3.setEnabled(false);
                } else {
                    btn1.setEnabled(true);
                    btn2.setEnabled(true);
                    btn3.setEnabled(true);
                }
            } else {
                // Short list: a single entry disables everything, first place disables everything
                // and second place enables only the first button; any other case keeps whatever
                // enabled state the buttons already had.
                int no = isNo(mPersons, mCurUserInfo);

                if (mPersons.size() == 1) {
                    btn1.setEnabled(false);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                } else if (no == STATUS_NO1) {
                    btn1.setEnabled(false);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                } else if (no == STATUS_NO2) {
                    btn1.setEnabled(true);
                    btn2.setEnabled(false);
                    btn3.setEnabled(false);
                }
            }
        } else {//自己未进榜
            btn1.setEnabled(true);
            btn2.setEnabled(true);
            btn3.setEnabled(true);
            // Example: two entries give "踢榜", "踢榜", "上榜", so the open third slot offers joining
            // instead of challenging.
            if (mPersons.size() < 3) {//排行榜没有排满三人
                if (mPersons.size() == 0) {
                    btn1.setText("上榜");
                    btn2.setText("上榜");
                    btn3.setText("上榜");
                } else if (mPersons.size() == 1) {
                    btn1.setText("踢榜");
                    btn2.setText("上榜");
                    btn3.setText("上榜");
                } else {
                    btn1.setText("踢榜");
                    btn2.setText("踢榜");
                    btn3.setText("上榜");
                }
            } else {
                btn1.setText("踢榜");
                btn2.setText("踢榜");
                btn3.setText("踢榜");
            }

        }

    }

    /**
     * Dispatches on the visible label rather than on a stored state, so the label text set in
     * setButtonStatus and compared here must stay identical.
     */
    private void doButtonOpt(View v) {
        Button btn = (Button) v;
        if (btn.getText().toString().equals("踢榜")) {
            doBtnRealPk(btn.getTag());
            RDM.stat("event_Z289", null, ReaderApplication.getApp());
        } else if (btn.getText().toString().equals("上榜")) {
            doBtnRealUpRank();
            RDM.stat("event_Z291", null, ReaderApplication.getApp());
        }
    }

    /**
     * Starts a top-up of bookCoin and, only when the host is a FansRankActivity, registers a
     * listener so that result 1 reruns goPurchaseFansValues; with any other host the top-up runs
     * but nothing follows it.
     */
    public void charge(int bookCoin) {
        JSPay payJs = new JSPay(getEvnetListener().getFromActivity());
        payJs.startCharge(getEvnetListener().getFromActivity(), bookCoin, "", 0);
        final PayResultListener payResult = new PayResultListener() {//支付结果
            @Override
            public void onPayResult(int result) {//支付结果回调
                if (1 == result) {
                    goPurchaseFansValues();
                }
            }

        };
        if (getEvnetListener().getFromActivity() != null) {
            if (getEvnetListener().getFromActivity() instanceof FansRankActivity) {
                ((FansRankActivity) getEvnetListener().getFromActivity()).setIPayResult(payResult);
            }
        }
    }

    /**
     * Exposes mHandler, which is null until attachView has run.
     */
    public WeakReferenceHandler getHandler() {
        return mHandler;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The obj is the BalanceInfo from a successful request; createPurchaseFansValueDialog
            // returns null for anything else or when there is no host activity.
            case MESSAGE_PK_DIALOG:
                AlertDialog pkDialog = createPurchaseFansValueDialog(msg.obj);
                if (pkDialog != null) {
                    if (!pkDialog.isShowing()) {
                        pkDialog.show();
                        RDM.stat("event_Z295", null, ReaderApplication.getApp());
                    }
                }
                break;
            case MESSAGE_PK_REWARD_PAY_OK:
                // Only ranks 1 to 3 are forwarded to the host as pk_pos; e.g. a target at rank 2
                // sends pk_pos 2.
                int pos = mPkUserInfo.getRank();
                if (pos > 0 && pos <= 3) {
                    Bundle pkBundle = new Bundle();
                    pkBundle.putInt("pk_pos", pos);
                    getEvnetListener().doFunction(pkBundle);
                }
                break;
            case MESSAGE_PK_REWARD_PAY_FAILED:
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.not_available), Toast.LENGTH_SHORT).show();
                break;
            // Besides the toast, asks the host through doFunction to reload the current tab.
            case MESSAGE_PK_ERROR_NEED_REFRESH:
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.not_available), Toast.LENGTH_SHORT).show();
                if (getEvnetListener() != null) {
                    Bundle refreshTopAndList = new Bundle();
                    refreshTopAndList.putBoolean("refresh_current_tab", true);
                    getEvnetListener().doFunction(refreshTopAndList);
                }
                break;
            case MESSAGE_PK_NOSUPPORT_REWARD:
                AlertDialog noSupportRewardDialog = getNoSupportRewardDialog();
                if (noSupportRewardDialog != null) {
                    if (!noSupportRewardDialog.isShowing()) {
                        noSupportRewardDialog.show();
                    }
                }
                break;
            // A new summary dialog is built for every message, bound to the updated current user
            // and the latest purchase info; its dismissal starts showAnimation for the rank in
            // arg1.
            case MESSAGE_PK_RECOMPSE_FINIESH:
                int refreshTopPos = msg.arg1;
                final FansRankPurchaseDialog purchaseDialog = new FansRankPurchaseDialog(getEvnetListener().getFromActivity());
                if (!purchaseDialog.isShowing()) {
                    purchaseDialog.bindRank(mCurUserInfo, mFanskValueInfo);
                    final int finalRefreshTopPos = refreshTopPos;
                    purchaseDialog.setOnDismissListener(new NightModeDismissListener() {
                        @Override
                        public NightModeUtil getNightModeHelper() {
                            return purchaseDialog.getNightModeUtil();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            super.onDismiss(dialog);
                            showAnimation(finalRefreshTopPos);
                        }
                    });
                    purchaseDialog.show();
                }
                // Closes the summary dialog after 3000 ms if still open, which also fires the
                // dismiss listener and so the animation; exceptions from dismissing are swallowed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (purchaseDialog != null) {
                                if (purchaseDialog.isShowing()) {
                                    purchaseDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 3000);
                RDM.stat("event_Z297", null, ReaderApplication.getApp());
                break;
            // Code 10004 is the generic failure posted by goPurchaseFansValues for connection
            // errors, unparseable bodies and unrecognised result codes.
            case 10004:
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.not_available), Toast.LENGTH_SHORT).show();
                break;
            // Code 1232 only reports a statistic with origin 6.
            case 1232:
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("origin", "6");
                RDM.stat("event_Z292", map, ReaderApplication.getApp());
                break;
        }
        return true;
    }


    /**
     * Requests the purchase for the book, tag and target user (id 0 when no target is set) on the
     * shared task executor. The listener maps the response code to handler messages: 0 parses the
     * balance and shows the purchase dialog, -4 and -3 post their own codes, and anything else
     * falls back to 10004.
     */
    private void goPurchaseFansValues() {
        long mUserId = 0;
        if (mPkUserInfo != null) {
            mUserId = mPkUserInfo.getUserId();
        }
        FansRankPkTask pkTask = new FansRankPkTask(mBid, mUserId, mTag, new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                if (mHandler != null) {
                    Message errorMsg = mHandler.obtainMessage(10004);
                    mHandler.sendMessage(errorMsg);
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String someString, long cookie) {
                try {
                    JSONObject json = new JSONObject(someString);
                    int code = json.optInt("code");
                    // The parsed info replaces mFanskValueInfo before posting, so the summary
                    // dialog and updateCurrentUserInfo later read this response.
                    if (code == 0) {
                        mFanskValueInfo = new BalanceInfo();
                        mFanskValueInfo.parseData(json);
                        if (mHandler != null) {
                            Message dialogMsg = mHandler.obtainMessage(MESSAGE_PK_DIALOG);
                            dialogMsg.obj = mFanskValueInfo;
                            mHandler.sendMessage(dialogMsg);
                        }
                    } else if (code == -4) {
                        if (mHandler != null) {
                            Message errorMsg = mHandler.obtainMessage(MESSAGE_PK_NOSUPPORT_REWARD);
                            mHandler.sendMessage(errorMsg);
                        }
                    } else if (code == -3) {
                        if (mHandler != null) {
                            Message errorMsg = mHandler.obtainMessage(MESSAGE_PK_ERROR_NEED_REFRESH);
                            mHandler.sendMessage(errorMsg);
                        }
                    } else {
                        if (mHandler != null) {
                            Message errorMsg = mHandler.obtainMessage(10004);
                            mHandler.sendMessage(errorMsg);
                        }
                    }
                } catch (JSONException e) {
                    if (mHandler != null) {
                        Message errorMsg = mHandler.obtainMessage(10004);
                        mHandler.sendMessage(errorMsg);
                    }
                }
            }
        });

        pkTask.setFailedType(0);
        ReaderTaskExecutor.getInstance().execute(pkTask);
    }

    private AlertDialog getNoSupportRewardDialog() {
        if (getEvnetListener() != null) {
            if (getEvnetListener().getFromActivity() == null) {
                return null;
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Builds, but does not show, the purchase dialog for a BalanceInfo: price, balance in "书币",
     * num and tips fill the inflated view and the title gets a suffix for the target's rank.
     * Returns null when obj is not a BalanceInfo, when there is no listener or host activity, or
     * when building throws.
     */
    private AlertDialog createPurchaseFansValueDialog(final Object obj) {
        if (obj != null && obj instanceof BalanceInfo) {
            final AlertDialog builder;
            final BalanceInfo balanceInfo = (BalanceInfo) obj;
            if (balanceInfo != null) {
                if (getEvnetListener() != null) {
                    if (getEvnetListener().getFromActivity() == null) {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
            builder = new AlertDialog.Builder(getEvnetListener().getFromActivity()).create();
            try {
                View view = LayoutInflater.from(getEvnetListener().getFromActivity()).inflate(R.layout.fansvalue_buy_view, null);
                ((TextView) view.findViewById(R.id.fans_rank_pk_dialog_nend_price)).setText("" + balanceInfo.getPrice());
                ((TextView) view.findViewById(R.id.fans_rank_pk_dialog_balance)).setText(balanceInfo.getBalance() + "书币");
                TextView contTextView = (TextView) view.findViewById(R.id.fans_rank_pk_dialog_num);
                ((TextView) view.findViewById(R.id.fans_rank_pk_dialog_tip)).setText(balanceInfo.getTips());
                contTextView.setText(balanceInfo.getNum() + "");
                builder.setCanceledOnTouchOutside(true);
                builder.setView(view);
                String pkEndString = "";
                if (mPkUserInfo != null) {
                    pkEndString = getDialogTitleEndString(mPkUserInfo.getRank());
                }
                builder.setTitle(ReaderApplication.getApp().getString(R.string.fans_rank_pk_dialog_title) + pkEndString);
                // A balance from 0 up to, not including, the price offers a top-up instead: e.g.
                // balance 50 and price 100 charges 100. A negative balance or one at least equal
                // to the price gets the confirm and cancel buttons.
                if (0 <= balanceInfo.getBalance() && balanceInfo.getBalance() < balanceInfo.getPrice()) {//书币不足
                    builder.setPositiveButton(R.string.alert_dialog_buy_balance_insufficient, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (builder != null) {
                                builder.dismiss();
                            }
                            // Charges the full price, not the shortfall; charge then reruns the
                            // request once payment reports success.
                            charge(balanceInfo.getPrice());
                        }
                    });
                    builder.setButtonBackground(DialogInterface.BUTTON_POSITIVE, R.drawable.selector_orange_button);
                } else {
                    builder.setPositiveButton(R.string.alert_dialog_buy_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (builder != null) {
                                builder.dismiss();
                            }
                            doPayFansRank(balanceInfo);
                            RDM.stat("event_Z296", null, ReaderApplication.getApp());
                        }
                    });
                    builder.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (builder != null) {
                                builder.dismiss();
                            }
                        }
                    });
                }
                builder.setButtonBackground(DialogInterface.BUTTON_POSITIVE, R.drawable.selector_orange_button);
                builder.setButtonBackground(DialogInterface.BUTTON_NEGATIVE, R.drawable.selector_white_button);
                return builder;
            } catch (Exception ex) {
                Logger.e("Error", ex.getMessage());
            }

        }
        return null;
    }


    /**
     * Suffix for the dialog title by target rank; ranks other than 1 to 3 get none.
     */
    private String getDialogTitleEndString(int rank) {
        return rank == 1 ? ",直升榜首" : (rank == 2 ? ",直升榜眼" : (rank == 3 ? ",直升探花" : ""));
    }

    private void doPayFansRank(BalanceInfo balanceInfo) {
    }

    private void doBtnRealPk(Object object) {
    }

    public void showVoteDialogFragment(int type, long bId) {
    }

    private void doBtnRealUpRank() {
    }

    private void doUpListRank() {
        showVoteDialogFragment(0, mBid);
    }

    /**
     * 缩放动画
     */
    public ObjectAnimator ScaleAni(View view) {
        // Both axes use the same keyframes: full size at the start, 0.2 at 40%, back to 1 at 80%
        // and held to the end. Over 600 ms that is 0.2 at 240 ms and 1 from 480 ms onward.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.4f, 0.2f),
                Keyframe.ofFloat(0.8f, 1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.4f, 0.2f),
                Keyframe.ofFloat(0.8f, 1f),
                Keyframe.ofFloat(1f, 1f)
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY).setDuration(600);
    }

    /**
     * Pulses the rank icon of slot refreshTopPos; first place also pulses the shine background in
     * step. Ranks above 3 return early and 0 or below matches no branch, so nothing animates.
     */
    private void showAnimation(int refreshTopPos) {
        if (refreshTopPos > img_rank_ids.length) {
            return;
        }
        if (refreshTopPos == 2 || refreshTopPos == 3) {
            ImageView imgRank = (ImageView) ViewFinder.findView(getCardRootView(), img_rank_ids[refreshTopPos - 1]);
            ObjectAnimator xAnimator = ScaleAni(imgRank);
            // Three repeats after the first run make four pulses, 2400 ms in total.
            xAnimator.setRepeatCount(3);
            xAnimator.start();
        } else if (refreshTopPos == 1) {
            ImageView imgRank = (ImageView) ViewFinder.findView(getCardRootView(), img_rank_ids[refreshTopPos - 1]);
            ImageView iconBg = (ImageView) ViewFinder.findView(getCardRootView(), R.id.img_user_icon_shine_bg_1);
            ObjectAnimator xAnimator = ScaleAni(imgRank);
            ObjectAnimator xIconAnimator = ScaleAni(iconBg);
            xAnimator.setRepeatCount(3);
            xIconAnimator.setRepeatCount(3);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(xAnimator, xIconAnimator);
            animatorSet.start();
        }
    }

    /**
     * Lets the caller of refreshData hear when a fourth entry was dropped or when the update
     * threw.
     */
    public interface RankDataCallback {
        void onTrimmed();

        void onRefreshFailed();
    }

    /**
     * charge treats result 1 as a successful payment; other values are ignored there.
     */
    public interface PayResultListener {
        void onPayResult(int result);
    }

}
