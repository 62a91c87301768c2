/*
 * Renders one comment card. The constructor inflates the layout and caches its child views once,
 * and setViewData fills those views from a CommentData on each bind. A bind first runs
 * bindUserMarks, which picks the user badges to show and which one gets the leading margin. It
 * then loads the avatar and sets the author and highlight icons, the title and prize row, the
 * content text, the like and reply counts, the rating, and the picture and topic rows. Each view
 * whose visibility is touched has it set on every bind, so a reused card keeps no visibility from
 * the previous comment.
 */
package com.qq.reader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.view.CommentPicsView;
import com.qq.reader.module.topiccomment.view.TopicCommentTagView;
import com.qq.reader.widget.UserCircleImageView;
import com.qq.reader.widget.kol.KOLLayout;

import unnamed.ReaderApplication;
import unnamed.ReplySpanUtil;
import unnamed.NumberFormatter;
import unnamed.DataBindableView;
import unnamed.CommentData;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.ViewFinder;
import unnamed.TextFormatter;

public class CommentItemView extends FrameLayout
        implements DataBindableView<CommentData> {
    /**
     * Built once per card and shared by every bind. It is attached to the content view only when
     * the comment has content text.
     */
    public final View.OnTouchListener touchListener = ReplySpanUtil.createTextClickListener();

    public UserCircleImageView avatarImage;
    public ImageView avatarMask;
    public TextView publishTime;
    public TextView replySource;
    public ImageView authorFootprint;
    public ImageView excellentComment;
    public TextView userName;
    public TextView title;
    public LinearLayout titleContainer;
    public TextView content;
    public TextView activityTag;
    public LinearLayout rewardContainer;
    public TextView prizeDescription;
    public TextView agreeText;
    public TextView replyText;
    public LinearLayout ratingContainer;
    public RatingBar ratingBar;
    public TextView ratingText;
    public CommentPicsView commentPics;
    public TopicCommentTagView topicTag;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The layout is inflated with this view as the attached
     * parent before findViews runs, because the ids it looks up exist only after inflation.
     */
    public CommentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.comment_card_1_item, this, true);
        findViews();
    }

    /**
     * Delegates the activity level to Utility for a drawable resource id. This method and
     * getFansLevelIcon are not final, so a subclass can change the icons that bindUserMarks uses.
     */
    public int getActLevelIcon(int actLevel) {
        return Utility.getActLevelIconRes(actLevel);
    }

    public int getFansLevelIcon(int fansLevel) {
        return Utility.getFansLevelIconRes(fansLevel);
    }

    /**
     * Must run after inflation. These public fields are assigned only here.
     */
    public final void findViews() {
        this.avatarImage = ViewFinder.find(this, R.id.avatar_img);
        this.avatarMask = ViewFinder.find(this, R.id.avatar_img_mask);
        this.publishTime = ViewFinder.find(this, R.id.tv_comment_publish_time);
        this.replySource = ViewFinder.find(this, R.id.tv_reply_source);
        this.authorFootprint = ViewFinder.find(this, R.id.img_author_footprint);
        this.excellentComment = ViewFinder.find(this, R.id.img_excellent_comment);
        this.userName = ViewFinder.find(this, R.id.username);
        this.title = ViewFinder.find(this, R.id.title);
        this.titleContainer = ViewFinder.find(this, R.id.title_container);
        this.content = ViewFinder.find(this, R.id.content);
        this.activityTag = ViewFinder.find(this, R.id.activity_tag);
        this.rewardContainer = ViewFinder.find(this, R.id.reward_container);
        this.prizeDescription = ViewFinder.find(this, R.id.tv_description_prize_event);
        this.agreeText = ViewFinder.find(this, R.id.agree_text);
        this.replyText = ViewFinder.find(this, R.id.reply_text);
        this.ratingContainer = ViewFinder.find(this, R.id.rating_container);
        this.ratingBar = ViewFinder.find(this, R.id.bookclub_ratingbar);
        this.ratingText = ViewFinder.find(this, R.id.bookclub_ratingbar_text);
        this.commentPics = ViewFinder.find(this, R.id.comment_pics);
        this.topicTag = ViewFinder.find(this, R.id.topic_tag);
    }

    public ImageView getIvAvatarMask() {
        return avatarMask;
    }

    public TopicCommentTagView getTvTopic() {
        return topicTag;
    }

    public TextView getTvUserName() {
        return userName;
    }

    /**
     * An author gets only the author badge. For anyone else, the seven badge flags are walked in
     * show order and at most four badges become visible, so show order is the priority. For
     * example, with admin, year VIP, activity, fans and user level all set, the first four are
     * shown and user level is hidden. The first visible badge in sortedMarks order then gets the
     * 6dp left margin.
     */
    public final void bindUserMarks(View root, CommentData data) {
        UserNode user = data.user;
        // Each slot lines up with the same index in marks below. Reordering one array without the
        // other shows the wrong badge for a flag.
        boolean[] show = new boolean[7];
        boolean isAdmin = user.adminLevel > 0;
        boolean isAuthor = user.author != 0;
        boolean isActLevelShow = user.actLevel > 0;
        // Unlike the other levels, a fans level of 0 still counts as shown, so only a negative
        // value hides it.
        boolean isFansLevelShow = user.fansLevel >= 0;
        boolean isUserLevelShow = user.userLevel > 0;
        // A vipType of 2 sets the year-VIP slot and 1 sets the VIP slot; any other value sets
        // neither.
        boolean isYearVip = user.vipType == 2;
        boolean isVip = user.vipType == 1;
        show[0] = isAdmin;
        show[1] = !TextUtils.isEmpty(user.kolIds);
        show[2] = isYearVip;
        show[3] = isActLevelShow;
        show[4] = isFansLevelShow;
        show[5] = isVip;
        show[6] = isUserLevelShow;

        LinearLayout userMarksContainer = ViewFinder.find(root, R.id.ll_user_mark);
        ImageView authorMarkView = ViewFinder.find(userMarksContainer, R.id.iv_author_mark);
        ImageView adminMarkView = ViewFinder.find(userMarksContainer, R.id.iv_admin_mark);
        KOLLayout kolContainerView = ViewFinder.find(userMarksContainer, R.id.layout_kol_mark);
        ImageView yearVipMarkView = ViewFinder.find(userMarksContainer, R.id.iv_year_vip_mark);
        ImageView actLevelView = ViewFinder.find(userMarksContainer, R.id.iv_act_level_mark);
        ImageView fansLevelView = ViewFinder.find(userMarksContainer, R.id.iv_fans_level_mark);
        ImageView vipView = ViewFinder.find(userMarksContainer, R.id.iv_month_vip_mark);
        ImageView userLevelView = ViewFinder.find(userMarksContainer, R.id.iv_user_level_mark);
        ImageView pkMarkView = ViewFinder.find(userMarksContainer, R.id.iv_pk_mark);

        //标签View，与show同一顺序
        View[] marks = new View[]{adminMarkView, kolContainerView, yearVipMarkView, actLevelView, fansLevelView, vipView, userLevelView};
        //标签View的展示顺序，第一个可见的标签加左边距
        View[] sortedMarks = new View[]{actLevelView, fansLevelView, userLevelView, vipView, yearVipMarkView, adminMarkView, kolContainerView};

        // The author path hides all seven badges and the PK badge, then returns early, so the
        // four-badge limit and the sorted margin pass are skipped.
        if (isAuthor) {
            authorMarkView.setVisibility(View.VISIBLE);
            authorMarkView.setImageResource(R.drawable.bookclub_comment_user_tag_author);
            for (int i = 0; i < marks.length; i++) {
                marks[i].setVisibility(View.GONE);
            }
            // Assumes the author badge's layout params are margin params. Only the left margin
            // changes; the other three are written back as they were.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)authorMarkView.getLayoutParams();
            params.setMargins(Utility.dip2px(6), params.topMargin, params.rightMargin, params.bottomMargin);
            authorMarkView.setLayoutParams(params);
            pkMarkView.setVisibility(View.GONE);
            return;
        }
        int count = 0;
        // Math.min(show.length, 7) evaluates to 7, which is the length of both show and marks.
        for (int i = 0; i < Math.min(show.length, 7); i++) {
            // Once four badges are visible, every later flagged badge falls into the else branch
            // and is hidden, just like an unflagged one.
            if (show[i] && count < 4) {
                marks[i].setVisibility(View.VISIBLE);
                // Views are matched by identity to choose how each is filled. The admin, year-VIP
                // and VIP badges get no image call and keep whatever image they already have.
                if (marks[i] == kolContainerView) {
                    kolContainerView.setData(user.kolIds, 0);
                } else if (marks[i] == actLevelView) {
                    actLevelView.setImageResource(getActLevelIcon(user.actLevel));
                } else if (marks[i] == fansLevelView) {
                    fansLevelView.setImageResource(getFansLevelIcon(user.fansLevel));
                } else if (marks[i] == userLevelView) {
                    // The user level badge is switched by drawable level, not by resource id.
                    userLevelView.setImageLevel(Utility.getUserLevelImageLevel(user.userLevel));
                }

                count++;
            } else {
                marks[i].setVisibility(View.GONE);
            }
        }
        // With no badge visible there is nothing to offset. Each bind sets the left margin of one
        // view only; margins set on other badges by earlier binds stay as they were.
        if (count > 0) {
            for (int i = 0; i < sortedMarks.length; i++) {
                if (sortedMarks[i].getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)sortedMarks[i].getLayoutParams();
                    params.setMargins(Utility.dip2px(6), params.topMargin, params.rightMargin, params.bottomMargin);
                    sortedMarks[i].setLayoutParams(params);
                    break;
                }
            }
        }
        // Reached only for non-authors, so an author badge made visible by an earlier bind of this
        // view is hidden again.
        authorMarkView.setVisibility(View.GONE);
        pkMarkView.setVisibility(View.GONE);
    }

    /**
     * Expects data.user to be non-null, because bindUserMarks, the avatar load and the name line
     * all read it. Badges are bound against this view's own hierarchy.
     */
    @Override
    public void setViewData(CommentData data) {
        bindUserMarks(this, data);
        // avatar
        ImageLoader3.with(getContext())
                .load(data.user.avatarUrl, avatarImage, ImageOptions.getDefault().placeholder(data.user.avatarPlaceholder));
        // The publish time and reply source views are hidden on every bind and are never filled
        // here.
        publishTime.setVisibility(View.GONE);
        replySource.setVisibility(View.GONE);
        // If both are true, an author comment wins over an author reply.
        if (data.isAuthorComment() || data.isAuthorReply()) {
            authorFootprint.setVisibility(View.VISIBLE);
            if (data.isAuthorComment()) {
                authorFootprint.setImageResource(R.drawable.icon_author_comment_tag);
            } else {
                authorFootprint.setImageResource(R.drawable.bookclub_author_tag);
            }
        } else {
            authorFootprint.setVisibility(View.GONE);
        }
        // A selected comment gets the selected tag; otherwise 100 or more replies shows the hot
        // tag. For an unselected comment, 100 replies shows the hot icon and 99 hides the view.
        if (data.isSelected() || data.replyCount >= 100) {
            excellentComment.setVisibility(View.VISIBLE);
            if (data.isSelected()) {
                excellentComment.setImageResource(R.drawable.bookclub_theselected_comment_tag);
            } else {
                excellentComment.setImageResource(R.drawable.icon_hot_comment_tag);
            }
        } else {
            excellentComment.setVisibility(View.GONE);
        }

        userName.setText(data.user.name);
        // The colour is a selector list, so the name colour can follow the view's state.
        userName.setTextColor(ReaderApplication.getApp().getResources().getColorStateList(R.color.usename_textcoolor_selector));

        // With a title, the content is limited to four lines; without one it is unbounded. Both
        // branches set the limit, so a reused card never keeps the previous card's limit.
        if (!TextUtils.isEmpty(data.title)) {
            title.setText(data.title);
            title.setVisibility(View.VISIBLE);
            content.setMaxLines(4);
        } else {
            title.setVisibility(View.GONE);
            content.setMaxLines(Integer.MAX_VALUE);
        }

        if (data.hasPrize) {
            activityTag.setVisibility(View.VISIBLE);
            rewardContainer.setVisibility(View.VISIBLE);
            prizeDescription.setText(data.prizeText);
        } else {
            activityTag.setVisibility(View.GONE);
            rewardContainer.setVisibility(View.GONE);
        }

        // The container collapses only when there is neither a title nor a prize; either one alone
        // keeps it visible.
        if (TextUtils.isEmpty(data.title) && !data.hasPrize) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }
        // When the content text is empty, the content view's text is cleared and its touch
        // listener is left as it is.
        if (!TextUtils.isEmpty(data.contentText)) {
            content.setOnTouchListener(touchListener);
            content.setText(TextFormatter.format(ReaderApplication.getApp(), data.contentText, content.getTextSize()));
        } else {
            content.setText("");
        }
        // Both counts pass through NumberFormatter before the fixed Chinese labels are prefixed.
        agreeText.setText("赞" + NumberFormatter.format(data.likeCount));
        replyText.setText("回复" + NumberFormatter.format(data.replyCount));
        // A rating below 1.0 hides the whole row, so 0.5 hides it and 1.0 shows it.
        if (data.getRating() < 1.0f) {
            ratingContainer.setVisibility(View.GONE);
        } else {
            ratingContainer.setVisibility(View.VISIBLE);
            ratingBar.setRating(data.getRating());
            ratingText.setText(data.getRatingText());
        }
        // The boolean returned by hasPics and by bindTextOnly decides whether each row is visible.
        commentPics.setVisibility(commentPics.hasPics(data.picUrls) ? View.VISIBLE: View.GONE);
        topicTag.setVisibility(topicTag.bindTextOnly(data.topicList) ? View.VISIBLE: View.GONE);
    }
}
