/*
 * Renders one reply in a PK comment thread and handles likes on it. parseData builds a
 * PKCommentData and copies its like count and status into mAgree and mAgreeStatus, which
 * attachView and attachAgreeView then draw. A tap on the like area raises the count at once, tells
 * sibling cards through notifyRefreshOtherSameCard and queues a ChapterEndParaiseTask. Its
 * AgreeCallback then posts a Runnable to the main-thread mHandler that either undoes the like or
 * asks for the data to be re-saved. doAgreeOnMainThread and doUnAgreeOnMainThread change the like
 * state inside blocks synchronized on lock.
 */
package com.qq.reader.module.sns.reply.card;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ChapterEndParaiseTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.widget.UserCircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.IPKReplyCard;
import unnamed.ReplySpanUtil;
import unnamed.NumberFormatter;
import unnamed.ReaderToast;
import unnamed.TimeFormatter;
import unnamed.UrlBuilder;
import unnamed.CommentData;
import unnamed.PKCommentData;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.TextEllipsizer;
import unnamed.ProtocolTaskListener;

public class PKReplyCard extends ReplyBaseCard implements IPKReplyCard
{
	/**
	 * Like status of this card: 0 means liked and -1 means not liked; attachAgreeView styles only
	 * these two values.
	 */
	public int mAgreeStatus = -1;
	/**
	 * Like count shown next to the icon; a value of 0 or below is shown as the label 赞 instead of
	 * a number.
	 */
	public int mAgree;	

	/**
	 * Zero-length array used only as the monitor for the like and unlike blocks.
	 */
	private byte[] lock = new byte[0];

	public PKReplyCard(NativeBasePage bindPage, String ename, int style)
	{
		super(bindPage, ename, style);
	}

