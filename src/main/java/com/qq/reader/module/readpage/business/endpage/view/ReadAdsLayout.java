/*
 * Shows one of three end-page cards for a book: a recommended booklist, a featured comment, or a
 * weekly activity rank entry with a user's icon, nickname, rank and points. attachData parses the
 * JSON payload into the booklist and comment info objects and into the rank fields. bindView then
 * hides all three cards and binds at most one, choosing by pinned flags, present ids and show
 * times. Each bound card logs an exposure stat, the booklist and comment cards record which item
 * was shown, and click handlers open pages and log click stats. setTextColor re-themes all text
 * from one base color.
 */
package com.qq.reader.module.readpage.business.endpage.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;
import com.qq.reader.view.QRImageView;
import com.qq.reader.widget.UserCircleImageView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BookSheetInfo;
import unnamed.CommentInfo;
import unnamed.ColorUtil;
import unnamed.DrawableCompatHelper;
import unnamed.EndPageDataView;
import unnamed.EndPageThemeable;
import unnamed.ImageLoadHelper;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import com.qq.reader.component.logger.Logger;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.Task2;

public class ReadAdsLayout extends RelativeLayout implements EndPageDataView, View.OnClickListener, EndPageThemeable {
    public TextView tvActiveAds;
    public EndPageBookInfo bookInfo;
    public BookSheetInfo bookSheetInfo;
    public CommentInfo commentInfo;
    /**
     * The rank fields are filled from the "rank" object in attachData. A rankNum greater than zero
     * is what makes bindRankAds show the rank card.
     */
    public int rankPos;
    public int rankTitlePos;
    public String iconUrl;
    public String nickName;
    public int rankNum;
    public long userId;
    /**
     * A value of 1 selects the author page in openAuthorOrUserPage, and any other value selects
     * the user center page. attachData does not set it.
     */
    public int userType;
    public View booklistLayout;
    public View commentLayout;
    public View moreClick;
    public View authorTag;
    public TextView booklistName;
    public TextView booklistIntro;
    public TextView moreText;
    public TextView userName;
    public TextView commentContent;
    public TextView commentTitle;
    public TextView imgMore;
    public ImageView commentImg;
    public UserCircleImageView avatarImg;
    public ImageView moreArrow;
    public RelativeLayout rlContainerAds;
    public UserCircleImageView ivIconAds;
    public TextView tvNameAds;
    public TextView tvRankAds;
    public ImageView ivLevelAds;
    /**
     * Null unless the constructing context is a ReaderPageActivity. dispatchRankAction and the URL
     * openers pass it on or call it.
     */
    public ReaderPageActivity activity;
    public Context context;
    public TextView tvPointAds;
    public View stubView;
    public QRImageView bookListBook1;
    public QRImageView bookListBook2;
    public QRImageView bookListBook3;

