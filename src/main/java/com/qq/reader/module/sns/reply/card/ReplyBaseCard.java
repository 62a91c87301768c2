/*
 * Shared base for reply list cards. It keeps the parsed CommentData in mItem, uses its reply id as
 * the card's signal, and treats ids containing client_fake as replies still being sent. Subclasses
 * supply the medal row through customUserMedal and may replace parseData with a richer data type.
 */
package com.qq.reader.module.sns.reply.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReplySpanUtil;
import unnamed.CommentData;

/**
 *	回复列表item基类
 *
 */
public abstract class ReplyBaseCard extends BaseCommentCard {

	public CommentData mItem;	
	public String mCommentUid;

	public ReplyBaseCard(NativeBasePage bindPage, String ename, int style)
	{
		super(bindPage, ename, style);
	}
	
	@Override
	public int getFloorIndex()
	{
		// mItem must be set before this is called, because it is read without a null check.
		return mItem.getFloorIndex();
	}
	
	public String getReplyid() {
		return mItem == null ? null : mItem.replyId;
	}

	@Override
	public String getSignal() {
		return getReplyid();
	}

	public boolean isFakeCard() {
		boolean isFakeId = false;
		// An empty or null id counts as not fake, but mItem itself must be non-null.
		if(!TextUtils.isEmpty(mItem.replyId) && mItem.replyId.contains("client_fake"))
			isFakeId = true;
		return isFakeId;
	}
	
	@Override
	public boolean parseData(JSONObject jsonObject)
	{
		try
		{
			// mItem is replaced before parsing, so a failure returns false and leaves a partly
			// filled item.
			mItem = new CommentData();						
			mItem.parseData(jsonObject);
			parseKols(jsonObject);
			return true;
		} catch (Exception e)
		{
			Logger.w(TAG, e.getMessage());
			return false;
		}		
	}
	
	public View.OnTouchListener fixClickSpanOnTouchProblemListener = ReplySpanUtil.createTextClickListener(); 
	
	/*
	 * 自定义用户勋章
	 */
	public abstract void customUserMedal(LinearLayout medalLayout);

	/**
	 * Returns 1 here; PKReplyCard sends this value in the reply bundle as REPLY_STATUS.
	 */
	public int getReplyStatus()
	{
		return 1;
	}
}
