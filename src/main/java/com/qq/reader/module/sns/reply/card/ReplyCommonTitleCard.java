/*
 * Shows a reply-section title read from the JSON title field. The bound page's reply count appears
 * in brackets after it, and a divider shows or hides according to a flag chosen at construction.
 * refresh re-runs attachView, so a changed count is drawn again.
 */
package com.qq.reader.module.sns.reply.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.CommentPage;
import unnamed.ViewFinder;

/**	
 * 回复通用标题卡片器
 * 
 */
public class ReplyCommonTitleCard extends BaseCommentCard {
	private boolean isShowDivider = false;
	private String mTitle = null;
	
	public ReplyCommonTitleCard(NativeBasePage bindPage, String ename, int style) {
		super(bindPage, ename, style);		
	}
	
	public ReplyCommonTitleCard(NativeBasePage bindPage, String ename, int style, boolean isShowDivider) {
		super(bindPage, ename, style);
		this.isShowDivider = isShowDivider;
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception 
	{
		// optString yields an empty string when title is missing, so a missing title still returns
		// true.
		mTitle = jsonObject.optString("title");
		return true;
	}	
	
	@Override
	public int getResLayoutId() {
		return R.layout.qr_reply_common_card_title;
	}

	@Override
	public void attachView() 
	{
		View divider = ViewFinder.find(getCardRootView(), R.id.layout_card_divider);
		divider.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
		
		UnifyCardTitle titleLayoutHeader = (UnifyCardTitle) ViewFinder.find(getCardRootView(), R.id.layout_card_title);
		if(titleLayoutHeader == null)
			return;
		titleLayoutHeader.setStyle(7);
		// For example, a count of 12 gives the subtitle (12), while a count of 0 leaves the
		// subtitle unset.
		int replyCount = queryReplyCount();
		titleLayoutHeader.setTitle(mTitle);

		if (replyCount > 0)
			titleLayoutHeader.setSubTitle("("+ replyCount +")");
		
		titleLayoutHeader.setRightPartVisibility(View.GONE);
	}

	private int queryReplyCount() {
		int replyCount = 0;
		try
		{
			// If the bound page is not a CommentPage the cast throws, the warning is logged and 0
			// is returned, which hides the count.
			replyCount = ((CommentPage)getBindPage()).replyCount;
		} catch (Exception e)
		{
			Logger.w(TAG, e.getMessage());
			return replyCount;// 数据错误不显示数目
		}
		return replyCount;
	}
	
	@Override
	public void refresh() {
	    super.refresh();
	    attachView();
	}
	

}
