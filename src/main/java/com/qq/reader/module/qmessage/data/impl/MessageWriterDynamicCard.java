/*
 * Binds a writer-dynamic message, backed by a BookCommentCard model, to its card. attachView fills
 * the book title and icon, which open the book detail unless there is no target. It also fills the
 * author tag, time and content, plus a writer title line that opens the author page, the user page
 * or the jump link. Next come an optional image with a count badge and the description and source
 * text. Finally a tap is wired to mark the message read and open the jump link, and a long press
 * to the shared handler. Every call records event Z572, even when the card has no root view.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.qmessage.data.MessageSetReadTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BookCommentCard;
import com.qq.reader.common.utils.Utility;
import unnamed.ImageDisplayOptions;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.TextFormatter;
import unnamed.ViewFinder;

/**
 * 作家动态卡片
 */
public class MessageWriterDynamicCard extends MessageBaseCard
{

	public MessageWriterDynamicCard(NativeBasePage nativePage)
	{
		super(nativePage);
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception
	{
		super.parseData(jsonObject);
		jsonObject.optJSONObject("data");
		return true;
	}

	@Override
	public int getResLayoutId()
	{
		return R.layout.message_writer_dynamic_layout;
	}

	@Override
	public void attachView()
	{
		super.attachView();
		final View cardRootView = getCardRootView();
		if (cardRootView != null)
		{
			TextView tv_content = (TextView) ViewFinder.find(getCardRootView(),
					R.id.tv_content_writer_dynamic);
			TextView tv_title_writer = (TextView) ViewFinder.find(getCardRootView(),
					R.id.tv_title_writer_dynamic);
			final RelativeLayout img_group = (RelativeLayout) ViewFinder.find(getCardRootView(),
					R.id.rl_img_count_dynamic);
			ImageView iv_img = (ImageView) ViewFinder.find(getCardRootView(),
					R.id.iv_img_count_dynamic);
			TextView tv_img_count = (TextView) ViewFinder.find(getCardRootView(),
					R.id.tv_count_dynamic);
			TextView tv_desc = (TextView) ViewFinder.find(getCardRootView(),
					R.id.tv_desc_dynamic);
			TextView tv_source = (TextView) ViewFinder.find(getCardRootView(),
					R.id.tv_source_writer_dynamic);
			final BookCommentCard commentCard = (BookCommentCard) getModel();

			//标题跳转
			TextView title = (TextView) ViewFinder.find(getCardRootView(), R.id.title);
			ImageView icon = (ImageView) ViewFinder.find(getCardRootView(), R.id.icon);
			// kind == 1 is passed as openBookDetail's boolean. For any other kind, if both jump id
			// and tag id are empty or "0", the title is greyed and neither title nor icon gets a
			// click.
			if(commentCard.getKind() != 1
					&& (TextUtils.isEmpty(commentCard.getJumpId()) || commentCard.getJumpId().equals("0"))
					&& (TextUtils.isEmpty(commentCard.getTagId()) || commentCard.getTagId().equals("0")))
			{
				title.setTextColor(getEvnetListener().getFromActivity().getResources().getColorStateList(R.color.text_color_c102));
				title.setOnClickListener(null);
				icon.setOnClickListener(null);
			}
			else
			{
				title.setTextColor(getEvnetListener().getFromActivity().getResources().getColorStateList(R.color.text_color_c201));
				View.OnClickListener onClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						HashMap<String, String> dataMap = new HashMap<String, String>();

						// Kind 1 records D139 with origin 9 and any other kind records C286 with
						// origin 2. The detail page then receives the tag id, jump id, icon url
						// and summary.
						if(commentCard.getKind() == 1)
						{
							dataMap.put("origin", "9");
							RDM.stat("event_D139",  dataMap, ReaderApplication.getApp());
						}
						else
						{
							dataMap.put("origin", "2");
							RDM.stat("event_C286",  dataMap, ReaderApplication.getApp());
						}

						ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(), commentCard.getKind() == 1, commentCard.getTagId(), commentCard.getJumpId(), commentCard.getIconUrl(), commentCard.getSummary());
					}
				};
				title.setOnClickListener(onClickListener);
				icon.setOnClickListener(onClickListener);
			}

			// The summary is shown as the book title here, while the separate title field feeds
			// the writer title line below.
			title.setText(commentCard.getSummary());
			ImageDisplayOptions defaultOptions = ImageOptions.getInstance().getCoverOptions();
			// Kind 1 loads the icon with author-icon options; every other kind uses cover options.
			ImageDisplayOptions options = commentCard.getKind() == 1? ImageOptions.getInstance().getAuthorIconOptions(): defaultOptions;
			ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(
					commentCard.getIconUrl(), icon, options);


