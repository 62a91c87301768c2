/*
 * Renders one reply as a card: parseData stores a single CommentData item and derives the card id,
 * and attachView binds the avatar, nickname, medals, reply text, quoted original, time and agree
 * area into the inflated layout. The card tag held in cardType picks per-type behaviour almost
 * everywhere: medals, stats, which bundle keys are filled and which praise task runs. Clicks on
 * the card or the comment button fill a UrlBuilder bundle through fillActionBundle, then dispatch
 * it to the event listener; clicks on the avatar or nickname open an author or user page. Agreeing
 * updates count and icon at once, then starts a praise task whose ReplyPraiseCallback posts either
 * a rollback (doUnAgreeOnMainThread) or a resave notice onto mainHandler. Rollback and resave each
 * send a function_type 1001 bundle carrying the reply id and this card's hashCode to the event
 * listener.
 */
package com.qq.reader.module.sns.reply.card;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.protocol.ChapterEndParaiseTask;
import com.qq.reader.common.readertask.protocol.ParaCommentPraiseTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.item.ReplyItem;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.CollapseExpandTextView;
import com.qq.reader.widget.UserCircleImageView;
import com.qq.reader.widget.kol.KOLLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReplyCardActions;
import unnamed.DeviceStatData;
import unnamed.ReplySpanUtil;
import unnamed.NumberFormatter;
import unnamed.ReaderToast;
import unnamed.TimeFormatter;
import unnamed.UrlBuilder;
import unnamed.BookViewBinder;
import unnamed.CommentData;
import unnamed.AgreePopupWindow;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class CommonReplyCard extends BaseCommentCard implements unnamed.ReplyCardActions
{
    /**
     * Suffix appended to the reply id in parseData when the card sits in the hot list, so the same
     * reply shown twice gets two card ids; e.g. reply id "123" gives "123IS_HOT_REPLY".
     */
    public static final String IS_HOT_REPLY = "IS_HOT_REPLY";

    /**
     * Suffix for the top-reply copy of a reply, used by parseData only when the hot-list flag is
     * not set.
     */
    public static final String IS_TOP_REPLY = "IS_TOP_REPLY";

    /**
     * Card tag from the constructor, compared against fixed strings such as "CHAPTER_REPLY" or
     * "PARA_REPLY"; package-visible because ReplyPraiseCallback reads it to decide whether to
     * resave. A tag matching none of the strings skips most type-specific branches.
     */
    String cardType;

    /**
     * Set through setTopReply; only takes effect on the card id if set before parseData runs.
     */
    private boolean isTopReply;

    /**
     * Set through setInHotList; like isTopReply, it must be set before parseData to change the
     * card id, and it wins when both flags are set.
     */
    private boolean isInHotList;

    /**
     * Read from the JSON "placeholder" flag; parseData returns false for it.
     */
    private boolean isPlaceholder;

    /**
     * Kept apart from the base class's ctype; customUserMark only changes medal views for
     * BOOK_LIST_REPLY when this is 10.
     */
    private int ctype;

    /**
     * Passed unchanged into the action bundle as PARA_TYPE_COMMENT_UID; null in the bundle if
     * never assigned.
     */
    public String mCommentUid;

    public CommonReplyCard(NativeBasePage bindPage, String cardTag, int ctype)
    {
        super(bindPage, cardTag, ctype);
        cardType = cardTag;
        this.ctype = ctype;
        // Bound to the main looper so ReplyPraiseCallback can post its rollback and resave
        // runnables onto the UI thread, wherever the network response is delivered.
        mainHandler = new Handler(Looper.getMainLooper());
        // One touch listener shared by the reply text and the quoted original, so clickable spans
        // in both respond to taps.
        fixClickSpanOnTouchProblemListener = ReplySpanUtil.createTextClickListener();
        // Loads both animations up front; doAgreeOnMainThread starts canntAgreeAnim and would have
        // nothing to run without this.
        initAnim();
    }

    /**
     * The card holds at most one item, placed at index 0 by parseData; returns null for a null or
     * empty list, so every caller checks for null before use.
     */
    public CommentData getCommentItem()
    {
        if (getItemList() == null || getItemList().isEmpty())
        {
            return null;
        }
        return (CommentData) getItemList().get(0);
    }

    @Override
    public float getUILevel()
    {
        // For these three types the card's level is the reply's floor index, so cards sort by
        // floor; a negative mUILevel overrides it. E.g. mUILevel -1 returns -1, while mUILevel 0
        // with floor 5 returns 5.0.
        if ("TOPICS_REPLY".equals(cardType) || "BOOK_LIST_REPLY".equals(cardType) || "BOOK_COMMENT_REPLY".equals(cardType))
        {
            if (mUILevel < 0)
            {
                return mUILevel;
            }

            if (getItemList() != null && !getItemList().isEmpty())
                return ((CommentData) getItemList().get(0)).getFloorIndex();
            else
                return mUILevel;
        }
        else
        {
            return mUILevel;
        }
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception
    {
        // Clearing first keeps the single-item rule when parseData runs again on the same card.
        getItemList().clear();
        isPlaceholder = json.optBoolean("placeholder");
        CommentData reply = new CommentData();
        reply.parseData(json);
        addItem(reply);
        // optString yields an empty string when the key is missing, giving card ids of "",
        // "IS_HOT_REPLY" or "IS_TOP_REPLY".
        String replyid = json.optString("replyid");
        if (isInHotList)
            setCardId(replyid + IS_HOT_REPLY);
        else if (isTopReply)
            setCardId(replyid + IS_TOP_REPLY);
        else
            setCardId(replyid);
        // Unlike the card id, the signal is the bare reply id, so hot, top and plain copies of one
        // reply share it.
        setSignal(replyid);
        parseKols(json);
        // A placeholder still gets its item and ids set; only the return value marks it.
        return !isPlaceholder;
    }

    @Override
    public void attachView()
    {
        CommentData replyItem = getCommentItem();
        // Without an item nothing is bound and listeners stay unset.
        if (replyItem == null)
        {
            return;
        }
        View rootView = getCardRootView();
        // Tapping anywhere on the card opens the reply action; the avatar mask and nickname
        // instead open the poster's page.
        rootView.setOnClickListener(onCardClickListener);
        ViewFinder.find(rootView, R.id.avatar_img_mask).setOnClickListener(onUserClickListener);

        UserCircleImageView imageView = (UserCircleImageView) ViewFinder.find(rootView, R.id.avatar_img);
        setAvatarImage(imageView, replyItem.user.iconUrl, replyItem.user.authorId, null);
        TextView txt_userName = (TextView) ViewFinder.find(rootView, R.id.reply_comment_username);
        txt_userName.setText(replyItem.user.nick);
        txt_userName.setOnClickListener(onUserClickListener);
        LinearLayout resumeContainer = (LinearLayout) ViewFinder.find(rootView, R.id.reply_comment_usermedal_container);
        // customUserMark inflates the medal row on the first bind and reuses it on later binds.
        customUserMark(resumeContainer, replyItem);
        attachReplyContent(replyItem);
        attachOriginContent(replyItem);
        TextView txt_time = (TextView) ViewFinder.find(rootView, R.id.tv_reply_index_and_time);
        StringBuilder sb = new StringBuilder();
        // Only book comment replies prefix the floor text; a floor text "A" and time "B" give "A
        // B".
        if (cardType.equals("BOOK_COMMENT_REPLY"))
        {
            if (!TextUtils.isEmpty(replyItem.getFloorText()))
            {
                sb.append(replyItem.getFloorText()).append(" ");
            }
        }
        // A server-supplied time text takes precedence; otherwise createTime is formatted locally.
        if (!TextUtils.isEmpty(replyItem.timeText))
        {
            sb.append(replyItem.timeText);
        }
        else
        {
            sb.append(TimeFormatter.format(replyItem.createTime));
        }
        txt_time.setText(sb.toString());
        attachAgreeView(replyItem);
    }

    @Override
    public void refresh()
    {
        if (getCardRootView() != null)
        {
            CommentData replyItem = getCommentItem();
            if (replyItem == null)
            {
                return;
            }
            attachAgreeView(replyItem);
        }
    }

    @Override
    public int getResLayoutId()
    {
        return R.layout.qr_card_common_reply;
    }

    @Override
    public int getFloorIndex()
    {
        CommentData cd = getCommentItem();
        if (cd == null)
            return 0;

        return cd.getFloorIndex();
    }

    /**
     * Shared by the whole card; refuses to act on a reply still being sent, and otherwise fills
     * the bundle and dispatches the action.
     */
    private View.OnClickListener onCardClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if ("CHAPTER_REPLY".equals(cardType) || "PARA_REPLY".equals(cardType))
            {
                RDM.stat("event_B363", null, ReaderApplication.getContext());
            }

            UrlBuilder urlBuilder = new UrlBuilder(null);
            Bundle bundle = urlBuilder.getBundle();
            if (!isLogin())
            {
                if (getEvnetListener() != null)
                {
                    ReaderBaseActivity activity = (ReaderBaseActivity) getEvnetListener().getFromActivity();
                }
            }
            else
            {
                // A fake card is a reply still being sent (see isFakeCard); a short toast is shown
                // and no action is dispatched, because it has no real reply id yet.
                if (isFakeCard())
                {
                    ReaderToast.makeText(ReaderApplication.getContext(), "正在发送回复，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bundle is the one owned by urlBuilder, so it must be filled before doAction
                // sends it.
                fillActionBundle(bundle);
                urlBuilder.doAction(getEvnetListener());
            }
        }
    };

    /**
     * Opens the poster's page: an author page when authorType is positive and authorId is set, the
     * user center when authorType is 0 and uid is set; any other combination, or a null user, does
     * nothing.
     */
    private View.OnClickListener onUserClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            CommentData replyItem = getCommentItem();
            if (replyItem == null)
            {
                return;
            }
            if (replyItem.user != null)
            {
                if (replyItem.user.authorType > 0 && !TextUtils.isEmpty(replyItem.user.authorId))
                {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("origin", "6");
                    RDM.stat("event_D139", map, ReaderApplication.getContext());
                    // Each value is Uri-encoded so a nickname or icon URL containing characters
                    // such as '&' or spaces cannot break the query string.
                    String url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s", Uri.encode(replyItem.user.authorId), Uri.encode(replyItem.user.nick), Uri.encode(replyItem.user.iconUrl));
                    // Failures while running the link are printed, not rethrown, so a bad link
                    // does not crash the click.
                    try
                    {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), url, null);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                } else if (replyItem.user.authorType == 0 && !TextUtils.isEmpty(replyItem.user.uid))
                {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("origin", "3");
                    RDM.stat("event_C286", map, ReaderApplication.getContext());

                    ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), replyItem.user.uid, replyItem.user.nick, replyItem.user.iconUrl, null);
                }
            }
        }
    };

    /**
     * Called from attachView and refresh; reads agreeCount and agreeStatus from the item, so
     * changing those fields and calling refresh is enough to update the display.
     */
    private void attachAgreeView(CommentData replyItem)
    {
        View rootView = getCardRootView();
        LinearLayout comment_layout = (LinearLayout) ViewFinder.find(rootView, R.id.ll_comment_layout);
        // The comment button is always shown, including for topic replies, which lose only the
        // agree part.
        comment_layout.setVisibility(View.VISIBLE);
        comment_layout.setOnClickListener(onCommentClickListener);
        LinearLayout agree_layout = (LinearLayout) ViewFinder.find(rootView, R.id.ll_agree_layout);

        ImageView iv_agree = (ImageView) ViewFinder.find(rootView, R.id.iv_agree);
        TextView txt_agree_count = (TextView) ViewFinder.find(rootView, R.id.tv_agree_count);
        if ("TOPICS_REPLY".equals(cardType))
        {
            agree_layout.setVisibility(View.GONE);
        }
        else
        {
            agree_layout.setVisibility(View.VISIBLE);
            int count = replyItem.agreeCount;
            // A count of 0 or less shows empty text rather than "0".
            txt_agree_count.setText(count <= 0 ? "" : NumberFormatter.format(count));
            agree_layout.setOnClickListener(onAgreeClickListener);
            iv_agree.setOnClickListener(onAgreeClickListener);

            // Status 0 is the agreed state, set by doAgreeOnMainThread; any other value, such as
            // the -1 written on rollback, shows the normal icon.
            switch (replyItem.agreeStatus)
            {
                case 0: // 已经赞了
                    iv_agree.setImageResource(R.drawable.bookclub_agree_press);
                    txt_agree_count.setTextColor(ContextCompat.getColor(ReaderApplication.getContext(), R.color.bookclub_textorange));
                    break;
                default:
                    iv_agree.setImageResource(R.drawable.icon_new_agree_normal);
                    txt_agree_count.setTextColor(ContextCompat.getColor(ReaderApplication.getContext(), R.color.text_color_c103));
                    break;
            }
            // This stat fires on every bind and refresh of a book comment reply, not only on first
            // display.
            if ("BOOK_COMMENT_REPLY".equals(cardType))
            {
                RDM.stat("event_Z443", null, ReaderApplication.getContext());
            }
        }
    }


    /**
     * The per-type stats at the end fire whether or not the user is logged in.
     */
    private View.OnClickListener onAgreeClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (!isLogin())
            {
                if (getEvnetListener() != null)
                {
                    ReaderBaseActivity activity = (ReaderBaseActivity) getEvnetListener().getFromActivity();
                }
            }
            else
            {
                doAgreeOnMainThread();
            }
            if ("BOOK_COMMENT_REPLY".equals(cardType))
            {
                RDM.stat("event_Z444", null, ReaderApplication.getContext());
            } else if ("BOOK_PK_REPLY".equals(cardType))
            {
                RDM.stat("event_Z449", null, ReaderApplication.getContext());
            } else if ("CHAPTER_REPLY".equals(cardType) || "PARA_REPLY".equals(cardType))
            {
                RDM.stat("event_B367", null, ReaderApplication.getContext());
            }
        }
    };

    /**
     * Same path as the card click, but the action's function_type is forced to 10.
     */
    private View.OnClickListener onCommentClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if ("CHAPTER_REPLY".equals(cardType) || "PARA_REPLY".equals(cardType))
            {
                RDM.stat("event_B365", null, ReaderApplication.getContext());
            }

            if (!isLogin())
            {
                if (getEvnetListener() != null)
                {
                    ReaderBaseActivity activity = (ReaderBaseActivity) getEvnetListener().getFromActivity();
                }
            }
            else
            {
                UrlBuilder urlBuilder = new UrlBuilder(null);
                Bundle bundle = urlBuilder.getBundle();
                if (isFakeCard())
                {
                    ReaderToast.makeText(ReaderApplication.getContext(), "正在发送回复，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                fillActionBundle(bundle);
                // Written after fillActionBundle so 10 replaces the 4 or 5 set there.
                bundle.putInt("function_type", 10);
                urlBuilder.doAction(getEvnetListener());
            }
        }
    };

    /**
     * Assigned in the constructor and shared by the reply and quoted-text views.
     */
    private View.OnTouchListener fixClickSpanOnTouchProblemListener;

    /**
     * Shows the quoted original reply. Chapter and paragraph replies show it whenever it exists
     * and hide it when it is missing. Other types show it only when the reply type is 1, and display
     * the "comment lost" text when originReply is null.
     */
    private void attachOriginContent(CommentData replyItem)
    {
        // 原评论部分
        View rootView = getCardRootView();
        CollapseExpandTextView collapseExpandTextView = (CollapseExpandTextView) ViewFinder.find(rootView, R.id.tv_reply_reply_content);
        // Chapter and paragraph replies always try to show the original; other types need reply
        // type 1.
        boolean isPartReply = "CHAPTER_REPLY".equals(cardType) || "PARA_REPLY".equals(cardType); // 是否是段评或者章评的回复,只有这种有关联的原评论的业务要影藏原评论
        if (!isPartReply && replyItem.type != 1)
        {
            collapseExpandTextView.setVisibility(View.GONE);
        }
        else
        {
            collapseExpandTextView.setVisibility(View.VISIBLE);
            if (replyItem.originReply == null)
            {
                if (isPartReply)
                {
                    collapseExpandTextView.setVisibility(View.GONE);
                }
                else
                {
                    // Non-part types with type 1 but no original show the comment-lost text
                    // instead of hiding the view.
                    collapseExpandTextView.setContentText(R.string.comment_lost_text);
                }
            }
            else
            {
                ReplySpanUtil.ReplyPart userReplyPart = null;
                ReplySpanUtil.ReplyPart userReplyedPart = null;
                // The reply's own target is built whenever a nickname exists, whatever the reply
                // type, so the quote can name both sides.
                if (!TextUtils.isEmpty(replyItem.userNick))
                {
                    boolean isReplyAuthor = replyItem.isReplyAuthor;
                    String replyedUid = isReplyAuthor ? replyItem.replyAuthorId : replyItem.repliedUid;
                    userReplyPart = new ReplySpanUtil.ReplyPart(replyItem.userNick, replyedUid, isReplyAuthor);
                }

                if (replyItem.originReply != null && !TextUtils.isEmpty(replyItem.originReply.getRepliedNick()))
                {
                    userReplyedPart = new ReplySpanUtil.ReplyPart(replyItem.originReply.getRepliedNick(), replyItem.originReply.isReplyAuthor() ? replyItem.originReply.getReplyAuthorId() : replyItem.originReply.getReplyUid(), replyItem.originReply.isReplyAuthor());
                }

                BookViewBinder.bind(collapseExpandTextView, new DeviceStatData());

                // The original's content is merged with both reply parts; the view's current text
                // size is passed so the added spans match the body.
                collapseExpandTextView.setContentText(ReplySpanUtil.buildQuoteWithSource(getEvnetListener().getFromActivity(),
                        replyItem.originReply.getContent(), userReplyPart, userReplyedPart, collapseExpandTextView.getContentTextSize(), true));

                collapseExpandTextView.setOnContentTextTouchListener(fixClickSpanOnTouchProblemListener);

                // Expansion state is written back into the item, so it survives when the card is
                // rebound to a recycled view.
                collapseExpandTextView.setOnCollapseExpandStateChangeListener(new CollapseExpandTextView.CollapseExpandStateListener()
                {
                    @Override
                    public void onExpand()
                    {
                        replyItem.isExpanded = true;
                    }

                    @Override
                    public void onCollapse()
                    {
                        replyItem.isExpanded = false;
                    }
                });

                // Restores the stored state after the listener is attached.
                collapseExpandTextView.setIsExpand(replyItem.isExpanded);
            }
        }
    }

    /**
     * The "reply to" prefix is built only when the reply type is 1 and a replied nickname exists. The
     * linked uid is the author id when the reply targets the author.
     */
    private void attachReplyContent(CommentData replyItem)
    {
        TextView txt_replycontent = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_reply_content); // 回复 + 内容
        ReplySpanUtil.ReplyPart replyPart = null;
        if (replyItem.type == 1 && !TextUtils.isEmpty(replyItem.userNick))
        {
            boolean isReplyAuthor = replyItem.isReplyAuthor;
            String replyedUid = isReplyAuthor ? replyItem.replyAuthorId : replyItem.repliedUid;
            replyPart = new ReplySpanUtil.ReplyPart(replyItem.userNick, replyedUid, isReplyAuthor);
        }

        // Reply flag and top-reply state are passed with the content so the prefix and flag spans
        // are built into one text.
        txt_replycontent.setText(ReplySpanUtil.buildReplyFollowupFlags(getEvnetListener().getFromActivity(),
                replyItem.getReplyFlag(), replyItem.isTopReply(), replyItem.content, replyPart, txt_replycontent.getTextSize()));
        // 让 ClickableSpan 能正确响应点击
        txt_replycontent.setOnTouchListener(fixClickSpanOnTouchProblemListener);
    }

    /**
     * Shows medals only for book comment, chapter and paragraph replies, the PK camp icon only for
     * PK replies, and at most an owner badge for book list replies; other tags leave the views
     * unchanged.
     */
    private void customUserMark(LinearLayout resumeContainer, CommentData baseCommentItem)
    {
        // Inflates the medal layout once; later binds find the existing children.
        if (resumeContainer.getChildCount() == 0)
        {
            LayoutInflater.from(resumeContainer.getContext()).inflate(R.layout.layout_common_reply_card_user_mark, resumeContainer, true);
        }

        boolean userLevelShow = baseCommentItem.user.activeLevel > 0;
        // Fan level 0 still shows a medal, while activity and rich levels need a value above 0.
        boolean fanLevelShow = baseCommentItem.user.fanLevel >= 0;
        boolean richLevelShow = baseCommentItem.user.userLevel > 0;
        boolean monthVipShow = baseCommentItem.user.vipType == 1;
        boolean yearVipShow = baseCommentItem.user.vipType == 2;
        boolean adminShow = baseCommentItem.user.adminType > 0;
        boolean kolTagShow = !TextUtils.isEmpty(baseCommentItem.user.kolInfo);
        boolean authorShow = baseCommentItem.user.authorFlag != 0;

        // Parallel to viewOrders below: index i of both arrays is the same medal (admin, KOL, year
        // VIP, activity, fan, month VIP, rich), so reordering one without the other pairs flags
        // with the wrong views.
        boolean[] layoutsShow = {adminShow, kolTagShow, yearVipShow, userLevelShow, fanLevelShow, monthVipShow, richLevelShow};

        int shownLayoutsCount = 0;
        // With admin, year VIP, activity, fan and rich all set, the first four in viewOrders order
        // are shown and rich is hidden.
        int MAX_LAYOUT_SHOW = 4; // 最多显示的勋章数量

        ImageView ivAuthor = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_author_mark);
        ImageView ivAdmin = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_admin_mark);
        KOLLayout kolMarkLayout = (KOLLayout) ViewFinder.find(resumeContainer, R.id.layout_kol_mark);
        ImageView ivYearVip = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_year_vip_mark);
        ImageView ivActivity = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_act_level_mark);
        ImageView ivFan = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_fans_level_mark);
        ImageView ivMonthVip = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_month_vip_mark);
        ImageView ivRich = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_user_level_mark);
        ImageView ivPkCamp = (ImageView) ViewFinder.find(resumeContainer, R.id.iv_pk_mark);
        View[] viewOrders = {ivAdmin, kolMarkLayout, ivYearVip, ivActivity, ivFan, ivMonthVip, ivRich};
        // Different order from viewOrders: the first visible medal in this order, not in display
        // order, gets the 6dp left margin.
        View[] marginView = {ivActivity, ivFan, ivRich, ivMonthVip, ivYearVip, ivAdmin, kolMarkLayout}; // 设置 margin

        if ("BOOK_COMMENT_REPLY".equals(cardType) || "CHAPTER_REPLY".equals(cardType) || "PARA_REPLY".equals(cardType))
        {
            // For these types an author flag hides every other medal and shows only the author
            // tag.
            if (authorShow)
            {
                ivAuthor.setVisibility(View.VISIBLE);
                ivAuthor.setImageResource(R.drawable.bookclub_comment_user_tag_author);
                for (View v : viewOrders)
                {
                    v.setVisibility(View.GONE);
                }
                // 设置左边距
                MarginLayoutParams layoutParams = (MarginLayoutParams) ivAuthor.getLayoutParams();
                layoutParams.setMargins(Utility.dip2px(6), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                ivAuthor.setLayoutParams(layoutParams);
            }
            else
            {
                for (int i = 0; i < viewOrders.length; i++)
                {
                    View quLayout = viewOrders[i];
                    // A medal is shown only if its flag is set and fewer than four are already
                    // shown; the rest are hidden so a reused view does not keep stale medals.
                    if (layoutsShow[i] && shownLayoutsCount < MAX_LAYOUT_SHOW)
                    {
                        quLayout.setVisibility(View.VISIBLE);
                        if (quLayout == kolMarkLayout)
                        {
                            kolMarkLayout.setFromActivity(getEvnetListener().getFromActivity());
                            kolMarkLayout.setData(baseCommentItem.user.kolInfo, 0);
                        }
                        else if (quLayout == ivActivity)
                        {
                            ivActivity.setImageResource(getActivityLevelIconId(baseCommentItem.user.activeLevel));
                        }
                        else if (quLayout == ivFan)
                        {
                            ivFan.setImageResource(getFanLevelIconId(baseCommentItem.user.fanLevel));
                        }
                        else if (quLayout == ivRich)
                        {
                            ivRich.setImageLevel(Utility.getUserLevelImageLevel(baseCommentItem.user.userLevel));
                        }
                        shownLayoutsCount++;
                    }
                    else
                    {
                        quLayout.setVisibility(View.GONE);
                    }
                }

                // The left-margin step is skipped when no medal is shown.
                if (shownLayoutsCount > 0)
                {
                    for (View layout : marginView)
                    {
                        if (layout.getVisibility() == View.VISIBLE)
                        {
                            // 第一个可见的勋章设置左边距
                            MarginLayoutParams layoutParams = (MarginLayoutParams) layout.getLayoutParams();
                            layoutParams.setMargins(Utility.dip2px(6), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                            layout.setLayoutParams(layoutParams);
                            break;
                        }
                    }
                }

                ivAuthor.setVisibility(View.GONE);
            }
            ivPkCamp.setVisibility(View.GONE);
        } else if ("BOOK_PK_REPLY".equals(cardType))
        {
            ivAuthor.setVisibility(View.GONE);
            for (View v : viewOrders)
            {
                v.setVisibility(View.GONE);
            }
            ivPkCamp.setVisibility(View.VISIBLE);
            switch (baseCommentItem.pkCamp)
            {
                case 1:
                    ivPkCamp.setImageResource(R.drawable.pk_camp_red);
                    break;
                case 2:
                    ivPkCamp.setImageResource(R.drawable.pk_camp_blue);
                    break;
                default:
                    ivPkCamp.setVisibility(View.GONE);
                    break;
            }
            // 设置左边距
            MarginLayoutParams layoutParams = (MarginLayoutParams) ivPkCamp.getLayoutParams();
            layoutParams.setMargins(Utility.dip2px(6), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            ivPkCamp.setLayoutParams(layoutParams);
        } else if ("BOOK_LIST_REPLY".equals(cardType))
        {
            // Book list replies with a ctype other than 10 leave the medal views as they already
            // were.
            if (ctype == 10)
            {
                if (authorShow)
                {
                    ivAuthor.setVisibility(View.VISIBLE);
                    ivAuthor.setImageResource(R.drawable.bg_booklist_master);
                    // 设置左边距
                    MarginLayoutParams layoutParams = (MarginLayoutParams) ivAuthor.getLayoutParams();
                    layoutParams.setMargins(Utility.dip2px(6), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                    ivAuthor.setLayoutParams(layoutParams);
                }
                else
                {
                    ivAuthor.setVisibility(View.GONE);
                }
                for (View v : viewOrders)
                {
                    v.setVisibility(View.GONE);
                }
                ivPkCamp.setVisibility(View.GONE);
            }
        } else if ("TOPICS_REPLY".equals(cardType))
        {
            ivAuthor.setVisibility(View.GONE);

            for (View v : viewOrders)
            {
                v.setVisibility(View.GONE);
            }
            ivPkCamp.setVisibility(View.GONE);

        }
    }

    private Animation agreeAnim;

    private Animation canntAgreeAnim;

    Handler mainHandler;

    public boolean isPlaceholder()
    {
        return isPlaceholder;
    }

    private int getReplyStatus(CommentData commentItem)
    {
        return 1;
    }

    /**
     * Fills the caller's bundle in place; for a card with no item it adds nothing. Function type
     * is 5 for PK, chapter and paragraph replies and 4 with the keyboard flag for the other three,
     * while other tags get none.
     */
    private void fillActionBundle(Bundle bundle)
    {
        CommentData replyItem = getCommentItem();
        if (replyItem == null)
        {
            return;
        }
        if ("BOOK_PK_REPLY".equals(cardType) || "CHAPTER_REPLY".equals(cardType) || "PARA_REPLY".equals(cardType))
        {
            bundle.putInt("function_type", 5);
        } else if ("BOOK_COMMENT_REPLY".equals(cardType) || "BOOK_LIST_REPLY".equals(cardType) || "TOPICS_REPLY".equals(cardType))
        {
            bundle.putInt("function_type", 4);
            bundle.putBoolean("SHOWKEYBOARD", true);
        }
        bundle.putInt("UNION_TYPE", replyItem.unionType);
        bundle.putString("REPLY_ID", replyItem.replyId);
        bundle.putString("REPLY_USER_NAME", replyItem.user.nick);
        bundle.putString("REPLY_UID", replyItem.user.uid);
        bundle.putInt("REPLY_USER_BLACK", replyItem.user.blackState);
        bundle.putString("BID", String.valueOf(replyItem.bookId));
        bundle.putString("COMMENT_ID", replyItem.commentId);
        bundle.putString("PARA_TYPE_COMMENT_UID", mCommentUid);

        bundle.putBoolean("is_reply", true);

        // -1 marks "not a part reply", so key_recomment_type is written only for paragraph and
        // chapter replies.
        int recomment_type = -1;
        if ("PARA_REPLY".equals(cardType))
        { // 段评
			// Reply type 1 (a reply to a reply) maps to 8 for paragraphs and 6 for chapters.
			// Otherwise the values are 7 and 5.
			recomment_type = replyItem.type == 1 ? 8 : 7;// 段评的回复
        } else if ("CHAPTER_REPLY".equals(cardType))
        { // 章评
			recomment_type = replyItem.type == 1 ? 6 : 5;// 章评的回复
        }

        if (recomment_type != -1)
        {
            bundle.putInt("key_recomment_type", recomment_type);
        }

        // The bottom of the card in window coordinates: a card whose top is at y 300 and whose
        // height is 120 gives 420.
        int replyCardPosition[] = new int[2];
        if (getCardRootView() != null)
        {
            getCardRootView().getLocationInWindow(replyCardPosition);
            bundle.putInt("PARA_TYPE_REPLY_CARD_POSITION", replyCardPosition[1] + getCardRootView().getHeight());
        }

        // Uses the base class's getCtype, not the ctype field.
        bundle.putInt("CTYPE", getCtype());

        bundle.putInt("REPLY_STATUS", getReplyStatus(replyItem));

        if ("TOPICS_REPLY".equals(cardType) || "BOOK_LIST_REPLY".equals(cardType) || "BOOK_COMMENT_REPLY".equals(cardType))
        {
            bundle.putBoolean("IS_TOPREPLY", replyItem.isTopReply());
        }
        if ("BOOK_PK_REPLY".equals(cardType) || ("CHAPTER_REPLY".equals(cardType)) || "PARA_REPLY".equals(cardType))
        {
            bundle.putInt("REPLY_TYPE", 1);
        }

        if ("BOOK_LIST_REPLY".equals(cardType))
        {
            bundle.putInt("REPLY_FROM", 1001);
        }

        //段评评论及章评评论状态传递。
        if ("CHAPTER_REPLY".equals(cardType) || "PARA_REPLY".equals(cardType))
        {
            ReplyItem replyItemItem = new ReplyItem();
            try
            {
                JSONObject replyItemJson = new JSONObject();
                replyItemJson.put("repliednick", replyItem.userNick);
                replyItemJson.put("content", replyItem.content);

                JSONObject jsonUser = new JSONObject();
                jsonUser.put("uid", replyItem.user.uid);
                jsonUser.put("nickname", replyItem.user.nick);

                replyItemJson.put("user", jsonUser);
                replyItemItem.parseData(replyItemJson);
            }
            catch (Exception e)
            {
                // On a parse error the message is logged and the partly filled item is still put
                // in the bundle.
                Logger.e(TAG, e.getMessage());
            }
            bundle.putParcelable("REPLY_ORIGIN_REPLY", replyItemItem);
        }
    }

    /**
     * Rolls back an optimistic agree; run on the main thread through the three UnAgree runnables.
     * The failure toast is shown before any check, even when the reply id is empty.
     */
    final void doUnAgreeOnMainThread(CommentData commentItem)
    {
        synchronized (CommonReplyCard.class)
        {
            ReaderToast.makeText(ReaderApplication.getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
            if (TextUtils.isEmpty(commentItem.replyId))
                return;
            // 同步状态
            ImageView iv_agree = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_agree);
            TextView txt_agree_count = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_agree_count);
            if (iv_agree == null || txt_agree_count == null)
                return;
            // Only an agreed item with a count of at least 1 is decremented, so the count never
            // drops below 0; e.g. 1 becomes 0 and the text is cleared.
            if (commentItem.agreeStatus == 0)
            {
                int count = commentItem.agreeCount;
                if (count >= 1)
                {
                    commentItem.agreeCount = --count;
                    txt_agree_count.setText(count <= 0 ? "" : NumberFormatter.format(count));
                }
            }

            iv_agree.setImageResource(R.drawable.icon_new_agree_normal);
            txt_agree_count.setTextColor(ContextCompat.getColor(ReaderApplication.getContext(), R.color.text_color_c103));
            // -1 leaves the item in the non-agreed state that attachAgreeView draws with the
            // normal icon.
            commentItem.agreeStatus = -1;
            // 这里发送一个刷新同步数据的通知
            notifyRefreshOtherSameCard();
        }
    }

    /**
     * The stat fires before any check, even when there is no item or the reply is still being
     * sent.
     */
    public void doAgreeOnMainThread()
    {
        RDM.stat("event_C177", null, ReaderApplication.getContext());
        CommentData commentItem = getCommentItem();
        if (commentItem == null)
            return;
        if (isFakeCard())
        {
            ReaderToast.makeText(ReaderApplication.getContext(), "正在发送回复，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (CommonReplyCard.class)
        {
            final ImageView iv_agree = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_agree);
            TextView txt_agree_count = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_agree_count);
            View agree_layout = ViewFinder.find(getCardRootView(), R.id.ll_agree_layout);
            // Already agreed: the icon shakes and no request is sent; the icon is unclickable
            // while the shake runs.
            if (commentItem.agreeStatus == 0)
            {
                if (iv_agree != null)
                {
                    iv_agree.startAnimation(canntAgreeAnim);
                    canntAgreeAnim.setAnimationListener(new Animation.AnimationListener()
                    {
                        @Override
                        public void onAnimationStart(Animation animation)
                        {
                            iv_agree.setClickable(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation)
                        {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                            iv_agree.setClickable(true);
                        }
                    });
                }

            }
            else
            {
                // Optimistic update: status and count change before the request returns, and
                // ReplyPraiseCallback reverts them on failure. The count is only raised when the
                // count view exists; e.g. 4 becomes 5.
                commentItem.agreeStatus = 0;
                if (txt_agree_count != null)
                {
                    int count = commentItem.agreeCount + 1;
                    commentItem.agreeCount = count;
                    txt_agree_count.setText(count <= 0 ? "" : NumberFormatter.format(count));
                }
                if (iv_agree != null)
                {
                    iv_agree.setImageResource(R.drawable.bookclub_agree_press);
                    AgreePopupWindow.createAgreeAnim(getEvnetListener().getFromActivity(), iv_agree, agree_layout, true);
                }

                // The callback keeps this card and this exact item, so a rollback touches the item
                // that was agreed even if the card's item changes later.
                ReplyPraiseCallback callback = new ReplyPraiseCallback(this, commentItem);
                // Paragraph replies send only the reply id; every other type sends book id, reply
                // id and ctype.
                if ("PARA_REPLY".equals(cardType))
                {
                    ParaCommentPraiseTask paraiseTask = new ParaCommentPraiseTask(commentItem.replyId, callback);
                    ReaderTaskExecutor.getInstance().execute(paraiseTask);
                }
                else
                {
                    ChapterEndParaiseTask paraiseTask = new ChapterEndParaiseTask(callback, commentItem.bookId, commentItem.replyId, getCtype());
                    ReaderTaskExecutor.getInstance().execute(paraiseTask);
                }

            }
            // Runs in both branches, so the count turns orange even on the already-agreed shake
            // path.
            if (txt_agree_count != null)
            {
                txt_agree_count.setTextColor(ContextCompat.getColor(ReaderApplication.getContext(), R.color.bookclub_textorange));
            }
        }
    }

    /**
     * Sends function_type 1001 with sub-action "refresh" carrying the current count and status,
     * the same values refreshAgreeView accepts; hashCode identifies the sender and the reply id
     * identifies which cards hold the same reply.
     */
    private void notifyRefreshOtherSameCard()
    {
        CommentData replyItem = getCommentItem();
        if (replyItem == null)
            return;
        Bundle info = new Bundle();
        info.putInt("function_type", 1001);
        info.putString("key_sub_action", "refresh");
        info.putInt("key_agree", replyItem.agreeCount);
        info.putInt("key_agree_status", replyItem.agreeStatus);
        info.putInt("key_card_hashcode", hashCode());
        info.putString("key_replyid", replyItem.replyId);
        if (getEvnetListener() != null)
            getEvnetListener().doFunction(info);
    }

    /**
     * Same shape as the refresh notice but with sub-action "resave" and no counts; posted by
     * ResaveDataRunnable after a successful praise.
     */
    final void notifyResaveData()
    {
        CommentData replyItem = getCommentItem();
        if (replyItem == null)
            return;
        Bundle info = new Bundle();
        info.putInt("function_type", 1001);
        info.putString("key_sub_action", "resave");
        info.putInt("key_card_hashcode", hashCode());
        info.putString("key_replyid", replyItem.replyId);
        if (getEvnetListener() != null)
            getEvnetListener().doFunction(info);
    }

    private void initAnim()
    {
        // agreeAnim is loaded here alongside canntAgreeAnim.
        agreeAnim = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.agreescale_out);
        canntAgreeAnim = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.hasagree_shake);
    }

    @Override
    public String replyId()
    {
        CommentData replyItem = getCommentItem();
        // Returns an empty string rather than null when there is no item.
        return replyItem == null ? "" : replyItem.replyId;
    }

    @Override
    public void refreshAgreeView(int count, int status)
    {
        // Overwrites the item's agree state, then redraws only the agree area through refresh;
        // nothing is drawn before the view exists.
        CommentData replyItem = getCommentItem();
        if (replyItem == null)
            return;
        replyItem.agreeCount = count;
        replyItem.agreeStatus = status;
        refresh();
    }

    @Override
    public void resaveData()
    {
        try
        {
            // A JSONException from doReSave is printed and swallowed.
            doReSave();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public int getUnionType()
    {
        CommentData replyItem = getCommentItem();
        // -1 when the card has no item.
        return replyItem == null ? -1 : replyItem.unionType;
    }

    public void setBestReply(int best)
    {
        CommentData replyItem = getCommentItem();
        if (replyItem != null)
        {
            replyItem.bestReply = best;
        }
    }

    public boolean isFakeCard()
    {
        CommentData replyItem = getCommentItem();
        // True with no item or with a reply id containing "client_fake"; clicks and agrees are
        // refused while it holds.
        return replyItem == null || (!TextUtils.isEmpty(replyItem.replyId) && replyItem.replyId.contains("client_fake"));
    }

    public boolean isBestReply()
    {
        CommentData replyItem = getCommentItem();
        // Reads the item's own top-reply state, not the flag set by setTopReply.
        return replyItem != null && replyItem.isTopReply();
    }

    public void setTopReply(boolean top)
    {
        // Must be called before parseData to affect the card id.
        this.isTopReply = top;
    }

    public boolean isTopReply()
    {
        return isTopReply;
    }

    public void setInHotList(boolean inHotList)
    {
        // Must also be called before parseData; it takes precedence over the top flag.
        this.isInHotList = inHotList;
    }

    public boolean isInHotList()
    {
        return isInHotList;
    }
}