    /**
     * Only the XML-inflation constructor exists. It inflates and looks up every child view through
     * init before any data is attached.
     */
    public ReadAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof ReaderPageActivity) {
            activity = (ReaderPageActivity) context;
        }
        new Handler(context.getMainLooper());
        init();
    }

    /**
     * Maps rank title positions 2 through 10 to their tag drawables. Any other value, including 0
     * when "titlepos" was missing, falls back to tag 1.
     */
    private void setLevel(int level) {
        int img;
        switch (level) {
            case 2:
                img = R.drawable.bookclub_user_activity_tag_2;
                break;
            case 3:
                img = R.drawable.bookclub_user_activity_tag_3;
                break;
            case 4:
                img = R.drawable.bookclub_user_activity_tag_4;
                break;
            case 5:
                img = R.drawable.bookclub_user_activity_tag_5;
                break;
            case 6:
                img = R.drawable.bookclub_user_activity_tag_6;
                break;
            case 7:
                img = R.drawable.bookclub_user_activity_tag_7;
                break;
            case 8:
                img = R.drawable.bookclub_user_activity_tag_8;
                break;
            case 9:
                img = R.drawable.bookclub_user_activity_tag_9;
                break;
            case 10:
                img = R.drawable.bookclub_user_activity_tag_10;
                break;
            default:
                img = R.drawable.bookclub_user_activity_tag_1;
                break;
        }
        ivLevelAds.setImageResource(img);
    }

    // 头像和昵称的点击暂不处理
    public final void onAdsAction(int action) {
    }

    /**
     * Action 1 opens the author or user page and action 2 opens the fans rank list; any other
     * value makes the task do nothing. If the activity says the add-to-shelf prompt should show
     * for this book name, the task goes to setBookshelfDialogNextTask instead of running now.
     * Needs bookInfo from attachData and a non-null activity.
     */
    public final void dispatchRankAction(final int action) {
        Task2 task = new Task2() {
            @Override
            public void run() {
                switch (action) {
                    case 1:
                        openAuthorOrUserPage();
                        break;
                    case 2:
                        openFansRankList();
                        break;
                }
            }
        };
        Bundle args = new Bundle();
        args.putString("name", bookInfo.getBookName());
        if (activity.checkShouldShowAddShelf(args)) {
            activity.setBookshelfDialogNextTask(task);
        } else {
            task.run();
        }
    }

    public final void openFansRankList() {
        // Builds the fans rank URL from the book's net id with ranktype fixed at 0. A failure to
        // open it is only printed.
        String url = "uniteqqreader://nativepage/fansclub/fansRankList?bid=" + bookInfo.getBookNetId() + "&ranktype=0";
        try {
            URLCenter.excuteURL(activity, url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void openAuthorOrUserPage() {
        String realname = nickName;
        String iconuel = iconUrl;
        String url = null;
        // Example: userType 1 and userId 42 give an authors/mainpage URL with authorId=42 plus the
        // URI-encoded name and icon URL. Any other userType gives a usercenterpage URL with the
        // same id, nickname and icon.
        if (userType == 1) {
            url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s", userId, Uri.encode(realname), Uri.encode(iconuel));
        } else {
            url = String.format("uniteqqreader://nativepage/client/usercenterpage?userId=%s&userNickName=%s&userIconUrl=%s", userId, realname, iconuel);
        }
        try {
            URLCenter.excuteURL(activity, url, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the drawable resource and tints it with one solid color through tintDrawable.
     */
    public final void setTintedImage(ImageView imageView, int resId, int color) {
        Drawable drawable = context.getResources().getDrawable(resId);
        imageView.setImageDrawable(tintDrawable(drawable, ColorStateList.valueOf(color)));
    }

    /**
     * Wraps the drawable for compat tinting and mutates it before setting the tint. Mutating keeps
     * the tint from spreading to other drawables that share the same resource state.
     */
    public final Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrappedDrawable = DrawableCompatHelper.wrap(drawable);
        Drawable mutableDrawable = wrappedDrawable.mutate();
        DrawableCompatHelper.setTintList(mutableDrawable, colors);
        return mutableDrawable;
    }

    /**
     * 解析断点广告信息
     */
    @Override
    public void attachData(String data, EndPageBookInfo bookInfo) {
        this.bookInfo = bookInfo;
        // The info objects are built only when null, which is on the first call or after bindView
        // dropped them. They therefore keep the book id passed at that time.
        if (bookSheetInfo == null) {
            bookSheetInfo = new BookSheetInfo(bookInfo.getBookNetId());
        }
        if (commentInfo == null) {
            commentInfo = new CommentInfo(bookInfo.getBookNetId());
        }
        Logger.d("ReadAdsStrJson", data);
        try {
            // A malformed payload throws a JSONException, which is printed. Values parsed before
            // the failure are kept.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonBookShelf = jsonObject.optJSONObject("booksheetInfos");
            if (jsonBookShelf != null) {
                bookSheetInfo.parse(jsonBookShelf);
            }
            // For finished books the comment list and the rank object are skipped. The rank fields
            // then keep their earlier values, and on a fresh view those are zero, which hides the
            // rank card.
            if (!bookInfo.isFinish()) {
                JSONArray jsonArray = jsonObject.optJSONArray("commentlist");
                if (jsonArray != null) {
                    commentInfo.parse(jsonArray);
                }
                JSONObject jsonObjectAds = jsonObject.optJSONObject("rank");
                if (jsonObjectAds != null) {
                    // Missing keys read as 0 or as the empty string. The fields are not reset when
                    // the "rank" object is absent.
                    rankPos = jsonObjectAds.optInt("pos");
                    rankTitlePos = jsonObjectAds.optInt("titlepos");
                    rankNum = jsonObjectAds.optInt("num");
                    iconUrl = jsonObjectAds.optString("icon");
                    nickName = jsonObjectAds.optString("nick");
                    userId = jsonObjectAds.optLong("uid");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void init() {
        // Inflates the layout with this view as its parent, then caches the children of the
        // booklist, comment and rank cards. Every bind and theme method relies on these lookups.
        LayoutInflater.from(context).inflate(R.layout.reader_endpage_ads, this);
        booklistLayout = findViewById(R.id.booklist_layout);
        booklistIntro = findViewById(R.id.booklist_intro);
        booklistName = findViewById(R.id.booklist_name);
        moreClick = findViewById(R.id.more_click);
        moreArrow = findViewById(R.id.more_arrow);
        moreText = findViewById(R.id.more_text);
        bookListBook1 = findViewById(R.id.book_list_book1);
        bookListBook2 = findViewById(R.id.book_list_book2);
        bookListBook3 = findViewById(R.id.book_list_book3);

        commentLayout = findViewById(R.id.comment_layout);
        userName = findViewById(R.id.user_name);
        commentTitle = findViewById(R.id.comment_title);
        commentContent = findViewById(R.id.comment_content);
        authorTag = findViewById(R.id.author_tag);
        commentImg = findViewById(R.id.comment_img);
        imgMore = findViewById(R.id.img_more);
        stubView = findViewById(R.id.stub_view);
        ImageView avatarImgMask = findViewById(R.id.avatar_img_mask);
        avatarImg = findViewById(R.id.avatar_img);

        rlContainerAds = findViewById(R.id.rl_container_ads);
        ivIconAds = findViewById(R.id.iv_icon_ads);
        tvNameAds = findViewById(R.id.tv_name_ads);
        tvRankAds = findViewById(R.id.tv_rank_ads);
        ivLevelAds = findViewById(R.id.iv_level_ads);
        tvPointAds = findViewById(R.id.tv_point_ads);
        tvActiveAds = findViewById(R.id.tv_active_ads);
    }

    /**
     * Shows the rank card only when rankNum is positive. The icon and nickname are set only when
     * non-empty, so a blank value leaves whatever the view already shows.
     */
    public final void bindRankAds() {
        if (rankNum > 0) {
            rlContainerAds.setVisibility(View.VISIBLE);
            ivIconAds.setBorderWidth(0);
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader3.getInstance(activity).displayImage(iconUrl, ivIconAds, ImageOptions.getInstance().getDefaultOptions());
            }
            if (!TextUtils.isEmpty(nickName)) {
                tvNameAds.setText(nickName);
            }
            // Example: rankPos 3 shows the label followed by 3. rankTitlePos picks the level tag,
            // and rankNum is shown as the points.
            tvRankAds.setText("活跃度周排名：" + rankPos);
            setLevel(rankTitlePos);
            tvPointAds.setText("" + rankNum);
            // The icon, the name and the container all route their clicks to this view's onClick.
            ivIconAds.setOnClickListener(this);
            tvNameAds.setOnClickListener(this);
            rlContainerAds.setOnClickListener(this);
        } else {
            rlContainerAds.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the booklist card from bookSheetInfo. attachData must have run first so that bookInfo
     * and bookSheetInfo are set.
     */
    public final void bindBookListAds() {
        booklistLayout.setVisibility(View.VISIBLE);
        booklistIntro.setText(bookSheetInfo.getIntro());
        booklistName.setText(bookSheetInfo.getName());
        String[] covers = bookSheetInfo.getCoverUrls();
        // Covers are placed in reverse order: covers[0] goes to the third slot and covers[2] to
        // the first. With fewer than three covers the slots are left untouched and no refresh
        // happens.
        if (covers != null && covers.length >= 3) {
            ImageLoader3.getInstance(getContext()).displayImage(covers[0], bookListBook3, ImageOptions.getInstance().getDefaultOptions());
            ImageLoader3.getInstance(getContext()).displayImage(covers[1], bookListBook2, ImageOptions.getInstance().getDefaultOptions());
            ImageLoader3.getInstance(getContext()).displayImage(covers[2], bookListBook1, ImageOptions.getInstance().getDefaultOptions());
            ImageLoadHelper.refresh(bookListBook1);
            ImageLoadHelper.refresh(bookListBook2);
            ImageLoadHelper.refresh(bookListBook3);
        }
        // The more link appears only when hasMore is true. Its click opens the more URL, prints
        // any failure, and then logs the click stat either way.
        if (bookSheetInfo.hasMore()) {
            moreClick.setVisibility(View.VISIBLE);
            moreClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        URLCenter.excuteURL((Activity) getContext(), bookSheetInfo.getMoreUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> statParams = new HashMap<String, String>();
                    statParams.put("pn", "pn_readerendpage");
                    statParams.put("pdid", String.valueOf(bookInfo.getBookNetId()));
                    statParams.put("uiname", "更多");
                    RDM.stat("event_Z724", statParams, ReaderApplication.getApp());
                }
            });
        } else {
            moreClick.setVisibility(View.GONE);
        }

        // A tap on the booklist card itself only logs a jump stat with the booklist id.
        booklistLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("pn", "pn_readerendpage");
                statParams.put("pdid", String.valueOf(bookInfo.getBookNetId()));
                statParams.put("uiname", "jump");
                statParams.put("dt", "booklist_id");
                statParams.put("did", bookSheetInfo.getId());
                RDM.stat("event_Z723", statParams, ReaderApplication.getApp());
            }
        });
        // Records the shown booklist id against the book's net id once the card is bound.
        bookSheetInfo.saveRecord(bookInfo.getBookNetId(), bookSheetInfo.getId());
    }

    /**
     * Shows the comment card. The author tag appears only for author comments, and the avatar
     * options depend on the commenter's user type.
     */
    public final void bindCommentAds() {
        commentLayout.setVisibility(View.VISIBLE);
        userName.setText(commentInfo.getUserName());
        commentTitle.setText(commentInfo.getTitle());
        commentContent.setText(commentInfo.getContent());
        authorTag.setVisibility(commentInfo.isAuthor() ? View.VISIBLE : View.GONE);
        ImageLoader3.getInstance(getContext()).displayImage(
                commentInfo.getAvatarUrl(),
                avatarImg,
                ImageOptions.getInstance().getAvatarOptions(commentInfo.getUserType())
        );
        // A picture needs both a positive count and a non-empty URL. Example: 4 images show the
        // first one with a +3 badge, while 1 image shows no badge. Without a picture, the stub
        // view takes the space instead.
        if (commentInfo.getImageCount() > 0 && !TextUtils.isEmpty(commentInfo.getImageUrl())) {
            commentImg.setVisibility(View.VISIBLE);
            ImageLoader3.getInstance(getContext()).displayImage(
                    commentInfo.getImageUrl(),
                    commentImg,
                    ImageOptions.getInstance().getPlaceholderOptions(R.drawable.comment_pic_default_bg)
            );
            if (commentInfo.getImageCount() > 1) {
                imgMore.setText("+" + (commentInfo.getImageCount() - 1));
                imgMore.setVisibility(View.VISIBLE);
            } else {
                imgMore.setVisibility(View.GONE);
            }
            stubView.setVisibility(View.GONE);
        } else {
            stubView.setVisibility(View.VISIBLE);
            commentImg.setVisibility(View.GONE);
            imgMore.setVisibility(View.GONE);
        }

        // Tapping opens the comment detail for this book and comment id with fixed extra
        // arguments. Any failure is printed, and then the click stat is logged.
        commentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ReaderNavigator.openCommentDetail((Activity) getContext(),
                            bookInfo.getBookNetId(),
                            commentInfo.getId(),
                            commentInfo.getCommentType(),
                            commentInfo.getUserType(),
                            2,
                            20,
                            false, 1, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap<String, String> statParams = new HashMap<String, String>();
                statParams.put("pn", "pn_readerendpage");
                statParams.put("pdid", String.valueOf(bookInfo.getBookNetId()));
                statParams.put("uiname", "jump");
                statParams.put("dt", "comment_id");
                statParams.put("did", commentInfo.getId());
                RDM.stat("event_Z726", statParams, ReaderApplication.getApp());
            }
        });
        // Records the shown comment id against the book's net id once the card is bound.
        commentInfo.saveRecord(bookInfo.getBookNetId(), commentInfo.getId());
    }

    /**
     * Hides all three cards, then binds at most one. The booklist wins when the comment is not
     * pinned, a booklist id exists, and either the booklist is pinned, there is no comment id, the
     * comment's show time is at least the booklist's, or neither has a show time. Example: both
     * ids set, neither pinned, comment time 100 and booklist time 200 give the comment, while
     * equal times give the booklist. If both are pinned, the rank card is tried instead.
     */
    @Override
    public void bindView() {
        booklistLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        rlContainerAds.setVisibility(View.GONE);

        HashMap<String, String> statParams = new HashMap<String, String>();
        statParams.put("pn", "pn_readerendpage");
        // The stats share the page name, book id and jump label. Each branch adds its own id type
        // and id before logging the exposure.
        statParams.put("pdid", String.valueOf(bookInfo.getBookNetId()));
        statParams.put("uiname", "jump");
        if (!commentInfo.isPinned() && !TextUtils.isEmpty(bookSheetInfo.getId())
                && (bookSheetInfo.isPinned() || TextUtils.isEmpty(commentInfo.getId())
                || commentInfo.hasShowTime() && bookSheetInfo.getShowTime() <= commentInfo.getShowTime()
                || !commentInfo.hasShowTime() && !bookSheetInfo.hasShowTime())) {
            bindBookListAds();
            statParams.put("dt", "booklist_id");
            statParams.put("did", bookSheetInfo.getId());
            RDM.stat("event_Z722", statParams, ReaderApplication.getApp());
        } else if (!bookSheetInfo.isPinned() && !TextUtils.isEmpty(commentInfo.getId())
                && (commentInfo.isPinned() || TextUtils.isEmpty(bookSheetInfo.getId())
                || bookSheetInfo.hasShowTime() && bookSheetInfo.getShowTime() > commentInfo.getShowTime())) {
            bindCommentAds();
            statParams.put("dt", "comment_id");
            statParams.put("did", commentInfo.getId());
            RDM.stat("event_Z725", statParams, ReaderApplication.getApp());
        } else {
            // With neither id present, both saved records for this book are cleared and the info
            // objects are dropped. The next attachData rebuilds them.
            if (TextUtils.isEmpty(bookSheetInfo.getId()) && TextUtils.isEmpty(commentInfo.getId())) {
                bookSheetInfo.clearRecord(bookInfo.getBookNetId());
                commentInfo.clearRecord(bookInfo.getBookNetId());
                bookSheetInfo = null;
                commentInfo = null;
            }
            // Reached whenever neither the booklist nor the comment branch matched. The rank card
            // still hides itself unless rankNum is positive.
            bindRankAds();
        }
    }

    @Override
    public void onNightModeChanged(boolean isInNightMode) {

    }

    /**
     * Reloads the three booklist covers whenever this is called while the booklist card is
     * visible, whatever the appear flag says.
     */
    @Override
    public void onPageAppear(boolean appear) {
        if (booklistLayout != null && booklistLayout.getVisibility() == View.VISIBLE) {
            ImageLoadHelper.refresh(bookListBook1);
            ImageLoadHelper.refresh(bookListBook2);
            ImageLoadHelper.refresh(bookListBook3);
        }
    }

    @Override
    public void setPullPage(boolean isPullPage) {

    }

    /**
     * Taps on the avatar and the name go to onAdsAction. Only a container tap reaches
     * dispatchRankAction, which opens the fans rank list, and it also logs a stat with an empty
     * parameter map.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_icon_ads) {
            onAdsAction(1);
        } else if (id == R.id.tv_name_ads) {
            onAdsAction(1);
        } else if (id == R.id.rl_container_ads) {
            dispatchRankAction(2);
            RDM.stat("event_Z594", new HashMap(), ReaderApplication.getApp());
        }
    }

    /**
     * Titles and names take the given color. Intros, the more text and arrow, the comment body,
     * and the rank and activity labels take that color passed through withAlpha at 0.5.
     */
    @Override
    public void setTextColor(int color) {
        int halfColor = ColorUtil.withAlpha(color, 0.5f);
        booklistIntro.setTextColor(halfColor);
        booklistName.setTextColor(color);
        moreText.setTextColor(halfColor);
        setTintedImage(moreArrow, R.drawable.icon_look_more_arrow, halfColor);
        commentTitle.setTextColor(color);
        commentContent.setTextColor(halfColor);
        tvNameAds.setTextColor(color);
        tvRankAds.setTextColor(halfColor);
        tvActiveAds.setTextColor(halfColor);
        userName.setTextColor(color);
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    public void setPageHeaderColor(int color, int shadowColor) {

    }
}
