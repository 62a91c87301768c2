/*
 * Renders one paragraph comment as a card in a native page and handles the like button and the
 * menu actions on it. parseData adds a ParagraphComment to the item list, and attachView copies
 * item 0 into mParagraphComment. attachView then fills the layout: collapsible content text,
 * avatar, user badges, up to two reply previews, header padding, optional border images and the
 * like state. Liking is optimistic. doAgree marks the comment liked, raises the count and plays an
 * animation, and tuSubmitPraise then runs a ParaCommentPraiseTask whose PraiseRequestCallback may
 * roll the like back through doUnAgreeOnMainThread. Menu choices are not handled here: they are
 * written into the bound page's argument bundle and passed to the event listener's doFunction.
 * Flags set through setToping, setShowLongClickTip and setFlatLines are read when attachView runs.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.card;
import unnamed.ReaderApplication;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.protocol.ParaCommentPraiseTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphCommentForClockIn;
import com.qq.reader.module.readpage.business.paragraphcomment.view.CommentEditPopupWindow;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.view.CollapseExpandTextView;
import com.qq.reader.widget.UserCircleImageView;
import com.tencent.zx.api.util.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArrowPopup;
import unnamed.AgreePopupWindow;
import unnamed.BookViewBinder;
import unnamed.CachedParagraphComment;
import unnamed.DataCollector;
import unnamed.ChapterRange;
import unnamed.DeviceStatData;
import unnamed.DynamicLottieManager;
import unnamed.ImageDisplayOptions;
import unnamed.IconSpan;
import unnamed.ImageLoadHelper;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.PopupBase;
import unnamed.ReaderNavigator;
import unnamed.ReplySpanUtil;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.TextBundle;
import unnamed.TextFormatter;
import unnamed.ThemeConfig;
import unnamed.TimeFormatter;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;
import unnamed.ParagraphCommentPage;

public class ParagraphCommentCard extends BaseCard {
    /**
     * Item types sent as share_item_type in menu extras. 1 is used by showLinearDialog for the
     * note menu and 2 for a top-level comment. 3 is used for a reply, whether the long press lands
     * on a reply preview or on a comment whose isReply is nonzero.
     */
    public static final int ITEM_TYPE_NOTE = 1;
    public static final int ITEM_TYPE_PARAGRAPH_COMMENT = 2;
    public static final int ITEM_TYPE_PARAGRAPH_COMMENT_REPLY = 3;
    public static final String TYPE_HOT_COMMENT = "hot_comment";
    public static final String TYPE_SUPER_HOT_COMMENT = "super_hot_comment";
    /**
     * Default collapse threshold. With it, attachView judges collapse at 8 lines and shows 8 - 3 =
     * 5 lines when collapsed.
     */
    private static final int DEFAULT_MAX_LINE = 8;
    /**
     * Line limit used when flat lines are forced or when the page lists this comment id. Collapse
     * judging is then set to 0 instead of a line count.
     */
    private static final int MAX_LINES = 200;
    /**
     * Shake played when an already-liked comment is tapped again. It is loaded on the first such
     * tap and reused after that.
     */
    private Animation mUnAgreeAnimaiton = null;
    /**
     * Taken from the "paragraph_key_import" argument. When true, goUserCenter skips its RDM
     * statistic.
     */
    private boolean isImportBook = false;
    /**
     * Item 0 of the item list, assigned in attachView and setNote. PraiseRequestCallback reads and
     * writes its agreeCount directly.
     */
    public ParagraphComment mParagraphComment;
    private boolean mFromAuthorWords;
    /**
     * Popup of the most recent like animation, kept so tryHideAgreePopAnim can dismiss it.
     */
    private AgreePopupWindow mAgreePopupWindow;
    /**
     * When true, setHeader keeps the header's space, using headerPaddingTop (in dp) or 40dp in
     * landscape.
     */
    public boolean isToping = false;
    public int headerPaddingTop = 0;
    private String headerTitle;
    /**
     * Set in the constructor from the display size at that moment.
     */
    public boolean isHorizontal = false;
    /**
     * When true, attachView shows the long-press hint popup over the content text.
     */
    private boolean showLongClickTip = false;
    /**
     * The dynamic icons and colors are decoded on first use for the night mode of that moment.
     * Later calls reuse them even if the mode has changed since.
     */
    private Bitmap dynamicLottieNormalBitmap;
    private int dynamicLottieNormalColor;
    private Bitmap dynamicLottieLikedBitmap;
    private int dynamicLottieLikedColor;
    /**
     * When true, the like button uses likeBtn's icons, colors and lottie keys. Otherwise it uses
     * bundled drawables and the asset lottie under lottie/agree/paragraphcomment/.
     */
    private boolean dynamicLottieAvaliable = false;
    /**
     * Looked up in attachView from the DynamicLottieManager cache, keyed by the book id.
     */
    private TextBundle likeBtn;
    /**
     * Book id taken from the "bookrealid" argument as text; it is "0" when the argument is absent.
     */
    private String bid;
    /**
     * Statistics collector built by setComponentData in attachView. It is bound to the reply
     * views, the all-replies button and the text view's switch.
     */
    private DataCollector componentData;

    // 强制平铺
    private boolean flatLines = false;

    /**
     * Reads the bound page's arguments once, so getBindPage must already return a page with
     * arguments at construction time.
     */
    public ParagraphCommentCard(NativeBasePage basePage, String cardId) {
        super(basePage, cardId);
        this.isImportBook = getBindPage().getArguments().getBoolean("paragraph_key_import", false);
        this.isHorizontal = isHorizontal();
        this.bid = String.valueOf(getBindPage().getArguments().getLong("bookrealid", 0));
    }

    /**
     * Writes into the bound page's own argument bundle rather than a new one: _key 4, the menu
     * index, a private flag (true when pub is 0) and the comment itself. The whole bundle then
     * goes to the event listener. Because the bundle is shared, an extra_info left by an earlier
     * call stays in it when extraInfo is null.
     */
    private void LinearDialogItemClicked(int index, Bundle extraInfo) {
        Bundle bundle = this.getBindPage().getArguments();
        bundle.putInt("_key", 4);
        bundle.putInt("menu_id", index);
        bundle.putBoolean("paragraph_key_private", mParagraphComment.pub == 0);
        bundle.putSerializable("paragraph_key", mParagraphComment);
        if (extraInfo != null) {
            bundle.putBundle("extra_info", extraInfo);
        }
        getEvnetListener().doFunction(bundle);
    }

    /**
     * For an author comment, only the author badge shows, with a 6dp left margin. Otherwise admin,
     * fans, month VIP and year VIP follow their flags; the activity slot's flag is the constant
     * false. The first visible badge in marksReverse order then gets the 6dp left margin.
     */
    private void customUserMark() {
        boolean isAdminShow = mParagraphComment.isAdmin == 1;
        boolean isMasterShow = mParagraphComment.isAuthor == 1;
        // A fans level of 0 still shows the badge; only negative levels hide it.
        boolean isFansShow = mParagraphComment.fansLevel >= 0;

        boolean isYearVip = false, isMonthVip = false;
        int vipType = mParagraphComment.vipType;
        // vipType 1 shows the month VIP badge and 2 the year badge; any other value shows neither.
        switch (vipType) {
            case 1:
                isMonthVip = true;
                break;
            case 2:
                isYearVip = true;
                break;
        }

        // Matches marks index for index: admin, activity, fans, month VIP, year VIP.
        boolean showMarks[] = {isAdminShow, false, isFansShow, isMonthVip, isYearVip};

        LinearLayout userMark = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.ll_user_mark);
        ImageView iv_author_mark = (ImageView) ViewFinder.find(userMark, R.id.iv_author_mark);
        ImageView adminMark = (ImageView) ViewFinder.find(userMark, R.id.iv_admin_mark);
        ImageView activeMark = (ImageView) ViewFinder.find(userMark, R.id.iv_act_level_mark);
        ImageView fansMark = (ImageView) ViewFinder.find(userMark, R.id.iv_fans_level_mark);
        ImageView monthVip = (ImageView) ViewFinder.find(userMark, R.id.iv_month_vip_mark);
        ImageView yearVip = (ImageView) ViewFinder.find(userMark, R.id.iv_year_vip_mark);

        View marks[] = {adminMark, activeMark, fansMark, monthVip, yearVip};
        // Order used to pick the badge that gets the leading margin. For example, with fans and
        // month VIP visible, the fans badge gets the 6dp margin.
        View marksReverse[] = {activeMark, fansMark, adminMark, monthVip, yearVip};
        if (isMasterShow) {
            iv_author_mark.setVisibility(View.VISIBLE);
            iv_author_mark.setImageResource(R.drawable.bookclub_comment_user_tag_author);
            ImageLoadHelper.applyStyle(iv_author_mark);
            for (int i = 0; i < marks.length; i++) {
                marks[i].setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv_author_mark.getLayoutParams();
            layoutParams.setMargins(Utility.dip2px(6), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            iv_author_mark.setLayoutParams(layoutParams);

        } else {
            iv_author_mark.setVisibility(View.GONE);
            int viewCount = 0;
            for (int i = 0; i < marks.length && i < showMarks.length; i++) {
                if (showMarks[i]) {
                    marks[i].setVisibility(View.VISIBLE);
                    if (marks[i] == activeMark) {
                        activeMark.setImageResource(getActivityLevelIconId(mParagraphComment.activityLevel));
                        ImageLoadHelper.applyStyle(activeMark);
                    } else if (marks[i] == fansMark) {
                        fansMark.setImageResource(getFanLevelIconId(mParagraphComment.fansLevel));
                        ImageLoadHelper.applyStyle(fansMark);
                    }
                    viewCount++;
                } else {
                    marks[i].setVisibility(View.GONE);
                }
            }
            if (viewCount > 0) {
                for (int i = 0; i < marksReverse.length; i++) {
                    View vv = marksReverse[i];
                    if (vv.getVisibility() == View.VISIBLE) {
                        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) vv.getLayoutParams();
                        layoutParams1.setMargins(Utility.dip2px(6), layoutParams1.topMargin, layoutParams1.rightMargin, layoutParams1.bottomMargin);
                        vv.setLayoutParams(layoutParams1);
                        break;
                    }
                }

            }
        }
    }

    /**
     * If the comment is already liked, this shows a toast and a shake; the listener disables the
     * icon until the shake ends. Otherwise it sets isAgree, raises agreeCount, switches to the
     * liked look and plays the popup animation anchored on the icon and ll_praise.
     */
    private void doAgree(ImageView ivPraise, TextView tvPraiseCount) {
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(
                    Animation animation) {
                ivPraise.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(
                    Animation animation) {

            }

            @Override
            public void onAnimationEnd(
                    Animation animation) {
                ivPraise.setClickable(true);
            }
        };
        if (mParagraphComment.isAgree == 1) {
            ReaderToast.makeText(ReaderApplication.getApp(), "已赞过", Toast.LENGTH_SHORT).show();
            if (mUnAgreeAnimaiton == null) {
                mUnAgreeAnimaiton = AnimationUtils.loadAnimation(
                        ReaderApplication.getApp(), R.anim.hasagree_shake);
            }
            ivPraise.startAnimation(mUnAgreeAnimaiton);
            mUnAgreeAnimaiton.setAnimationListener(animationListener);
            return;
        }

        View view = ViewFinder.find(getCardRootView(), R.id.ll_praise);
        mParagraphComment.isAgree = 1;
        // The pre-increment stores the new count before formatting it. For example, 9 becomes 10
        // and "10" is shown.
        tvPraiseCount.setText(NumberFormatter.format(++mParagraphComment.agreeCount));
        setLikeBtnLiked(tvPraiseCount, ivPraise);
        if (dynamicLottieAvaliable) {
            mAgreePopupWindow = AgreePopupWindow.createDynamicAnim(getEvnetListener().getFromActivity(),
                    ivPraise, view, Config.UserConfig.nightMode ? likeBtn.getNightLottieKey() : likeBtn.getDayLottieKey());
        } else {
            // 动态点赞动画降级处理
            String jsonFolder = "lottie/agree/paragraphcomment/";
            String imageFolder;
            String jsonFileName;
            String theme;
            if (Config.UserConfig.nightMode) {
                theme = "night";
            } else {
                theme = "day";
            }
            // Day mode resolves to "lottie/agree/paragraphcomment/day/images" and
            // "lottie/agree/paragraphcomment/day/data.json"; night mode uses "night" in place of
            // "day".
            imageFolder = jsonFolder + theme + "/images";
            jsonFileName = jsonFolder + theme + "/" + "data.json";

            mAgreePopupWindow = AgreePopupWindow.createDynamicAnimTwoUrls(getEvnetListener().getFromActivity(),
                    ivPraise, view, imageFolder, jsonFileName);
        }
        // A locked comment keeps the local like but sends no request, so nothing can roll it back.
        if (mParagraphComment.isLocked == 0) {
            tuSubmitPraise(mParagraphComment.id, ivPraise, tvPraiseCount);
        }
    }

    /**
     * A new parameter is built for each navigation; every reply-detail opening in this card passes
     * one with request code 11009.
     */
    private JumpActivityParameter getJumpActivityParameter() {
        JumpActivityParameter jumpActivityParameter = new JumpActivityParameter();
        jumpActivityParameter.setRequestCode(11009);
        return jumpActivityParameter;
    }

    /**
     * The quoted reply part names the replier and carries the author id for author replies or the
     * uin otherwise. It is styled at the given text size.
     */
    private CharSequence getReplyContent(ParagraphComment.Reply reply, float textSize) {
        ReplySpanUtil.ReplyPart replyPart = new ReplySpanUtil.ReplyPart(reply.getUserName(), String.valueOf(reply.isAuthor() ? reply.getAuthorId() : reply.getUin()), reply.isAuthor());
        return ReplySpanUtil.buildSingleQuote(getEvnetListener().getFromActivity(), reply.getReplyContent(), replyPart, textSize);
    }

    /**
     * Opens the user center by authorId when it is positive, and by uin otherwise.
     */
    private void goUserCenter() {
        if (mParagraphComment.authorId > 0) {
            ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), String.valueOf(mParagraphComment.authorId), mParagraphComment.userName, mParagraphComment.userIcon, null);
        } else {
            ReaderNavigator.openUserCenterByUin(getEvnetListener().getFromActivity(), String.valueOf(mParagraphComment.uin), mParagraphComment.userName, mParagraphComment.userIcon, null);
        }
        if (!this.isImportBook) {
            RDM.stat("event_Z61", null, getEvnetListener().getFromActivity());
        }
    }

    /**
     * Only night mode recolors the content text, the publish time and the avatar border; in day
     * mode nothing is changed here.
     */
    private void initNightMode() {
        if (Config.UserConfig.nightMode) {
            CollapseExpandTextView textView = (CollapseExpandTextView) ViewFinder.find(getCardRootView(), R.id.tv_section_comment);
            textView.setContentTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c102));
            ((TextView) ViewFinder.find(getCardRootView(), R.id.tv_publish_time)).setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c102));
            UserCircleImageView circleImageView = (UserCircleImageView) ViewFinder.find(getCardRootView(), R.id.iv_author_avatar);
            circleImageView.setBorderColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c102));
            ImageLoadHelper.applyStyle(circleImageView);
        }
    }

    /**
     * Returns true when the layout has at least maxLines lines and its text differs from the
     * view's text. For example, with maxLines 8, a layout of 8 lines is enough. Before layout has
     * run, the result is false.
     */
    private boolean isMaxLines(TextView textView, int maxLines) {
        if (textView.getLayout() != null && textView.getLayout().getLineCount() > maxLines - 1) {
            String text = textView.getLayout().getText().toString();
            String text2 = textView.getText().toString();
            if (!text.equals(text2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Highlights the pressed view and shows a share / reply / report menu. Each item dismisses the
     * popup and forwards menu id 59, 62 or 60 with the item type and comment id. The highlight is
     * cleared to translucent when the popup is dismissed.
     */
    private void paragraphCommentLongClicked(View view, int shareItemType, String paraCommentId) {
        view.setBackgroundResource(R.color.text_selected_background);
        ArrowPopup popup = new ArrowPopup(ReaderApplication.getContext(), true);

        View longClickMenuV = LayoutInflater.from(getEvnetListener().getFromActivity()).inflate(R.layout.popup_quick_menu_paragraph_comment, null, false);
        LinearLayout shareItem = longClickMenuV.findViewById(R.id.ll_share);
        LinearLayout replyItem = longClickMenuV.findViewById(R.id.ll_reply);
        LinearLayout reportItem = longClickMenuV.findViewById(R.id.ll_report);

        // Binds each menu item to statistics data carrying its label.
        BookViewBinder.bind(shareItem, new DeviceStatData("text", "分享"));
        BookViewBinder.bind(replyItem, new DeviceStatData("text", "回复TA"));
        BookViewBinder.bind(reportItem, new DeviceStatData("text", "举报"));

        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

                Bundle extraBundle = new Bundle();
                extraBundle.putInt("share_item_type", shareItemType);
                extraBundle.putString("para_comment_id", paraCommentId);
                LinearDialogItemClicked(59, extraBundle);
            }
        });

        replyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

                Bundle extraBundle = new Bundle();
                extraBundle.putInt("share_item_type", shareItemType);
                extraBundle.putString("para_comment_id", paraCommentId);
                LinearDialogItemClicked(62, extraBundle);
            }
        });

        reportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

                Bundle extraBundle = new Bundle();
                extraBundle.putInt("share_item_type", shareItemType);
                extraBundle.putString("para_comment_id", paraCommentId);
                LinearDialogItemClicked(60, extraBundle);
            }
        });
        popup.addContentView(longClickMenuV);
        popup.setOverlay(false);
        // Anchored to the pressed view with a horizontal offset of 44.
        popup.showAtAnchor(view, 44, 0);
        popup.setOndismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundResource(R.color.translucent);
            }
        });
    }

    /**
     * The collector reads mParagraphComment when collect runs, not when it is built. For example,
     * a super hot author comment of the clock-in subclass yields pdid clock_idea, did
     * author_comment and param {"top_comment":1}.
     */
    private void setComponentData() {
        componentData = new DataCollector() {
            @Override
            public void collect(DataSet params) {
                params.put2("pdid",(mParagraphComment instanceof ParagraphCommentForClockIn)?"clock_idea":"other_idea");
                params.put2("dt", "comment_type");
                if(mParagraphComment.isAuthor == 1) {
                    params.put2("did", "author_comment");
                } else {
                    params.put2("did", "user_comment");
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("top_comment",mParagraphComment.isSuperHotNote?1:0);
                    params.put2("param", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * In the dynamic case, the liked icon is decoded from a DynamicLottieManager stream and its
     * color string is parsed once, then both are reused. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private void setLikeBtnLiked(TextView tvPraiseCount, ImageView ivPraise) {
        if (dynamicLottieAvaliable) {
            if (dynamicLottieLikedBitmap == null) {
                if (Config.UserConfig.nightMode) {
                    dynamicLottieLikedBitmap = decodeAndClose(DynamicLottieManager.getInstance().openStream(likeBtn.getNightLikeIconKey()));
                    dynamicLottieLikedColor = Color.parseColor(likeBtn.getNightThumbUpColor());
                } else {
                    dynamicLottieLikedBitmap = decodeAndClose(DynamicLottieManager.getInstance().openStream(likeBtn.getDayLikeIconKey()));
                    dynamicLottieLikedColor = Color.parseColor(likeBtn.getThumbUpColor());
                }
            }
            ivPraise.setImageBitmap(dynamicLottieLikedBitmap);
            tvPraiseCount.setTextColor(dynamicLottieLikedColor);
        } else {
            ivPraise.setImageResource(R.drawable.ic_like_btn_liked);
            tvPraiseCount.setTextColor(getEvnetListener().getFromActivity().getResources().getColor(R.color.bookclub_textorange));
        }
    }

    /**
     * Same scheme as setLikeBtnLiked, for the unliked look. In the bundled path, the text color is
     * left unchanged when there is no event listener.
     */
    private void setLikeBtnNormal(TextView tvPraiseCount, ImageView ivPraise) {
        if (dynamicLottieAvaliable) {
            if (dynamicLottieNormalBitmap == null) {
                if (Config.UserConfig.nightMode) {
                    dynamicLottieNormalBitmap = decodeAndClose(DynamicLottieManager.getInstance().openStream(likeBtn.getNightUnlikeIconKey()));
                    dynamicLottieNormalColor = Color.parseColor(likeBtn.getNightUnThumbUpColor());
                } else {
                    dynamicLottieNormalBitmap = decodeAndClose(DynamicLottieManager.getInstance().openStream(likeBtn.getDayUnlikeIconKey()));
                    dynamicLottieNormalColor = Color.parseColor(likeBtn.getUnThumbUpColor());
                }
            }
            ivPraise.setImageBitmap(dynamicLottieNormalBitmap);
            tvPraiseCount.setTextColor(dynamicLottieNormalColor);
        } else {
            ivPraise.setImageResource(R.drawable.ic_like_btn_normal);
            if (getEvnetListener() != null) {
                tvPraiseCount.setTextColor(getEvnetListener().getFromActivity().getResources().getColor(R.color.text_color_c103));
            }
        }
    }

    /**
     * Closes the stream whether decoding succeeds or not and ignores a failing close.
     * BitmapFactory.decodeStream returns null for a null or undecodable stream.
     */
    private static Bitmap decodeAndClose(InputStream in) {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Replaces the like area with a private icon and the label "私密". In night mode it tints the
     * icon with the same gray as the text.
     */
    private void setPrivateSign() {
        TextView tvPraise = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_count_praise);
        ImageView ivPraise = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_praise);
        ivPraise.setImageResource(R.drawable.ic_paragraph_comment_private);
        tvPraise.setTextColor(getEvnetListener().getFromActivity().getResources().getColor(R.color.text_color_c103));
        if (Config.UserConfig.nightMode) {
            ivPraise.setColorFilter(getEvnetListener().getFromActivity().getResources().getColor(R.color.text_color_c103), PorterDuff.Mode.SRC_ATOP);
        }
        tvPraise.setText("私密");
    }

    /**
     * Hides the reply box when replyCount is 0 or less. Otherwise it shows up to two previews from
     * getReplyList and an all-replies button. Each click opens the reply detail, with the note's
     * start and end points when mNote is set and through the simple variant otherwise.
     */
    private void setReplyView() {
        LinearLayout llReplyContent = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.ll_repley_content);
        if (mParagraphComment.replyCount > 0) {
            llReplyContent.setVisibility(View.VISIBLE);
        } else {
            llReplyContent.setVisibility(View.GONE);
            return;
        }
        // The empty listener makes the box clickable, so taps inside it stop there instead of
        // reaching rl_root.
        llReplyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        List<ParagraphComment.Reply> replyList = mParagraphComment.getReplyList();

        final TextView tvReply1 = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_reply_1);
        final TextView tvReply2 = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_reply_2);


        if (replyList != null && replyList.size() > 0) {
            final ParagraphComment.Reply firstReply = replyList.get(0);
            BookViewBinder.bind(tvReply1, componentData);
            tvReply1.setVisibility(View.VISIBLE);

            // Long-press handling for the reply spans; the preview's own long-click listener opens
            // the quick menu.
            tvReply1.setOnTouchListener(ReplySpanUtil.createLongPressListener());

            tvReply1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mParagraphComment.mNote != null) {
                        ReaderNavigator.openReplyDetail(getEvnetListener().getFromActivity(),
                                firstReply.getParaCmtId(),
                                mParagraphComment.topNoteId,
                                mParagraphComment.mNote.getStartPoint(),
                                mParagraphComment.mNote.getEndPoint(),
                                5,
                                getJumpActivityParameter());
                    } else {
                        ReaderNavigator.openReplyDetailSimple(getEvnetListener().getFromActivity(),
                                firstReply.getParaCmtId(),
                                mParagraphComment.topNoteId,
                                5, getJumpActivityParameter());
                    }
                }
            });
            tvReply1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    paragraphCommentLongClicked(v, ITEM_TYPE_PARAGRAPH_COMMENT_REPLY, firstReply.getParaCmtId());
                    return true;
                }
            });

            // The preview is formatted at tvReply1's current text size.
            tvReply1.setText(getReplyContent(firstReply, tvReply1.getTextSize()));

            if (replyList.size() > 1) {
                final ParagraphComment.Reply secondReply = replyList.get(1);
                BookViewBinder.bind(tvReply2, componentData);
                tvReply2.setVisibility(View.VISIBLE);
                tvReply2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mParagraphComment.mNote != null) {
                            ReaderNavigator.openReplyDetail(getEvnetListener().getFromActivity(),
                                    secondReply.getParaCmtId(),
                                    mParagraphComment.topNoteId,
                                    mParagraphComment.mNote.getStartPoint(),
                                    mParagraphComment.mNote.getEndPoint(),
                                    5, getJumpActivityParameter());
                        } else {
                            ReaderNavigator.openReplyDetailSimple(getEvnetListener().getFromActivity(),
                                    secondReply.getParaCmtId(),
                                    mParagraphComment.topNoteId,
                                    5,getJumpActivityParameter());
                        }
                    }
                });

                tvReply2.setOnTouchListener(ReplySpanUtil.createLongPressListener());

                tvReply2.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        paragraphCommentLongClicked(v, ITEM_TYPE_PARAGRAPH_COMMENT_REPLY, secondReply.getParaCmtId());
                        return true;
                    }
                });

                tvReply2.setText(getReplyContent(secondReply, tvReply2.getTextSize()));
            } else {
                tvReply2.setVisibility(View.GONE);
            }
        } else {
            tvReply1.setVisibility(View.GONE);
            tvReply2.setVisibility(View.GONE);
        }

        TextView tvToAllReply = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_to_all_reply);
        // && binds tighter than ||. The button shows for more than one reply, or for exactly one
        // reply when the list has no preview to show. For example, replyCount 1 with one preview
        // hides it, and replyCount 3 with two previews shows it.
        boolean showMoreReplyBtn = mParagraphComment.replyCount > 1 || mParagraphComment.replyCount == 1 && (replyList == null || replyList.size() == 0);
        if (showMoreReplyBtn) {
            BookViewBinder.bind(tvToAllReply, componentData);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvToAllReply.getLayoutParams();
            // A 12dp top margin separates the button from previews above it; with no previews the
            // margin is 0.
            if (replyList != null && replyList.size() != 0) {
                marginLayoutParams.topMargin = getEvnetListener().getFromActivity().getResources().getDimensionPixelSize(R.dimen.common_dp_12);
            } else {
                marginLayoutParams.topMargin = 0;
            }

            tvToAllReply.setLayoutParams(marginLayoutParams);

            tvToAllReply.setVisibility(View.VISIBLE);

            // The all_reply_comment format string receives the total replyCount, not the number of
            // previews shown.
            tvToAllReply.setText(String.format(getEvnetListener().getFromActivity().getString(R.string.all_reply_comment), mParagraphComment.replyCount));
            tvToAllReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mParagraphComment.mNote != null) {
                        // Unlike the preview clicks, which pass the reply's paraCmtId, this opens
                        // the detail by the comment's own id.
                        ReaderNavigator.openReplyDetail(getEvnetListener().getFromActivity(),
                                mParagraphComment.id,
                                mParagraphComment.topNoteId,
                                mParagraphComment.mNote.getStartPoint(),
                                mParagraphComment.mNote.getEndPoint(),
                                5,
                                getJumpActivityParameter());
                    } else {
                        ReaderNavigator.openReplyDetailSimple(getEvnetListener().getFromActivity(),
                                mParagraphComment.id,
                                mParagraphComment.topNoteId,
                                5,getJumpActivityParameter());
                    }
                }
            });
        } else {
            tvToAllReply.setVisibility(View.GONE);
        }

    }

    /**
     * Sends _key 1 with a note-type extra and replaces any extra_info already in the page's
     * argument bundle.
     */
    private void showLinearDialog() {
        Bundle bundle = this.getBindPage().getArguments();
        bundle.putInt("_key", 1);
        bundle.putBoolean("paragraph_key_private", mParagraphComment.pub == 0);
        bundle.putSerializable("paragraph_key", mParagraphComment);

        Bundle extraBundle = new Bundle();
        extraBundle.putInt("share_item_type", ITEM_TYPE_NOTE);
        extraBundle.putString("para_comment_id", mParagraphComment.id);

        bundle.putBundle("extra_info", extraBundle);
        getEvnetListener().doFunction(bundle);
    }

    /**
     * Posted so that the text view has been measured before the popup is positioned. The y offset
     * is -(popup height + half the text height) + 55dp/2. For example, with a 100px popup, a 300px
     * text and a density of 3: -(100 + 150) + 82 = -168. The popup closes itself after 3000 ms if
     * it is still showing.
     */
    private void showLongClickTip(View tvParagraphComment) {
        tvParagraphComment.post(new Runnable() {
            @Override
            public void run() {
                PopupBase popupWindow = new PopupBase(getEvnetListener().getFromActivity());
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.setOverlay(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                View popupView = LayoutInflater.from(getEvnetListener().getFromActivity()).inflate(R.layout.popup_quick_tip_paragraph_comment_longclick, null);
                ImageView iv_arrow_down = popupView.findViewById(R.id.iv_arrow_down);
                ImageView iv_close = popupView.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                iv_arrow_down.setColorFilter(Color.parseColor("#e61f2124"), PorterDuff.Mode.SRC_ATOP);
                FrameLayout decorView = (FrameLayout) getEvnetListener().getFromActivity().getWindow().getDecorView();
                // Measured with the decor view's size as the upper bound, so the measured height
                // is known before showAsDropDown uses it.
                popupView.measure(View.MeasureSpec.makeMeasureSpec(decorView.getMeasuredWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(decorView.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
                popupWindow.setContentView(popupView);
                Logger.i("ParagraphComment", "mPopupWindow.getHeight():" + popupWindow.getContentView().getMeasuredHeight() + ",tvParagraphComment.getHeight():" + tvParagraphComment.getHeight() + "," + Utility.dip2px(55) / 2);
                popupWindow.showAsDropDown(tvParagraphComment, 0, -(popupWindow.getContentView().getMeasuredHeight() + tvParagraphComment.getHeight() / 2) + Utility.dip2px(55) / 2);
                final PopupBase base = popupWindow;
                popupWindow.getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (base.isShowing()) {
                            base.dismiss();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * Precondition: the item list holds at least one element, normally added by parseData. Only a
     * null item 0 stops binding early.
     */
    @Override
    public void attachView() {
        mParagraphComment = (ParagraphComment) getItemList().get(0);


        if (mParagraphComment == null) {
            return;
        }

        likeBtn = DynamicLottieManager.getInstance().getCached(String.valueOf(bid));

        int maxLines = DEFAULT_MAX_LINE;

        // Hot and super hot comments allow 100 lines. Flat lines, or an id the page lists, raise
        // this to 200 below.
        if(mParagraphComment.isHotNote || mParagraphComment.isSuperHotNote){
            maxLines = 100;
        }

        initNightMode();

        setCardId(mParagraphComment.id);
        final CollapseExpandTextView textView = (CollapseExpandTextView) ViewFinder.find(getCardRootView(), R.id.tv_section_comment);

        setComponentData();
        textView.applyContentSkin(mParagraphComment);
        textView.applySwitchSkin(componentData);
        if(flatLines || (getBindPage() instanceof ParagraphCommentPage && ((ParagraphCommentPage) getBindPage()).containsFlatLineId(mParagraphComment.id))){
            maxLines = MAX_LINES;
        }
        // Worked cases: a default comment judges collapse at 8 and collapses to 5 lines; a hot
        // comment passes 0 for judging and 100 as the collapse line.
        if(maxLines == DEFAULT_MAX_LINE) {
            textView.setCollapseMaxLineForJudgment(DEFAULT_MAX_LINE);
            textView.setCollapseMaxLine(maxLines - 3);
        }else{
            textView.setCollapseMaxLineForJudgment(0);
            textView.setCollapseMaxLine(maxLines);
        }
        Logger.i("TAG", "max_lines = " + maxLines + " flatlinse = " + flatLines+" card = "+this);
        setCommentText(textView);

        // The expand state is stored in the model, so the next bind restores it through
        // setIsExpand.
        textView.setOnCollapseExpandStateChangeListener(new CollapseExpandTextView.CollapseExpandStateListener() {
            @Override
            public void onCollapse() {
                mParagraphComment.isExpand = false;
            }

            @Override
            public void onExpand() {
                mParagraphComment.isExpand = true;
            }
        });
        textView.setIsExpand(mParagraphComment.isExpand);

        RelativeLayout rlRoot = (RelativeLayout) ViewFinder.find(getCardRootView(), R.id.rl_root);
        // The edit popup opens only when replyAuthorId equals the "BizId" stored in
        // SharedPreferences (default ""). Its share item forwards menu 61 and its copy item menu
        // 5.
        rlRoot.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                String bizId = (String) SPUtils.get(v.getContext(), "BizId", "");
                if (!TextUtils.equals(mParagraphComment.replyAuthorId, bizId)) { // 非书评评论人员不可操作
                    return;
                }

				CommentEditPopupWindow popupWindow = new CommentEditPopupWindow(v.getContext(), v1 -> shareItemClicked(v1), v1 -> copyItemClicked(v1));
				popupWindow.show();
            }

			private void shareItemClicked(View v) {
				Bundle extraBundle = new Bundle();
				extraBundle.putInt("share_item_type", ITEM_TYPE_PARAGRAPH_COMMENT);
				extraBundle.putString("para_comment_id", mParagraphComment.id);
				LinearDialogItemClicked(61, extraBundle);
			}

			private void copyItemClicked(View v) {
				Bundle extraBundle = new Bundle();
				extraBundle.putInt("share_item_type", ITEM_TYPE_PARAGRAPH_COMMENT);
				extraBundle.putString("para_comment_id", mParagraphComment.id);
				LinearDialogItemClicked(5, extraBundle);
			}
        });
        BookViewBinder.bind(rlRoot, mParagraphComment);

        // Empty listeners make the card root, the avatar and the name clickable, so taps on them
        // stop there and do nothing.
        getCardRootView().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
            }
        });


        UserCircleImageView ivAuthorAvatar = (UserCircleImageView) ViewFinder.find(getCardRootView(), R.id.iv_author_avatar);
        ivAuthorAvatar.setBorderWidth(0);
        ImageDisplayOptions options;
        // Author comments load the avatar with author icon options; all others use cover options.
        if (mParagraphComment.isAuthor == 1) {
            options = ImageOptions.getInstance().getAuthorIconOptions();
        } else {
            options = ImageOptions.getInstance().getCoverOptions();
        }
        ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(mParagraphComment.userIcon, ivAuthorAvatar, options, null);

        ivAuthorAvatar.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
            }
        });

        // The header and badges are bound before the replies and the like state; the praise
        // alignment runs later, from the delayed task.
        setHeader();
        customUserMark();
        setReplyView();

        final ImageView ivPraise = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_praise);
        final TextView tvPraiseCount = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_count_praise);
        // A count of 0 or less shows an empty label rather than "0".
        tvPraiseCount.setText(mParagraphComment.agreeCount > 0 ? NumberFormatter.format(mParagraphComment.agreeCount) : "");
        if (mParagraphComment.isAgree == 1) {
            setLikeBtnLiked(tvPraiseCount, ivPraise);
        } else {
            setLikeBtnNormal(tvPraiseCount, ivPraise);
        }
        ViewFinder.find(getCardRootView(), R.id.ll_praise).setOnClickListener(v -> doAgree(ivPraise, tvPraiseCount));
        textView.setOnContentTextLongClickListener(v -> {
            // The long-press menu uses item type 2 for a top-level comment and 3 when isReply is
            // nonzero.
            paragraphCommentLongClicked(v, mParagraphComment.isReply == 0 ? ITEM_TYPE_PARAGRAPH_COMMENT : ITEM_TYPE_PARAGRAPH_COMMENT_REPLY, mParagraphComment.id);
            return true;
        });
        if (showLongClickTip) {
            showLongClickTip(textView);
        }

        TextView tvAuthorName = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_author_name);
        // Names longer than 14 characters are cut to their first 14 plus "...". For example, a
        // 20-character name shows 14 characters and "..."; a 14-character name is shown whole.
        if (mParagraphComment.userName.length() > 14) {
            tvAuthorName.setText(mParagraphComment.userName.substring(0, 14) + "...");
        } else {
            tvAuthorName.setText(mParagraphComment.userName);
        }
        tvAuthorName.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
            }
        });

        TextView tvPublishTime = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_publish_time);
        tvPublishTime.setText(TimeFormatter.format(mParagraphComment.creatTime));
        final View tv = textView;
        // Each border image is 74dp wide in the height calculation and its height is that width
        // times its ratio. For example, at a density of 3 with a ratio of 0.5, 222px gives 111px.
        // The bottom image uses underHeight and the top image uses topHeight.
        if (mParagraphComment.getBorder() != null) {
            ThemeConfig themeConfig = mParagraphComment.getBorder();
            ImageView borderTop = (ImageView) ViewFinder.find(getCardRootView(), R.id.border_top_iv);
            borderTop.setVisibility(View.VISIBLE);
            ImageView borderBottom = (ImageView) ViewFinder.find(getCardRootView(), R.id.border_bottom_iv);
            borderBottom.setVisibility(View.VISIBLE);

            double underHeightRatio = themeConfig.getUnderHeight();
            double topHeightRatio = themeConfig.getTopHeight();

            if (Config.UserConfig.nightMode) {
                ImageLoader3.with(getEvnetListener().getFromActivity()).load(themeConfig.getNightTopImageUrl(), borderTop);
                ImageLoader3.with(getEvnetListener().getFromActivity()).load(themeConfig.getNightUnderImageUrl(), borderBottom);
            } else {
                ImageLoader3.with(getEvnetListener().getFromActivity()).load(themeConfig.getDayTopImageUrl(), borderTop);
                ImageLoader3.with(getEvnetListener().getFromActivity()).load(themeConfig.getDayUnderImageUrl(), borderBottom);
            }
            int imageWidth = Utility.dip2px(74);
            ViewGroup.LayoutParams borderTopLayoutParams = borderBottom.getLayoutParams();
            borderTopLayoutParams.height = (int) (imageWidth * underHeightRatio);
            borderBottom.setLayoutParams(borderTopLayoutParams);

            ViewGroup.LayoutParams borderBottomLayoutParams = borderTop.getLayoutParams();
            borderBottomLayoutParams.height = (int) (imageWidth * topHeightRatio);
            borderTop.setLayoutParams(borderBottomLayoutParams);
        }

        // 将点赞区域垂直对齐到评论内容的中线
        getCardRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 50 ms later so that the positions in the window are laid out. For example,
                // with the container top at 400, the text top at 460, a text height of 120, a
                // praise height of 40 and 1dp = 3px: 60 + 60 - 20 - 3 = 97. Layout params are
                // reset only when the margin changes.
                View llParagraphCommentContainer = ViewFinder.find(getCardRootView(), R.id.ll_paragraph_comment_container);
                int parentRelativeTop[] = new int[2]; //(x, y)
                llParagraphCommentContainer.getLocationInWindow(parentRelativeTop);
                int parentTop = parentRelativeTop[1];
                tv.getLocationInWindow(parentRelativeTop);
                int curTop = parentRelativeTop[1];
                int curMeasuredHeight = tv.getHeight();
                int praiseHeight = ViewFinder.find(getCardRootView(), R.id.iv_praise).getHeight();
                int newTop = curTop - parentTop + curMeasuredHeight / 2 - praiseHeight / 2;
                newTop -= Utility.dip2px(1);
                View ll_praise = ViewFinder.find(getCardRootView(), R.id.ll_praise);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_praise.getLayoutParams();
                if (layoutParams.topMargin != newTop) {
                    layoutParams.setMargins(layoutParams.leftMargin, newTop, layoutParams.rightMargin, layoutParams.bottomMargin);
                    ll_praise.setLayoutParams(layoutParams);
                    Logger.i("ParagraphCommentCard", "relayout praise top");
                }
            }
        }, 50);
    }

    /**
     * Top-level comments get a leading icon when they are super hot, which takes precedence, or
     * hot. The text is prefixed with "1  " and its first character is covered by an IconSpan. In
     * night mode the drawable is mutated before its alpha is set to 150, so other users of the
     * same drawable keep their look. The cast relies on TextFormatter returning a SpannableString.
     */
    public void setCommentText(CollapseExpandTextView textView) {
        Drawable icon = null;
        if (mParagraphComment.isReply == 0) {
            if (mParagraphComment.isSuperHotNote) {
                if (Config.UserConfig.nightMode) {
                    icon = getEvnetListener().getFromActivity().getResources().getDrawable(R.drawable.hot_note_icon).mutate();
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    icon.setAlpha(150);
                    IconSpan iconSpan = new IconSpan(icon);
                    SpannableString content = (SpannableString) TextFormatter.format(getEvnetListener().getFromActivity(), "1  " + mParagraphComment.replyContent, textView.getContentTextSize(), 1.0F, 3);
                    content.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setContentText(content);
                } else {
                    IconSpan iconSpan = new IconSpan(getEvnetListener().getFromActivity(), R.drawable.hot_note_icon);
                    SpannableString content = (SpannableString) TextFormatter.format(getEvnetListener().getFromActivity(), "1  " + mParagraphComment.replyContent, textView.getContentTextSize(), 1.0F, 3);
                    content.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setContentText(content);
                }
            } else if (mParagraphComment.isHotNote) {
                if (Config.UserConfig.nightMode) {
                    icon = getEvnetListener().getFromActivity().getResources().getDrawable(R.drawable.ic_paragraph_comment_hot).mutate();
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    icon.setAlpha(150);
                    IconSpan iconSpan = new IconSpan(icon);
                    SpannableString content = (SpannableString) TextFormatter.format(getEvnetListener().getFromActivity(), "1  " + mParagraphComment.replyContent, textView.getContentTextSize(), 1.0F, 3);
                    content.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setContentText(content);
                } else {
                    IconSpan iconSpan = new IconSpan(getEvnetListener().getFromActivity(), R.drawable.ic_paragraph_comment_hot);
                    SpannableString content = (SpannableString) TextFormatter.format(getEvnetListener().getFromActivity(), "1  " + mParagraphComment.replyContent, textView.getContentTextSize(), 1.0F, 3);
                    content.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setContentText(content);
                }
            } else {
                textView.setContentText(TextFormatter.format(getEvnetListener().getFromActivity(), mParagraphComment.replyContent, textView.getContentTextSize(), 1.0F, 3));
            }
        } else {

            // A reply gets a target part only when replyNickName is not empty. The part carries
            // replyAuthorId for author targets and replyUin otherwise.
            ReplySpanUtil.ReplyPart replyPart = null;
            if (!TextUtils.isEmpty(mParagraphComment.replyNickName)) {
                replyPart = new ReplySpanUtil.ReplyPart(mParagraphComment.replyNickName, mParagraphComment.isReplyAuthor ? mParagraphComment.replyAuthorId : String.valueOf(mParagraphComment.replyUin), mParagraphComment.isReplyAuthor);
            }

            if (mParagraphComment.isSuperHotNote) {
                textView.setContentText((SpannableString) ReplySpanUtil.buildReplyFollowupFlags(getEvnetListener().getFromActivity(), mParagraphComment.isSuperHotNote, false, mParagraphComment.replyContent, replyPart, textView.getContentTextSize()));
            } else {
                textView.setContentText(ReplySpanUtil.buildReplyFollowup(getEvnetListener().getFromActivity(), false, mParagraphComment.replyContent, replyPart, textView.getContentTextSize()));
            }

            // The long-press listener is set only for replies; top-level content relies on the
            // content long-click listener set in attachView.
            textView.setContentViewOnTouchLister(ReplySpanUtil.createLongPressListener());
        }
    }

    /**
     * Must run on the main thread, since it changes views. The count drops by one with a floor of
     * 0. For example, 5 becomes "4", while 1 becomes an empty label and 0. The unliked look and
     * isAgree 0 are restored.
     */
    public void doUnAgreeOnMainThread(ImageView ivPraise, TextView tvPraiseCount) {
        ReaderToast.makeText(ReaderApplication.getApp(), "点赞失败", Toast.LENGTH_SHORT).show();
        if (mParagraphComment.agreeCount > 1) {
            tvPraiseCount.setText(NumberFormatter.format(--mParagraphComment.agreeCount));
        } else {
            tvPraiseCount.setText("");
            mParagraphComment.agreeCount = 0;
        }
        setLikeBtnNormal(tvPraiseCount, ivPraise);
        mParagraphComment.isAgree = 0;
    }

    /**
     * Never returns null: an empty list or a null item 0 yields a new, empty ParagraphComment.
     */
    public ParagraphComment getData() {
        if ((getItemList().size() > 0) && (getItemList().get(0) != null)) {
            return (ParagraphComment) getItemList().get(0);
        }
        return new ParagraphComment();
    }

    public int getHeaderPaddingTop() {
        return headerPaddingTop;
    }

    public String getHeaderTitle() {
        return this.headerTitle;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.bookstore_section_comment_item;
    }

    public ParagraphComment getmParagraphComment() {
        return mParagraphComment;
    }

    public boolean isFromAuthorWords() {
        return mFromAuthorWords;
    }

    /**
     * Landscape means width strictly greater than height, so a square display reports false.
     */
    public boolean isHorizontal() {
        Resources resources = ReaderApplication.getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (dm.widthPixels > dm.heightPixels) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isToping() {
        return this.isToping;
    }

    /**
     * Objects flagged data_from_cache must be CachedParagraphComment instances, whose model is
     * taken as is. Others are parsed into a new model. Both paths add the item and return true.
     */
    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        ParagraphComment paragraphComment = null;
        boolean isCache = jsonObject.optBoolean("data_from_cache", false);
        if (isCache) { // 从缓存中加载出来的数据
            CachedParagraphComment cachedParagraphComment = (CachedParagraphComment) jsonObject;
            paragraphComment = cachedParagraphComment.getComment();
        } else {
            paragraphComment = new ParagraphComment();
            paragraphComment.parseData(jsonObject);
        }
        addItem(paragraphComment);
        return true;
    }

    public void setDynamicLottieAvaliable(boolean dynamicLottieAvaliable) {
        this.dynamicLottieAvaliable = dynamicLottieAvaliable;
    }

    public void setFlatLines(boolean flatLines) {
        this.flatLines = flatLines;
    }

    public void setFromAuthorWords(boolean bool) {
        this.mFromAuthorWords = bool;
    }

    /**
     * Toping cards keep the header's space invisibly, padded 40dp in landscape or headerPaddingTop
     * dp in portrait; other cards remove it. Both cases pad the card 7dp above and 8dp below.
     */
    public void setHeader() {
        View header = ViewFinder.find(getCardRootView(), R.id.header_ll);
        if (isToping) {
            if (isHorizontal) {
                header.setPadding(0, Utility.dip2px(40), 0, 0);
            } else {
                header.setPadding(0, Utility.dip2px(headerPaddingTop), 0, 0);
            }
            header.setVisibility(View.INVISIBLE);

            getCardRootView().setPadding(0, Utility.dip2px(7), 0, Utility.dip2px(8));
        } else {
            header.setVisibility(View.GONE);
            getCardRootView().setPadding(0, Utility.dip2px(7), 0, Utility.dip2px(8));
        }
    }

    public void setNoPaddingTop() {
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHeaderpaddingTop(int paddingTop) {
        this.headerPaddingTop = paddingTop;
    }

    /**
     * Once a note range is attached, reply clicks open the detail with its start and end points
     * instead of the simple variant.
     */
    public void setNote(ChapterRange localStoreNote) {
        if ((getItemList().size() > 0) && (getItemList().get(0) != null)) {
            mParagraphComment = ((ParagraphComment) getItemList().get(0));
            if (mParagraphComment != null) {
                mParagraphComment.mNote = localStoreNote;
            }
        }
    }

    public void setShowLongClickTip(boolean showLongClickTip) {
        this.showLongClickTip = showLongClickTip;
    }

    public void setToping(boolean bool) {
        this.isToping = bool;
    }

    /**
     * Dismisses only a popup that is currently showing.
     */
    public void tryHideAgreePopAnim() {
        if (mAgreePopupWindow != null) {
            if (mAgreePopupWindow.isShowing()) {
                mAgreePopupWindow.dismissIfShowing();
            }
        }
    }

    /**
     * The callback keeps this card and both views. PraiseRequestCallback leaves code 0 alone,
     * lowers the count for code 1, and rolls back through doUnAgreeOnMainThread otherwise.
     */
    public void tuSubmitPraise(String paragraphCommentId, ImageView ivPraise, TextView tvPraiseCount) {
        ParaCommentPraiseTask paraCommentPraiseTask = new ParaCommentPraiseTask(paragraphCommentId, new PraiseRequestCallback(this, tvPraiseCount, ivPraise));
        ReaderTaskExecutor.getInstance().execute(paraCommentPraiseTask);
    }

    /**
     * Adds an already built model without any JSON parsing.
     */
    public boolean parseData(ParagraphComment paragraphComment) {
        addItem(paragraphComment);
        return true;
    }

}
