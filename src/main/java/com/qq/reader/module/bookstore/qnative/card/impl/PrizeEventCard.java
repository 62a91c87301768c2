/*
 * Renders one prize-event comment card: parseData fills the public fields from a server JSON
 * object, and attachView later binds them into the card layout. Binding covers the author's
 * badges, tags, time, title, text, pictures, linked book, agree and reply counts, and the KOL
 * area. parseData must run before attachView, because attachView reads contentUserNode without a
 * null check. A press on agree goes through doAgreeOnMainThread, which raises the count at once
 * and sends a ParaiseTask. A network error or a rejected code then rolls the count back through
 * doUnAgreeOnMainThread. Both methods hold the same lock while they change mAgree and
 * mAgreeStatus.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;
import unnamed.ReaderApplication;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ParaiseTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.view.CommentPicsView;
import com.qq.reader.widget.UserCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommentReply;
import unnamed.NumberFormatter;
import unnamed.ReaderToast;
import unnamed.TimeFormatter;
import unnamed.AppConfigManager;
import unnamed.ImageLoader2;
import unnamed.TaskScheduler;
import unnamed.ReaderNavigator;
import unnamed.CommentContentParser;
import unnamed.ViewFinder;
import unnamed.ProtocolTaskListener;
import unnamed.SimpleBookInfo;
import unnamed.TextEllipsizer;

public class PrizeEventCard extends BaseCommentCard
{
	public static final String[] mRatingTextArray = ReaderApplication.getContext().getResources().getStringArray(R.array.rating_score_intro);
	public UserNode	contentUserNode;
	public List<CommentPicsView.PicItem> mPicList = new ArrayList();
	/**
	 * Agree state: 0 means agreed and -1 means not agreed. attachView changes the agree icon only
	 * for these two values. parseData overwrites it with optInt("agreestatus"), which gives 0 when
	 * the key is absent.
	 */
	public int mAgreeStatus = -1;
	/**
	 * parseData sets this true only when a "reward" key is present and its value is above 0.
	 */
	public boolean mIsReward = false;
	public String platformname = "";
	public int    mBetter;
	public int    mAuthortag;
	public int    mAuthorComment;
	public int    mAgree;
	public int    mReplycount;
	public long   mBookid;
	public long mcreatetime;
	public long mlastreplytime;
	public int mtype;
	public int subtype;
	public String mTitle;
	public String mContent;
	public String mId;
	public int    mStatus;
	public int    mReward;
	/**
	 * Set to -1 by parseData when the JSON has no scoreInfo object.
	 */
	public float  mScore;
	public String mScore_intro;
	public String mPrizeInfo;    // 活动信息
	public SimpleBookInfo mSimpleBookInfo; // 书籍信息

	/**
	 * A zero-length array used only as the monitor shared by doAgreeOnMainThread and
	 * doUnAgreeOnMainThread. It keeps the optimistic agree and its rollback from interleaving
	 * their updates to mAgree and mAgreeStatus.
	 */
	private byte[] lock = new byte[0];

	public PrizeEventCard(NativeBasePage nativebasepage, String s, int cardType)
	{
		super(nativebasepage, s, cardType);
	}

	/**
	 * Loaded once per card instance. doAgreeOnMainThread attaches a new listener to it on every
	 * agree press.
	 */
	private Animation mAgreeAnimaiton = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.agreescale_out);
	private Animation mUnAgreeAnimaiton = AnimationUtils.loadAnimation(ReaderApplication.getContext(), R.anim.hasagree_shake);


	/**
	 * Bound to the whole card root in attachView. It opens the detail page only once mId is
	 * non-empty; otherwise it shows the comment_sending toast.
	 */
	private View.OnClickListener mContentListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (null != mId && mId.length() > 0)
			{
				RDM.stat("event_E7",null, ReaderApplication.getContext());
				// topic is 4 for book ids below 4 and 0 otherwise; for example, mBookid 2 sends
				// topic 4 and mBookid 12345 sends topic 0.
				int topic = 0;
				if (mBookid < 4)
				{
					topic = 4;
				}
				// Uses contentUserNode.uid, so parseData must have run. The detail page is opened
				// with request code 20100.
				ReaderNavigator.goCommentDetail(getEvnetListener().getFromActivity(), mBookid, mId,
						topic, contentUserNode.uid, 2, 20, false, 0, new JumpActivityParameter().setRequestCode(20100));

			} else
			{
				ReaderToast.makeText(ReaderApplication.getContext(), ReaderApplication.getContext().getResources().getString(R.string.comment_sending), Toast.LENGTH_SHORT).show();
			}

			RDM.stat("event_Z281",null,AppContext.getApplication());
		}
	};


	/**
	 * Attached to both the agree text area and the agree icon. Only a logged-in user reaches
	 * doAgreeOnMainThread.
	 */
	private View.OnClickListener mParaiseListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!isLogin()) {
				if (getEvnetListener() != null) {
					ReaderBaseActivity activity = (ReaderBaseActivity) getEvnetListener().getFromActivity();
				}
			} else {
				doAgreeOnMainThread();
			}
		}
	};

	// isRichImgTextContent is true when no pictures are shown; the book cover is displayed then
	private void attachBookInfoView(final SimpleBookInfo simpleBookInfo, View view, boolean isRichImgTextContent) {
		// With no book info the views are left exactly as they were.
		if (simpleBookInfo == null) {
			return;
		}

		ImageView ivBookCover = (ImageView) view.findViewById(R.id.iv_book_cover);
		TextView tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
		TextView tvBookCommentTag = (TextView) view.findViewById(R.id.tv_book_comment_tag);
		TextView tvBookCommentNum = (TextView) view.findViewById(R.id.tv_book_comment_num);
		TextView tvBookFansTag = (TextView) view.findViewById(R.id.tv_book_fans_tag);
		TextView tvBookFansNum = (TextView) view.findViewById(R.id.tv_book_fans_num);
		TextView tvBookRankTag = (TextView) view.findViewById(R.id.tv_book_rank_tag);
		TextView tvBookRankNum = (TextView) view.findViewById(R.id.tv_book_rank_num);
		ImageView bookTypeIcon = (ImageView)view.findViewById(R.id.comment_book_type_icon);
		RelativeLayout rlOriginBookInfo = (RelativeLayout) view.findViewById(R.id.rl_origin_book_info);

		// With no pictures, the larger 8dp vertical padding is used and the cover is loaded. With
		// pictures, the padding is 6dp, the cover is hidden and the name is wrapped in 《》.
		if (isRichImgTextContent) {
			rlOriginBookInfo.setPadding(Utility.dip2px(16), Utility.dip2px(8), Utility.dip2px(16), Utility.dip2px(8));
			ivBookCover.setVisibility(View.VISIBLE);
			// Falls back to a URL built from the book id when the book info has no cover URL; for
			// non-1 channels the fallback is an empty string.
			String coverUrl = TextUtils.isEmpty(simpleBookInfo.getCoverUrl()) ? getCoverUrlById(simpleBookInfo.getBookId(), simpleBookInfo.getBookChannel()) : simpleBookInfo.getCoverUrl();
			ImageLoader2.with(getEvnetListener().getFromActivity()).load(coverUrl, ivBookCover, AppConfigManager.getInstance().getCoverOptions());
			bookTypeIcon.setVisibility(View.GONE);
			tvBookName.setText(simpleBookInfo.getBookName());
		} else {
			rlOriginBookInfo.setPadding(Utility.dip2px(16), Utility.dip2px(6), Utility.dip2px(16), Utility.dip2px(6));
			ivBookCover.setVisibility(View.GONE);
			bookTypeIcon.setVisibility(View.GONE);
			tvBookName.setText("《" + simpleBookInfo.getBookName() + "》");
		}

		// -1 marks a missing statistic. For the comment count only the tag text is cleared and the
		// number hidden, while the fans and rank rows hide both tag and number.
		if (simpleBookInfo.getCommentCount() == -1) {
			tvBookCommentTag.setText("");
			tvBookCommentNum.setVisibility(View.GONE);
		} else {
			tvBookCommentTag.setText("书评");
			tvBookCommentNum.setVisibility(View.VISIBLE);
			tvBookCommentNum.setText(NumberFormatter.format(simpleBookInfo.getCommentCount()));
		}

		if (simpleBookInfo.getFansCount() == -1) {
			tvBookFansTag.setVisibility(View.GONE);
			tvBookFansNum.setVisibility(View.GONE);
		} else {
			tvBookFansTag.setText("粉丝");
			tvBookFansTag.setVisibility(View.VISIBLE);
			tvBookFansNum.setVisibility(View.VISIBLE);
			tvBookFansNum.setText(NumberFormatter.format(simpleBookInfo.getFansCount()));
		}

		if (simpleBookInfo.getRank() == -1) {
			tvBookRankTag.setVisibility(View.GONE);
			tvBookRankNum.setVisibility(View.GONE);
		} else {
			tvBookRankTag.setText("周活跃排名");
			tvBookRankTag.setVisibility(View.VISIBLE);
			tvBookRankNum.setVisibility(View.VISIBLE);
			tvBookRankNum.setText(NumberFormatter.format(simpleBookInfo.getRank()));
		}


		// Tapping the book block runs its qurl only when URLCenter recognises it. Any exception
		// during the jump is printed rather than thrown.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			String qURL = simpleBookInfo.getQurl();
			if (URLCenter.isMatchQURL(qURL)) {
				try {
					URLCenter.excuteURL(getEvnetListener().getFromActivity(), qURL);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			}
		});

	}

	/**
	 * Only channel 1 gets a URL derived from the book id; every other channel returns "".
	 */
	private String getCoverUrlById(long bookId, int bookChannel) {
		if (bookChannel != 1) {
			return "";
		} else {
			return Utility.getCoverUrlByBid(bookId);
		}
	}

	/**
	 * With a sticker the top padding drops to 0; without one it is restored to the
	 * comment_layout_padding_top dimension. A null container is ignored.
	 */
	private void resetContainerPaddingTopByStickerHeight(View container, boolean hasSticker) {
		if (container != null) {
			if (hasSticker) {
				container.setPadding(container.getPaddingLeft(), 0, container.getPaddingRight(), container.getPaddingBottom());
			} else {
				container.setPadding(container.getPaddingLeft(),
						ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.comment_layout_padding_top),
						container.getPaddingRight(), container.getPaddingBottom());
			}
		}
	}


	@Override
	public void attachView()
	{
		UserCircleImageView userCircleImageView = (UserCircleImageView) ViewFinder.find(getCardRootView(), R.id.avatar_img);
		ImageView avatar_img_mask = (ImageView) ViewFinder.find(getCardRootView(), R.id.avatar_img_mask);
		TextView titleTextView = (TextView) ViewFinder.find(getCardRootView(), R.id.username);

		// contentUserNode is dereferenced here without a check, so parseData must have run first.
		setAvatarImage(userCircleImageView, contentUserNode.icon, contentUserNode.authorId, null);


		// Tapping the avatar opens the author main page when the user has authorState > 0 and a
		// non-empty authorId. The nickname and icon are Uri-encoded into the query. Otherwise it
		// opens the user center. Each branch records its own stat event with an "origin" value.
		avatar_img_mask.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(contentUserNode != null && contentUserNode.authorState > 0 && !TextUtils.isEmpty(contentUserNode.authorId)){
					String url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s", contentUserNode.authorId,Uri.encode(contentUserNode.nickName),Uri.encode(contentUserNode.icon));
					try {
						URLCenter.excuteURL(getEvnetListener().getFromActivity(), url, null);
						HashMap<String,String> dataMap=new HashMap<String, String>();
						dataMap.put("origin","6");
						RDM.stat("event_D139",dataMap, ReaderApplication.getContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					HashMap<String,String> dataMap=new HashMap<String, String>();
					dataMap.put("origin","3");
					RDM.stat("event_C286",dataMap, ReaderApplication.getContext());
					ReaderNavigator.goUserCenter(getEvnetListener().getFromActivity(),contentUserNode.uid, contentUserNode.nickName, contentUserNode.icon, null);
				}

				RDM.stat("event_Z282",null, ReaderApplication.getContext());
			}

		});

		if(contentUserNode.isRedName){
			titleTextView.setTextColor(ReaderApplication.getContext().getResources().getColorStateList(R.color.fans_gift_nickname_red_name_textcolor));

		}else{
			titleTextView.setTextColor(ReaderApplication.getContext().getResources().getColorStateList(R.color.usename_textcoolor_selector));
		}

		titleTextView.setText(contentUserNode.nickName);

		// Same routing as the avatar, but it records no stat events.
		titleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contentUserNode != null && contentUserNode.authorState > 0 && !TextUtils.isEmpty(contentUserNode.authorId)) {
					String url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s", contentUserNode.authorId, Uri.encode(contentUserNode.nickName), Uri.encode(contentUserNode.icon));
					try {
						URLCenter.excuteURL(getEvnetListener().getFromActivity(), url, null);
						HashMap<String, String> dataMap = new HashMap<String, String>();
						dataMap.put("origin", "6");
						RDM.stat("event_D139", dataMap, ReaderApplication.getContext());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ReaderNavigator.goUserCenter(getEvnetListener().getFromActivity(), contentUserNode.uid, contentUserNode.nickName, contentUserNode.icon, null);
				}
			}
		});

		ImageView avatar_text = (ImageView) ViewFinder.find(getCardRootView(),R.id.avatar_text);
		ImageView avatar_text1 = (ImageView) ViewFinder.find(getCardRootView(),R.id.avatar_text1);
		ImageView avatar_text2 = (ImageView) ViewFinder.find(getCardRootView(),R.id.avatar_text2);
		ImageView avatar_text3 = (ImageView) ViewFinder.find(getCardRootView(),R.id.img_rank_level);
		ImageView m = (ImageView) ViewFinder.find(getCardRootView(),R.id.month_icon);
		ImageView avatar_admin = (ImageView) ViewFinder.find(getCardRootView(),R.id.avatar_admin);
		ImageView img_comment_topuser = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_comment_topuser);
		ImageView img_myz_icon = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_myz_icon);
		View llOriginBookInfo = ViewFinder.find(getCardRootView(), R.id.ll_origin_book_info);
		// Each flag decides one badge. fanLevel uses >= 0, so level 0 still shows a fan badge and
		// only negative levels hide it.
		boolean isShowRankFlag = contentUserNode.rankLevel > 0;
		boolean isShowTopUser = contentUserNode.topUser > 0;
		boolean isShowAuthorFlag = contentUserNode.authorFlag != 0;
		boolean isShowActivity = contentUserNode.activityLevel > 0;
		boolean isShowFansFlag = contentUserNode.fanLevel >= 0;
		boolean isShowAdmins = contentUserNode.adminType > 0;

		//显示rank等级
		if (isShowRankFlag)
		{
			avatar_text3.setVisibility(View.VISIBLE);
			int rankLevel = Utility.getRankImageLevel(contentUserNode.rankLevel);
			avatar_text3.setImageLevel(rankLevel);

		}else
		{
			avatar_text3.setVisibility(View.GONE);
		}

		if (isShowTopUser){
			img_comment_topuser.setVisibility(View.VISIBLE);
		}else{
			img_comment_topuser.setVisibility(View.GONE);
		}

		// The author badge replaces the activity and fan badges, so those two are hidden
		// regardless of their flags.
		if (isShowAuthorFlag)		//如果作者跟粉丝/称号都显示的话，显示作者即可
		{
			avatar_text.setVisibility(View.VISIBLE);
			avatar_text.setImageResource(R.drawable.bookclub_comment_user_tag_author);
			avatar_text1.setVisibility(View.GONE);
			avatar_text2.setVisibility(View.GONE);

		}else
		{
			avatar_text.setVisibility(View.GONE);

			if (isShowActivity)
			{
				avatar_text1.setVisibility(View.VISIBLE);
				avatar_text1.setImageResource(getActivityLevelIconId(this.contentUserNode.activityLevel));
			}
			else
			{
				avatar_text1.setVisibility(View.GONE);
			}
			if (isShowFansFlag)
			{
				avatar_text2.setVisibility(View.VISIBLE);
				avatar_text2.setImageResource(getFanLevelIconId(this.contentUserNode.fanLevel));
			}
			else
			{
				avatar_text2.setVisibility(View.GONE);
			}

		}

		if (isShowAdmins){
			avatar_admin.setVisibility(View.VISIBLE);
			// adminType is 1-based here; adminType 1 asks getAdminIconId for index 0.
			avatar_admin.setImageResource(getAdminIconId(this.contentUserNode.adminType-1));
		}else
			avatar_admin.setVisibility(View.GONE);

		if(this.contentUserNode.myzLevel > 0){
			img_myz_icon.setVisibility(View.VISIBLE);
			// myzLevel is shifted to a 0-based index the same way: level 3 asks for index 2.
			img_myz_icon.setImageResource(getMYZLevelIconId(this.contentUserNode.myzLevel -1));
		}else{
			img_myz_icon.setVisibility(View.GONE);
			img_myz_icon.setImageDrawable(null);
		}

		// 非作者且其他标识全部显示时，月票图标不显示
		if (isShowAuthorFlag || !isShowRankFlag
				|| !isShowTopUser
				|| !isShowActivity
				|| !isShowFansFlag
				|| !isShowAdmins)
		{
			// The month icon is hidden only for a non-author who shows all six other badges. If
			// any one of them is missing, for example rankLevel 0, showMonthIcon decides.
			Utility.showMonthIcon(contentUserNode.monthLevel, m, false);
		}else
		{
			m.setVisibility(View.GONE);
		}

		ImageView bookclub_author_comment_tag = (ImageView) ViewFinder.find(getCardRootView(), R.id.bookclub_author_comment_tag);
		// mAuthorComment takes precedence: when both fields are 1, the author-comment icon is
		// shown.
		if(mAuthortag == 1 || mAuthorComment == 1)
		{
			bookclub_author_comment_tag.setVisibility(View.VISIBLE);
			if(mAuthorComment == 1){
				bookclub_author_comment_tag.setImageResource(R.drawable.icon_author_comment_tag);
			} else {
				bookclub_author_comment_tag.setImageResource(R.drawable.bookclub_author_tag);
			}
		}else
		{
			bookclub_author_comment_tag.setVisibility(View.GONE);
		}

		ImageView bookclub_theselected_comment_tag = (ImageView) ViewFinder.find(getCardRootView(), R.id.bookclub_theselected_comment_tag);

		// A selected comment gets the selected icon. Otherwise 100 or more replies give the hot
		// icon; for example, mBetter 0 with 150 replies shows hot, and 99 replies hides the tag.
		if(mBetter== 1 || mReplycount >= 100)
		{
			bookclub_theselected_comment_tag.setVisibility(View.VISIBLE);
			if(mBetter == 1){
				bookclub_theselected_comment_tag.setImageResource(R.drawable.bookclub_theselected_comment_tag);
			} else {
				bookclub_theselected_comment_tag.setImageResource(R.drawable.icon_hot_comment_tag);
			}

		}else
		{
			bookclub_theselected_comment_tag.setVisibility(View.GONE);
		}

		getCardRootView().setOnClickListener(mContentListener);

		TextView publishtime = (TextView) ViewFinder.find(getCardRootView(),R.id.publishtime);
		// The last reply time is preferred; the creation time is used only when mlastreplytime is
		// 0 or negative.
		if(mlastreplytime > 0)
			publishtime.setText(TimeFormatter.format(mlastreplytime));
		else
			publishtime.setText(TimeFormatter.format(mcreatetime));

		TextView tvTitle = (TextView) ViewFinder.find(getCardRootView(),R.id.tv_title_prize_event);
		tvTitle.setText(mTitle);

		TextView tvDesc = (TextView) ViewFinder.find(getCardRootView(),R.id.tv_desc_prize_event);
		// mContent already had its HTML stripped and image segments removed in parseData. The
		// result is shortened by TextEllipsizer using the view's current text size.
		Spanned descString = Html.fromHtml(mContent);
		tvDesc.setText(TextEllipsizer.ellipsize(ReaderApplication.getContext(), descString, tvDesc.getTextSize()));


		CommentPicsView picsView = (CommentPicsView) ViewFinder.find(getCardRootView(),R.id.comment_pics);
		// setPicList reports whether there is anything to show, and that result decides the
		// pictures view's visibility.
		boolean show = picsView.setPicList(this.mPicList);
		picsView.setVisibility(show ? View.VISIBLE : View.GONE);

		ImageView ivPrizeEvent = (ImageView)ViewFinder.find(getCardRootView(), R.id.iv_prize_event);

		TextView tvDescription = (TextView) ViewFinder.find(getCardRootView(),R.id.tv_description_prize_event);
		tvDescription.setText(mPrizeInfo);

		if (mSimpleBookInfo == null) {
			llOriginBookInfo.setVisibility(View.GONE);
		} else {
			llOriginBookInfo.setVisibility(View.VISIBLE);
			// The cover is shown exactly when the pictures view is not visible, so a card never
			// shows both.
			attachBookInfoView(mSimpleBookInfo, llOriginBookInfo, picsView.getVisibility() != View.VISIBLE);
		}

		TextView agree = (TextView) ViewFinder.find(getCardRootView(),R.id.agree);
		ImageView agree_tag = (ImageView) ViewFinder.find(getCardRootView(),R.id.agree_tag);
		// A count of 0 or below shows the word "赞" instead of a number.
		if (mAgree <= 0)
			agree.setText("赞");
		else
			agree.setText("" + NumberFormatter.format(mAgree));

		View agree_clicklayout = ViewFinder.find(getCardRootView(), R.id.agree_clicklayout);
		agree_clicklayout.setOnClickListener(mParaiseListener);
		TextView commentreplycontent_tag = (TextView) ViewFinder.find(getCardRootView(),R.id.reply);
		commentreplycontent_tag.setText(NumberFormatter.format(mReplycount));
		agree_tag.setOnClickListener(mParaiseListener);

		// Status 0 shows the pressed icon in orange, and -1 shows the normal icon and color. Any
		// other value keeps whatever the views already show.
		if (mAgreeStatus == 0)
		{
			if (agree_tag != null) {
				agree_tag.setImageResource(R.drawable.bookclub_agree_press);
			}
			if (agree != null) {
				agree.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.bookclub_textorange));
			}
		}
		else if (mAgreeStatus == -1)
		{
			if (agree_tag != null) {
				agree_tag.setImageResource(R.drawable.icon_new_agree_normal);
			}
			if (agree != null) {
				agree.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c103));
			}

		}

		final TextView commentator = (TextView) ViewFinder.find(getCardRootView(),R.id.platformname);
		commentator.setText("来自"+platformname);

		// 分割线
		ViewFinder.find(getCardRootView(), R.id.card_divider).setVisibility(View.VISIBLE);

		// 这里根据跳转进详情页的页面不同来决定kol需不需要去掉
		if (getBindPage() != null && getBindPage().getEnterBundle() != null) {
			// The KOL area depends on the page that opened the detail: "fansclub_feed" shows
			// layout 3 and "fansclub_hot" shows layout 4. Any other value, or a missing bundle or
			// key, hides it.
			String jumpFrom = getBindPage().getEnterBundle().getString("KEY_JUMP_PAGENAME");
			if (!TextUtils.isEmpty(jumpFrom)) {
				if (jumpFrom.equals("fansclub_feed")) {
					showKolLayout(3);
				} else if (jumpFrom.equals("fansclub_hot")) {
					showKolLayout(4);
				} else {
					hideKollayout();
				}
			} else {
				hideKollayout();
			}
		} else {
			hideKollayout();
		}
	}

	/**
	 * Runs on the UI thread, since it touches views. The click stat is recorded before the mId
	 * check, so it also counts presses on a comment that has no id yet.
	 */
	public void doAgreeOnMainThread()
	{
		synchronized(lock)
		{
			final TextView agree = (TextView) ViewFinder.find(getCardRootView(),R.id.agree);
			final ImageView agree_tag = (ImageView) ViewFinder.find(getCardRootView(),R.id.agree_tag);

				RDM.stat("event_C177",null,ReaderApplication.getContext());

			// Without a comment id no request can be sent, so nothing changes.
			if (TextUtils.isEmpty(mId))
			{
				return;
			}
			// An already-agreed card only shakes the icon: the count is unchanged and no request
			// is sent.
			if (mAgreeStatus == 0)
			{
				if (agree_tag != null) {
					agree_tag.startAnimation(
							mUnAgreeAnimaiton);
					// The listener is set after startAnimation and stays on the shared Animation
					// object. The icon is unclickable while the animation plays, which blocks
					// repeated taps.
					mUnAgreeAnimaiton
							.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation
																	 animation) {
									agree_tag.setClickable(false);
								}

								@Override
								public void onAnimationEnd(Animation
																   animation) {
									agree_tag.setClickable(true);
								}

								@Override
								public void onAnimationRepeat(Animation
																	  animation) {

								}

							});                }
				if (agree != null) {
					agree.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.bookclub_textorange));
				}
			}
			else
			{
				// Optimistic update: state and count change before the server answers. For
				// example, 41 becomes 42 at once and drops back to 41 if the request fails.
				mAgreeStatus = 0;
				if (agree != null) {
					// The count is raised only when the agree text view is found. A card without
					// that view changes state but not mAgree.
					mAgree = mAgree + 1;
					agree.setText((mAgree <= 0) ? "赞" : "" + NumberFormatter.format(mAgree));
				}
				if (agree_tag != null) {
					agree_tag.setImageResource(R.drawable.bookclub_agree_press);
					agree_tag.startAnimation(
							mAgreeAnimaiton);
					mAgreeAnimaiton
							.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
									agree_tag.setClickable(false);
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									agree_tag.setClickable(true);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

							});
				}
				if (agree != null) {
					agree.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.bookclub_textorange));
				}

					// The request carries the book id, comment id and getCtype(). Its callbacks
					// may arrive off the UI thread, so each rollback is posted to the main looper.
					TaskScheduler.getInstance().addTask(new ParaiseTask(new ProtocolTaskListener()
					{
						@Override
						public void onConnectionError(ReaderProtocolTask arg0, Exception arg1)
						{
							Logger.d(TAG, "onConnectionError " + arg1);
							new Handler(Looper.getMainLooper()).post(new Runnable()
							{
								@Override
								public void run()
								{
									doUnAgreeOnMainThread();
								}
							});
						}

						@Override
						public void onConnectionRecieveData(ReaderProtocolTask arg0, String result, long rowId)
						{
							try
							{
								JSONObject json = new JSONObject(result);
								int code = json.optInt("code");
								// Codes 0 and 1 both count as success and keep the optimistic
								// agree. optInt gives 0 when "code" is absent, so a reply without
								// it also counts as success. A body that is not JSON rolls back
								// like a rejected code.
								if (code == 0 || code == 1)
								{
								} else
								{
									new Handler(Looper.getMainLooper()).post(new Runnable()
									{
										@Override
										public void run()
										{
											doUnAgreeOnMainThread();
										}
									});
								}
							} catch (JSONException e)
							{
								e.printStackTrace();
								// A reply that is not valid JSON is handled as a connection error,
								// which posts the same rollback.
								onConnectionError(arg0, e);
							}

						}
					}, mBookid, mId,getCtype()));
			}
		}
	}


	/**
	 * The failure toast is shown first, even when mId is empty and nothing else changes.
	 */
	public void doUnAgreeOnMainThread()
	{
		synchronized(lock)
		{
			ReaderToast.makeText(ReaderApplication.getContext(), "点赞失败", Toast.LENGTH_SHORT).show();
			if (TextUtils.isEmpty(mId))
			{
				return;
			}
			TextView agree = (TextView) ViewFinder.find(getCardRootView(),R.id.agree);
			// The count is lowered only from the agreed state and never below 0. For example, 1
			// becomes 0, and the text then reads "赞".
			if (mAgreeStatus == 0 && agree != null)
			{
				if (mAgree > 0) {
					mAgree = mAgree - 1;
					agree.setText((mAgree <= 0) ? "赞" : "" + NumberFormatter.format(mAgree));
				}
			}
			ImageView agree_tag = (ImageView) ViewFinder.find(getCardRootView(), R.id.agree_tag);
			if (agree_tag != null) {
				agree_tag.setImageResource(R.drawable.icon_new_agree_normal);
			}
			if (agree != null) {
				agree.setTextColor(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c103));
			}
			// The state is set to not agreed last, even when the views were not found, so the next
			// press sends a fresh request.
			mAgreeStatus = -1;
		}
	}


	@Override
	public boolean parseData(JSONObject jd)
	{
		// Every field falls back to an opt default (0, "", or null) when its key is missing.
		contentUserNode = new UserNode(jd.optJSONObject("user"));
		platformname = jd.optString("platformname");
		mtype = jd.optInt("type");
		subtype = jd.optInt("subtype");
		mTitle = jd.optString("title");
		try {
			// Titles may contain HTML; only the plain text is kept. If conversion throws, the raw
			// title stays.
			mTitle = Html.fromHtml(mTitle).toString();
		} catch (Exception e) {
		}

		mContent = jd.optString("content");

		try {
			// The list is cleared first so that parsing again does not duplicate pictures.
			mPicList.clear();
			mContent = Html.fromHtml(mContent).toString();
			// The content is split into segments. Text segments (type 0) are joined back into
			// mContent, and image segments (type 1) become picture items, so embedded images leave
			// the text. If anything throws, mContent keeps the value it had at that point.
			Iterable<CommentContentParser.Segment> segments = CommentContentParser.parse(mContent);
			StringBuilder contentBuilder = new StringBuilder();
			for (CommentContentParser.Segment segment : segments) {
				switch (segment.type) {
					// text segment
					case 0: {
						contentBuilder.append(segment.content);
						break;
					}
					// image segment
					case 1: {
						CommentPicsView.PicItem picItem = new CommentPicsView.PicItem();
						picItem.setUrl(Utility.parseImageUrl(segment.content));
						mPicList.add(picItem);
						break;
					}
					default: {
						break;
					}
				}
			}
			mContent = contentBuilder.toString();
		} catch (Exception e) {
		}

		// The separate "imgurls" array is read only when the content itself produced no pictures.
		if(mPicList.isEmpty()) {
			JSONArray imgs = jd.optJSONArray("imgurls");
			if (null != imgs && imgs.length() > 0) {
				for (int j = 0; j < imgs.length(); j++) {
					CommentPicsView.PicItem picItem = new CommentPicsView.PicItem();
					picItem.parseData(imgs.optJSONObject(j));
					mPicList.add(picItem);
				}
			}
		}

		mBetter = jd.optInt("better");
		mAuthortag = jd.optInt("authortag");
		mAuthorComment=jd.optInt("authorComment");
		mAgree = jd.optInt("agree");
		mReplycount = jd.optInt("replycount");
		mId = jd.optString("commentid");
		mBookid = jd.optLong("bid");
		mcreatetime = jd.optLong("createtime");
		mlastreplytime = jd.optLong("lastreplytime");
		mStatus = jd.optInt("status");
		mAgreeStatus = jd.optInt("agreestatus");
		if (jd.has("reward"))
		{
			mReward = jd.optInt("reward");
			if (mReward > 0) mIsReward = true;
			else mIsReward = false;
		}
		else
		{
			mIsReward = false;
			mReward = 0;
		}
		// The card id is the comment id, the same value returned by getCommentId and getSignal.
		setCardId(mId);

		JSONObject scoreInfo = jd.optJSONObject("scoreInfo");

		if (scoreInfo != null) {
			try {
				// The score arrives as a string. If it does not parse, the error is logged and
				// mScore keeps its previous value (0 on a new card).
				mScore = Float.valueOf(scoreInfo.optString("score", "0"));
			}catch (Exception e){
				Logger.e("BookClubTopicCard",e.getMessage());
			}
			mScore_intro = scoreInfo.optString("intro");
		} else {
			mScore = -1;
		}

		JSONObject bookJson = jd.optJSONObject("book");
		if (bookJson != null) {
			// The "book" object is mapped directly onto SimpleBookInfo by Gson. When the key is
			// absent, mSimpleBookInfo keeps its previous value, which is null on a new card.
			mSimpleBookInfo = new Gson().fromJson(bookJson.toString(), SimpleBookInfo.class);
		}
		mPrizeInfo = jd.optString("prizeInfo");
		parseKols(jd);

		// Always reports success; missing keys only leave defaults.
		return  true;
	}

	@Override
	public int getResLayoutId()
	{
		return R.layout.layout_prize_event;
	}

	public String getCommentId()
	{
		return mId;
	}

	/**
	 * The stored count is raised only when the reply view exists, so the field and the display
	 * stay in step.
	 */
	public void addReplyCount() {
		TextView replyTextView = (TextView) ViewFinder.find(getCardRootView(), R.id.reply);
		if (replyTextView != null)
		{
			mReplycount = mReplycount + 1;
			replyTextView.setText(NumberFormatter.format(mReplycount));
		}
	}

	/**
	 * Unlike attachView, this shows the bare number, even when the result is 0 or less.
	 */
	public void addAgreeCount(){
		TextView agreetext = (TextView) ViewFinder.find(getCardRootView(), R.id.agree);
		if (agreetext != null)
		{
			mAgree = mAgree + 1;
			agreetext.setText(NumberFormatter.format(mAgree));
		}
	}

	/**
	 * Bumps the shown reply count by one through addReplyCount.
	 */
	public void addFakeReply(String title, String content, String avatarUrl, String replyBid, String commentId, int replyCount) {
		CommentReply commentReply = new CommentReply();
		UserNode user = new UserNode();
		System.currentTimeMillis();
		addReplyCount();
	}

	/**
	 * The comment id serves as the card's signal.
	 */
	@Override
	public String getSignal()
	{
		return mId;
	}
}