	/**
	 * 点击用户头像或者用户名
	 */
	private OnClickListener onUserClickListener = new OnClickListener()
	{

		@Override
		public void onClick(View arg0)
		{
			UserNode node = mItem.user;
			// Users with a positive authorFlag and a non-empty authorId open the author page with
			// stat origin 6; everyone else opens the user center with origin 3.
			if (node != null && node.authorFlag > 0
					&& !TextUtils.isEmpty(node.authorId))
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("origin", "6");
				RDM.stat("event_D139", map, ReaderApplication.getApp());
				ReaderNavigator.openAuthorPage(getEvnetListener().getFromActivity(),
						node.authorId, node.nickName, node.avatarUrl, null);
			} else
			{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("origin", "3");
				RDM.stat("event_C286", map, ReaderApplication.getApp());
				ReaderNavigator.openUserCenter(getEvnetListener()
						.getFromActivity(), node.uid, node.nickName, node.avatarUrl, null);
			}
		}
	};

	/**
	 * Tapping the card body opens the reply flow for this reply. A reply still being sent, whose
	 * id contains client_fake, gets a toast instead.
	 */
	private OnClickListener mContentListener = new OnClickListener()
	{

		@Override
		public void onClick(View arg0)
		{
			UrlBuilder builder = new UrlBuilder(null);
			Bundle bundle = builder.getBundle();
			if(!isLogin())
			{
				if (getEvnetListener() != null)
				{
					ReaderBaseActivity act = ((ReaderBaseActivity) getEvnetListener()
							.getFromActivity());
				}
			}else if (isFakeCard())
			{
				ReaderToast
						.makeText(ReaderApplication.getApp().getApplicationContext(),
								"正在发送回复，请稍后再试", 0)
						.show();
			} else
			{
				bundle.putInt("function_type", 5);				
				bundle.putInt("REPLY_STATUS", getReplyStatus());
				bundle.putString("REPLY_ID",mItem.replyId);
				bundle.putInt("CTYPE", getCtype());
				bundle.putString("REPLY_USER_NAME", mItem.user.nickName);
				bundle.putString("REPLY_UID", mItem.user.uid);
				bundle.putInt("REPLY_USER_BLACK",
						mItem.user.blackFlag);
				bundle.putString("BID",String.valueOf(mItem.bookId));	
				bundle.putString("COMMENT_ID",mItem.commentId);	
				bundle.putString("PARA_TYPE_COMMENT_UID",
						mCommentUid);
				bundle.putInt("REPLY_TYPE", 1);
				// Passes the window y-coordinate of the card's bottom edge. For example, a card
				// whose top is at 300 px and which is 120 px tall gives 420. The value is skipped
				// when the card has no root view.
				int location[] = new int[2];
				if (getCardRootView() != null)
				{
					getCardRootView().getLocationInWindow(location);
					bundle.putInt(
							"PARA_TYPE_REPLY_CARD_POSITION",
							location[1]+getCardRootView().getHeight()
							);
				}
				builder.execute(getEvnetListener());

			}
		}
	};

	/**
	 * Binds every view from mItem and returns early when nothing has been parsed yet.
	 */
	@Override
	public void attachView()
	{		
		if(mItem == null)
			return;
		View rootView = getCardRootView();
		// The whole card opens the reply flow, while the avatar mask and the nickname open the
		// poster's page instead.
		rootView.setOnClickListener(mContentListener);
		ImageView userIconMask = (ImageView) ViewFinder.find(getCardRootView(), R.id.avatar_img_mask);
		UserCircleImageView userIcon = (UserCircleImageView) ViewFinder.find(rootView, R.id.avatar_img);
		setAvatarImage(userIcon, mItem.user.avatarUrl, mItem.user.authorId, null);
		userIconMask.setOnClickListener(onUserClickListener);

		TextView nickName = (TextView) ViewFinder.find(rootView, R.id.reply_comment_username);
		nickName.setText(mItem.user.nickName);
		nickName.setOnClickListener(onUserClickListener);
		LinearLayout userMedalLayout = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.reply_comment_usermedal_container);
		customUserMedal(userMedalLayout);

		TextView publishTime = (TextView) ViewFinder.find(rootView, R.id.reply_comment_publishtime);
		// A preformatted publish time from the data wins; the raw timestamp is formatted only when
		// that text is empty.
		if(!Utility.isEmptyText(mItem.publishTimeText))
			publishTime.setText(mItem.publishTimeText);
		else
			publishTime.setText(TimeFormatter.formatTime(mItem.publishTime));
		TextView replyContent = (TextView) ViewFinder.find(rootView, R.id.reply_comment_content);
		replyContent.setOnTouchListener(fixClickSpanOnTouchProblemListener);
		// The text gets the touch listener from ReplySpanUtil and a span built by ReplySpanUtil
		// whose topic links open the topic page. TextEllipsizer then shortens it using the view's
		// text size.
		CharSequence contentSpan = ReplySpanUtil
				.buildReplyContent(mItem,new ReplySpanUtil.TopicClickListener(){
					@Override
					public void onTopicClick(String topic) {
						ReaderNavigator.openTopic(getEvnetListener().getFromActivity(), topic);
					}
				});
		replyContent.setText(TextEllipsizer.formatText(ReaderApplication.getApp(),contentSpan,replyContent.getTextSize()));
		attachAgreeView();
	}

	/*
	 * PK阵营标识和月票图标
	 */
	@Override
	public void customUserMedal(LinearLayout medalLayout)
	{
		// Inflates the PK medal layout only on the first bind, so a reused view does not gain
		// duplicate children.
		if (medalLayout.getChildCount() == 0)
			LayoutInflater.from(medalLayout.getContext()).inflate(
					R.layout.reply_comment_pk_usermedal_layout, medalLayout, true);
		ImageView pkSide = (ImageView) ViewFinder.find(getCardRootView(), R.id.pk_side);
		// The cast needs mItem to be a PKCommentData, which this class's parseData creates. Camp 1
		// shows the red badge, 2 the blue one, and any other value hides it.
		switch (((PKCommentData) mItem).pkCamp)
		{
		case 1:
			pkSide.setImageResource(R.drawable.pk_camp_red);
			pkSide.setVisibility(View.VISIBLE);
			break;
		case 2:
			pkSide.setImageResource(R.drawable.pk_camp_blue);
			pkSide.setVisibility(View.VISIBLE);
			break;
		default:
			pkSide.setVisibility(View.GONE);
			break;
		}
		ImageView monthIcon = (ImageView) ViewFinder.find(getCardRootView(), R.id.month_icon);
		Utility.setMonthIcon(mItem.getUserInfo().monthLevel, monthIcon, false);
	}

	/**
	 * Redraws only the like count, icon and text colour from mAgree and mAgreeStatus, and wires
	 * the like area to mParaiseListener. Status values other than 0 and -1 leave the icon and
	 * colour unchanged.
	 */
	private void attachAgreeView()
	{
		if(mItem == null)
			return;
		TextView zan = (TextView) ViewFinder.find(getCardRootView(), R.id.reply_comment_agree);
		ImageView agreeIcon = (ImageView) ViewFinder.find(getCardRootView(), R.id.reply_comment_agree_tag);
		zan.setText((mAgree <= 0 ? "赞" : (NumberFormatter
				.formatCount(mAgree) + "")));
		View paraiseContentLayout = ViewFinder.find(getCardRootView(), R.id.reply_comment_agree_clicklayout);
		paraiseContentLayout.setOnClickListener(mParaiseListener);
		switch (mAgreeStatus)
		{
		case 0:
			agreeIcon
					.setImageResource(R.drawable.bookclub_agree_press);
			zan.setTextColor(ReaderApplication.getApp()
					.getResources().getColor(
							R.color.bookclub_textorange));
			break;
		case -1:
			agreeIcon
					.setImageResource(R.drawable.icon_new_agree_normal);
			zan.setTextColor(ReaderApplication.getApp()
					.getResources().getColor(
							R.color.text_color_c103));
			break;
		}	
	}

	@Override
	public int getResLayoutId()
	{
		return R.layout.pkreply_layout;
	}

	/**
	 * Records a stat for every tap on the like area; only a logged-in user goes on to
	 * doAgreeOnMainThread.
	 */
	private OnClickListener mParaiseListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			final CommentData comment = mItem;
			if (comment == null)
				return;
			RDM.stat("event_Z449",null, ReaderApplication.getApp());
			if(!isLogin())
			{
				if (getEvnetListener() != null)
				{
					ReaderBaseActivity act = ((ReaderBaseActivity) getEvnetListener()
							.getFromActivity());
				}
			}else{
				doAgreeOnMainThread(comment);
			}			
		}
	};

	/**
	 * Applies a like optimistically, before the server answers. A tap on a reply that is already
	 * liked (status 0) only plays the shake animation. Otherwise the status becomes 0 and the
	 * count rises by one; for example 4 becomes 5, and 0 becomes 1, which replaces 赞 with a
	 * number. The new values are written back into comment, sibling cards are told, and a
	 * ChapterEndParaiseTask is queued whose AgreeCallback later confirms or reverts the change.
	 */
	public void doAgreeOnMainThread(final CommentData comment)
	{
		if (comment == null)
			return;
		// Replies whose id contains client_fake are still being sent, so liking them is refused
		// with a toast.
		if (comment.replyId.contains("client_fake"))
		{
			ReaderToast
					.makeText(ReaderApplication.getApp().getApplicationContext(),
							"正在发送回复，请稍后再试", 0)
					.show();
			return;
		}
		synchronized (lock)
		{
			final TextView zan = (TextView) ViewFinder
					.find(getCardRootView(), R.id.reply_comment_agree);
			final ImageView agreeIcon = (ImageView) ViewFinder
					.find(getCardRootView(), R.id.reply_comment_agree_tag);
			// An empty reply id stops here without changing any state.
			if (TextUtils.isEmpty(comment.replyId))
				return;
			switch (mAgreeStatus)
			{
			case 0:
				// 已赞同，只播放抖动动画
				agreeIcon.startAnimation(mUnAgreeAnimaiton);
				// Each animation listener disables taps on the icon while its animation runs and
				// enables them again when it ends.
				mUnAgreeAnimaiton.setAnimationListener(new AnimationListener()
				{

					@Override
					public void onAnimationStart(Animation arg0)
					{
						agreeIcon.setClickable(false);
					}

					@Override
					public void onAnimationRepeat(Animation arg0)
					{
							
					}

					@Override
					public void onAnimationEnd(Animation arg0)
					{
						agreeIcon.setClickable(true);
					}
				});
				zan.setTextColor(ReaderApplication.getApp()
						.getResources().getColor(
								R.color.bookclub_textorange));
				break;
			default:
				mAgreeStatus = 0;
				mAgree += 1;
				zan.setText((mAgree <= 0 ? "赞" : (NumberFormatter
						.formatCount(mAgree) + "")));		
				agreeIcon.setImageResource(R.drawable.bookclub_agree_press);
				// 赞同
				agreeIcon.startAnimation(mAgreeAnimaiton);
				mAgreeAnimaiton.setAnimationListener(new AnimationListener()
				{

					@Override
					public void onAnimationStart(Animation arg0)
					{
						agreeIcon.setClickable(false);
					}

					@Override
					public void onAnimationRepeat(Animation arg0)
					{
							
					}

					@Override
					public void onAnimationEnd(Animation arg0)
					{
						agreeIcon.setClickable(true);
					}
				});
				zan.setTextColor(ReaderApplication.getApp()
						.getResources().getColor(
								R.color.bookclub_textorange));
				// Keeps the data object in step with the card, so code that reads comment sees the
				// new count and status.
				comment.agreeCount = mAgree;
				comment.agreeStatus = mAgreeStatus;
				
				notifyRefreshOtherSameCard();		
				// The request runs through ReaderTaskExecutor, and its result arrives later in
				// AgreeCallback rather than during this call.
				ReaderTaskExecutor.getInstance().addTask(
						new ChapterEndParaiseTask(new AgreeCallback(this, comment), comment.bookId,
								comment.replyId, getCtype()));
				break;
			}
		}
	}

	/**
	 * Loaded once for each card when it is constructed. The like animation plays on a new like and
	 * the shake animation on a repeat tap.
	 */
	private Animation mAgreeAnimaiton = AnimationUtils.loadAnimation(
			ReaderApplication.getApp(), R.anim.agreescale_out);
	private Animation mUnAgreeAnimaiton = AnimationUtils.loadAnimation(
			ReaderApplication.getApp(), R.anim.hasagree_shake);

	/**
	 * Bound to the main looper, so the Runnables posted by AgreeCallback touch views on the UI
	 * thread.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());


	/**
	 * Redraws only the like views, and only once the card has a root view.
	 */
	@Override
	public void refresh()
	{
		if(getCardRootView()!= null)
			attachAgreeView();
	}

	/*
	 点赞请求回调
	 */
	public class AgreeCallback implements ProtocolTaskListener
	{

		/**
		 * Holds the card and the liked comment, so the posted Runnables revert the right card.
		 */
		public final CommentData comment;
		public final PKReplyCard card;

		public AgreeCallback(PKReplyCard card, CommentData comment)
		{
			super();
			this.comment = comment;
			this.card = card;
		}

		@Override
		public void onConnectionError(ReaderProtocolTask task, Exception e)
		{
			Logger.d(card.TAG, "onConnectionError " + e);
			// A network error reverts the optimistic like on the main thread.
			card.mHandler.post(new RevertAgreeOnError(this));
		}

		@Override
		public void onConnectionRecieveData(ReaderProtocolTask task,
				String msg, long flag)
		{
			// An empty response body counts as a failure and reverts the like.
			if (TextUtils.isEmpty(msg))
			{
				card.mHandler.post(new RevertAgreeOnEmpty(this));
			} else
			{
				JSONObject json;
				try
				{
					json = new JSONObject(msg);
					// optInt gives 0 when code is absent, so a body without a code counts as
					// success; codes 0 and 1 both count as success.
					int code = json.optInt("code");
					if (code == 0 || code == 1)
					{
						// doReSave runs here, on the thread that delivered the callback, and only
						// the notification is posted to the main thread. If doReSave throws a
						// JSONException, the catch below reverts the like.
						card.doReSave();						
						card.mHandler.post(new ResaveOnSuccess(this));
					} else
					{
						card.mHandler.post(new RevertAgreeOnCode(this));
					}
				} catch (JSONException e)
				{

					e.printStackTrace();
					card.mHandler.post(new RevertAgreeOnCode(this));
				}
			}
		}

	}

	/**
	 * The three Revert Runnables all call doUnAgreeOnMainThread in the same way. They differ only
	 * in which failure posted them.
	 */
	public static class RevertAgreeOnError implements Runnable
	{
		public final AgreeCallback callback;

		public RevertAgreeOnError(AgreeCallback callback)
		{
			super();
			this.callback = callback;
		}

		@Override
		public void run()
		{
			callback.card.doUnAgreeOnMainThread(callback.comment);				
		}
	}

	/**
	 * Undoes an optimistic like: it shows a failure toast, lowers the count only when the status
	 * was 0, restores the not-liked icon and colour, sets the status to -1 and tells sibling
	 * cards. The toast appears even when the reply id is empty, in which case nothing else
	 * changes.
	 */
	public void doUnAgreeOnMainThread(CommentData comment)
	{
		// 点赞失败，恢复未赞同状态
		synchronized (lock)
		{
			ReaderToast.makeText(ReaderApplication.getApp(), "点赞失败",
					0)
					.show();

			if (TextUtils.isEmpty(comment.replyId))
				return;
			TextView zan = (TextView) ViewFinder
					.find(getCardRootView(), R.id.reply_comment_agree);
			switch (mAgreeStatus)
			{
			case 0:
				// The count is lowered only when it is above 0. For example, 5 becomes 4, and 1
				// becomes 0.
				if (mAgree > 0)
				{
					mAgree -= 1;
					zan.setText((mAgree <= 0 ? "赞"
							: (NumberFormatter.formatCount(mAgree) + "")));
				}
				break;
			case -1:
				break;
			}
			// The icon and colour are reset whatever the earlier status was.
			ImageView agreeIcon = (ImageView) ViewFinder
					.find(getCardRootView(), R.id.reply_comment_agree_tag);
			agreeIcon.setImageResource(R.drawable.icon_new_agree_normal);
			zan.setTextColor(ReaderApplication.getApp()
					.getResources().getColor(R.color.text_color_c103));
			
			mAgreeStatus = -1;
			notifyRefreshOtherSameCard();		
		}		
	}

	public static class RevertAgreeOnEmpty implements Runnable
	{
		public final AgreeCallback callback;

		public RevertAgreeOnEmpty(AgreeCallback callback)
		{
			super();
			this.callback = callback;
		}

		@Override
		public void run()
		{
			callback.card.doUnAgreeOnMainThread(callback.comment);				
		}
	}

	public static class RevertAgreeOnCode implements Runnable
	{
		public final AgreeCallback callback;

		public RevertAgreeOnCode(AgreeCallback callback)
		{
			super();
			this.callback = callback;
		}

		@Override
		public void run()
		{
			callback.card.doUnAgreeOnMainThread(callback.comment);		
		}
	}

	/**
	 * Posted after a success code, to ask the page to re-save this reply's data.
	 */
	public static class ResaveOnSuccess implements Runnable
	{
		public final AgreeCallback callback;

		public ResaveOnSuccess(AgreeCallback callback)
		{
			super();
			this.callback = callback;
		}

		@Override
		public void run()
		{
			callback.card.notifyResaveData();
		}
	}

	/**
	 * Writes the current like status and count under agreestatus and agree. Returns false only for
	 * a null object.
	 */
	@Override
	public boolean reSaveDataBuild(JSONObject data) throws JSONException {
		boolean ret = false;
		if(data != null){
			data.put("agreestatus", mAgreeStatus);
			data.put("agree", mAgree);
			ret = true;
		}
		return ret;
	}
		
	/**
	 * Unlike getReplyid, returns an empty string rather than null when nothing has been parsed.
	 */
	@Override
	public String replyId(){
		return mItem == null? "":mItem.replyId;
	}
	
	/**
	 * Wraps doReSave so callers need not handle its JSONException, which is only printed.
	 */
	@Override
	public void resaveData(){
		try {
			doReSave();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Takes a like state from outside, stores it on the card and on mItem when present, and
	 * redraws the like views.
	 */
	@Override
	public void refreshAgreeView(int agree,int agreeStatus)
	{		
		mAgree = agree;
		mAgreeStatus = agreeStatus;
		if(mItem != null)
		{
			mItem.agreeCount = agree;
			mItem.agreeStatus = agreeStatus;
		}
		refresh();
	}
	
	@Override
	public boolean parseData(JSONObject jsonObject)
	{
		try
		{
			// Creates a PKCommentData so customUserMedal can read pkCamp, and seeds mAgree and
			// mAgreeStatus from it. Unlike the base version it does not call parseKols. Any
			// exception is logged and returns false, possibly leaving a partly filled mItem.
			mItem = new PKCommentData();						
			mItem.parseData(jsonObject);
			CommentData data = mItem;
			mAgreeStatus = data.agreeStatus;
			mAgree = data.agreeCount;
			return true;
		} catch (Exception e)
		{
			Logger.w(TAG, e.getMessage());
			return false;
		}		
	}
	
	/**
	 * Sends function type 1001 with sub-action refresh, the current count and status, this card's
	 * hashCode and the reply id. Nothing is sent when mItem is null or there is no event listener.
	 */
	public void notifyRefreshOtherSameCard(){
		if(mItem == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putInt("function_type", 1001);
		bundle.putString("key_sub_action", "refresh");
		bundle.putInt("key_agree", mAgree);
		bundle.putInt("key_agree_status", mAgreeStatus);
		bundle.putInt("key_card_hashcode", this.hashCode());
		bundle.putString("key_replyid", mItem.replyId);
		if(getEvnetListener() != null)
			getEvnetListener().doFunction(bundle);
	}
	
	/**
	 * Sends the same message as notifyRefreshOtherSameCard, but with sub-action resave and no like
	 * values.
	 */
	public void notifyResaveData(){
		if(mItem == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putInt("function_type", 1001);
		bundle.putString("key_sub_action", "resave");
		bundle.putInt("key_card_hashcode", this.hashCode());
		bundle.putString("key_replyid", mItem.replyId);
		if(getEvnetListener() != null)
			getEvnetListener().doFunction(bundle);
	}
}