			updateUserTag((ImageView) ViewFinder.find(getCardRootView(), R.id.img_author_tag),
					((BookCommentCard) getModel()).getUserTag());
			updateMessageCreateTime((TextView) ViewFinder.find(getCardRootView(), R.id.time),
					((BookCommentCard) getModel()).getCreateTime());
			// Empty content or an empty writer title hides its view with GONE, so it takes no
			// space.
			if (!TextUtils.isEmpty(commentCard.getContent())) {
				tv_content.setVisibility(View.VISIBLE);
				tv_content.setText(TextFormatter.format(ReaderApplication.getApp(),
						commentCard.getContent(), tv_content.getTextSize()));
			} else {
				tv_content.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(commentCard.getTitle())) {
				tv_title_writer.setVisibility(View.VISIBLE);
				tv_title_writer.setText(TextFormatter.format(ReaderApplication.getApp(),
						commentCard.getTitle(), tv_title_writer.getTextSize()));
				tv_title_writer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A positive user id opens that user's page. Otherwise the jump link is
						// opened if there is one, and the tap does nothing if there is not.
						if(commentCard.getUserId() > 0){
							goToAuthorOrUserCenterPage(commentCard);
						}else{
							if(!TextUtils.isEmpty(commentCard.getJumpUrl())) {
								try {
									URLCenter.excuteURL(getEvnetListener().getFromActivity(), commentCard.getJumpUrl());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
			} else {
				tv_title_writer.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(commentCard.getImageUrl())) {
				img_group.setVisibility(View.VISIBLE);
				ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(
						commentCard.getImageUrl(), iv_img, ImageOptions.getInstance().getDefaultOptions());
				// The badge counts the images beyond the one shown, so 3 images give +2. With
				// fewer than 2 images the badge is hidden.
				if (commentCard.getImageCount() >= 2) {
					tv_img_count.setVisibility(View.VISIBLE);
					tv_img_count.setText("+" + (commentCard.getImageCount() - 1));
				} else {
					tv_img_count.setVisibility(View.GONE);
				}
				RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) tv_desc.getLayoutParams();
				// Beside an image the description is fixed at 50dp high. Without an image it wraps
				// its text, with 14dp side padding and 6dp vertical padding.
				lps.height = Utility.dip2px(50);
				tv_desc.setLayoutParams(lps);
			} else {
				img_group.setVisibility(View.GONE);
				Activity context = getEvnetListener().getFromActivity();
				RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) tv_desc.getLayoutParams();
				lps.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				tv_desc.setPadding(Utility.dip2px(14), Utility.dip2px(6),
						Utility.dip2px(14), Utility.dip2px(6));
				tv_desc.setLayoutParams(lps);
			}

			// An empty description or source is set to empty text rather than left alone, so no
			// earlier text remains in the view.
			if(!TextUtils.isEmpty(commentCard.getSummaryText())) {
				tv_desc.setText(TextFormatter.format(ReaderApplication.getApp(),
						commentCard.getSummaryText(), tv_desc.getTextSize()));
			}else {
				tv_desc.setText("");
			}

			if(!TextUtils.isEmpty(commentCard.getSource())) {
				tv_source.setText(commentCard.getSource());
			}else {
				tv_source.setText("");
			}
			final String jumpUrl = commentCard.getJumpUrl();
			cardRootView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// Read state, background and the set-read request all come before
						// navigation. If opening the link throws, those are already done and only
						// the Z573 stat is skipped.
						commentCard.setRead(true);
						v.setBackgroundResource(R.drawable.message_bg_normal_color);
						MessageSetReadTask setReadTask = new MessageSetReadTask(commentCard.getMessageId());
						ReaderTaskExecutor.getInstance().execute(setReadTask);
						URLCenter.excuteURL(getEvnetListener().getFromActivity(), jumpUrl);
						Map<String, String> dataMap = new HashMap<String, String>();
						dataMap.put("origin", String.valueOf(commentCard.getMessageId()));
						RDM.stat("event_Z573", dataMap,
								ReaderApplication.getApp());
					} catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			});
			cardRootView.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					// Returning true consumes the long press, so the tap listener does not also
					// run.
					onCardLongClick(commentCard, false, getEvnetListener());
					return true;
				}

			});
		}

		RDM.stat("event_Z572", null,
				ReaderApplication.getApp());

	}

	/**
	 * Builds a native-page link for the user id. User type 1 goes to the author main page and any
	 * other type to the user center page. The name and icon parameters are formatted from null,
	 * which %s writes as the text null.
	 */
	private void goToAuthorOrUserCenterPage(BookCommentCard commentCard) {
		String jumpUrl;
		if(commentCard.getUserType() == 1) {
			//作者主页
			jumpUrl = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s"
					,commentCard.getUserId(),null,null);
		}else {
			//用户中心主页
			jumpUrl = String.format("uniteqqreader://nativepage/client/usercenterpage?userId=%s&userNickName=%s&userIconUrl=%s"
					,commentCard.getUserId(),null,null);
		}

		// Opening failures are only printed, so a link that fails to open leaves the user on the
		// current page.
		try {
			URLCenter.excuteURL(getEvnetListener().getFromActivity(), jumpUrl, null);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void visibleGroupMsg() {
		super.visibleGroupMsg();
		// Grouped messages hide the source with INVISIBLE, which keeps its layout space;
		// invisibleGroupMsg shows it again.
		View sourceTextView = ViewFinder.find(getCardRootView(), R.id.tv_source_writer_dynamic);
		if(sourceTextView != null)
			sourceTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void invisibleGroupMsg() {
		super.invisibleGroupMsg();
		View sourceTextView = ViewFinder.find(getCardRootView(), R.id.tv_source_writer_dynamic);
		if(sourceTextView != null)
			sourceTextView.setVisibility(View.VISIBLE);
	}
}
