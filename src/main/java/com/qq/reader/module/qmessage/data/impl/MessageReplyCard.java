/*
 * Binds a reply-to-me message, backed by a BookInfo model, to its card layout. attachView wires
 * the whole card. A tap marks the message read and opens its link, and a long press goes to the
 * shared long-click handler. A like control is shown and hooked to LikeClickListener when the
 * model has a source id and name. The method also fills in the source line, reply and quoted text,
 * time, author tag, and a book title and icon that may open the book detail. visibleGroupMsg and
 * invisibleGroupMsg toggle the source line.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.qmessage.data.MessageSetReadTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BookInfo;
import unnamed.ImageDisplayOptions;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.TextFormatter;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

/**
 * 回复我的消息
 */
public class MessageReplyCard extends MessageBaseCard
{

	public MessageReplyCard(NativeBasePage nativePage)
	{
		super(nativePage);
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception
	{
		super.parseData(jsonObject);
		return true;
	}

	@Override
	public int getResLayoutId()
	{
		return R.layout.message_reply_layout;
	}

	@Override
	public void attachView()
	{
		super.attachView();
		final View cardRootView = getCardRootView();
		if (cardRootView != null)
		{
			final BookInfo bookInfo = (BookInfo) getModel();

			String jumpUrl = bookInfo.getQurl();
			// A link without a query gets a '?' so the parameters appended on click always join a
			// query. For example, path becomes path?&lcoate=1&from=1.
			if (!TextUtils.isEmpty(jumpUrl) && !jumpUrl.contains("?"))
			{
				jumpUrl += "?";
			}
			final String clickUrl = jumpUrl;

			cardRootView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The message is marked read and its background reset before the branch. So a
					// type 9 message also looks read, even though no set-read request is sent for
					// it.
					bookInfo.setRead(true);
					v.setBackgroundResource(R.drawable.message_bg_normal_color);
					if(bookInfo.getType() == 9)
					{
						ReaderToast.makeText(cardRootView.getContext(), R.string.no_comment_text, Toast.LENGTH_SHORT).show();
					}
					else {
						try {

							// The set-read request runs before navigation. If opening the link
							// throws, the request has already been sent and only the stat is
							// skipped.
							MessageSetReadTask setReadTask = new MessageSetReadTask(bookInfo.getMessageId());
							ReaderTaskExecutor.getInstance().execute(setReadTask);

							URLCenter.excuteURL(getEvnetListener()
									.getFromActivity(), clickUrl+"&lcoate=1&from=1");
							Map<String, String> dataMap = new HashMap<>();
							dataMap.put("origin", String.valueOf(bookInfo.getMessageId()));
							RDM.stat("event_C159", dataMap,
									ReaderApplication.getApp());

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			cardRootView.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					// Returning true consumes the long press, so the click listener does not also
					// fire.
					onCardLongClick(bookInfo, false, getEvnetListener());
					return true;
				}

			});

			TextView tv_like = (TextView) ViewFinder.find(getCardRootView(), R.id.message_repley_tv_like);
			ImageView iv_like = (ImageView) ViewFinder.find(getCardRootView(), R.id.message_repley_iv_like);



			// The like request url is built from the source id and name, so the like controls are
			// hidden if either is missing.
			if(TextUtils.isEmpty(bookInfo.getSourceId()) || TextUtils.isEmpty(bookInfo.getSourceName()))
			{

				tv_like.setVisibility(View.GONE);
				iv_like.setVisibility(View.GONE);
			}
			else {

				tv_like.setVisibility(View.VISIBLE);
				iv_like.setVisibility(View.VISIBLE);

				// The offline flag marks an already-liked reply. Its controls get no listener, so
				// this binding offers no second like.
				if (bookInfo.isOffline()) {

					tv_like.setText("已赞");
					iv_like.setImageResource(R.drawable.message_reply_liked);
					iv_like.setOnClickListener(null);
					tv_like.setOnClickListener(null);
				} else {

					tv_like.setText("回赞");
					iv_like.setImageResource(R.drawable.message_reply_like);

					LikeClickListener listener = new LikeClickListener(this, bookInfo, tv_like, iv_like);
					iv_like.setOnClickListener(listener);
					tv_like.setOnClickListener(listener);
				}
			}

			TextView content = (TextView) ViewFinder.find(getCardRootView(),
					R.id.content);
			TextView source = (TextView) ViewFinder.find(getCardRootView(), R.id.source);
			StringBuilder sb = new StringBuilder();
			// Book lists and page count -2 show the category bare, and other categories are
			// wrapped in book-title marks. A positive page count adds a chapter, so category X
			// with 12 gives 《X》第12章.
			if (TextUtils.equals("书单", bookInfo.getCategory())
					|| bookInfo.getPageCount() == -2) {
				sb.append(bookInfo.getCategory());
			} else {
				sb.append("《" + bookInfo.getCategory() + "》");
			}
			if (bookInfo.getPageCount() > 0) {
				sb.append("第" + bookInfo.getPageCount() + "章");

			}
			source.setText(sb);
			updateUserTag((ImageView) ViewFinder.find(getCardRootView(), R.id.img_author_tag),
					((BookInfo) getModel()).getAuthor());
			updateMessageCreateTime((TextView) ViewFinder.find(getCardRootView(), R.id.time),
					((BookInfo) getModel()).getCreateTime());


			TextView mReferredText = (TextView) ViewFinder.find(getCardRootView(), R.id.referred_text);
			mReferredText.setText(TextFormatter.format(ReaderApplication.getApp(),
					bookInfo.getReferredText(), mReferredText.getTextSize()));

			// The prefix is removed from the model itself, so later bindings find it already gone.
			// Note that replace drops every occurrence of the text, not only the leading one.
			if(!TextUtils.isEmpty(bookInfo.getSummary()) && bookInfo.getSummary().startsWith("回复了你："))
			{
				bookInfo.setSummary(bookInfo.getSummary().replace("回复了你：", ""));
			}


			content.setText(TextFormatter.format(ReaderApplication.getApp(),
					bookInfo.getSummary(), content.getTextSize()));

			TextView title = (TextView) ViewFinder.find(getCardRootView(), R.id.title);
			ImageView icon = (ImageView) ViewFinder.find(getCardRootView(), R.id.icon);

			// A paid item whose label and tag are both empty or "0" has nothing to open. In that
			// case the title is greyed and neither title nor icon is clickable.
			if(!bookInfo.isFree()
					&& (TextUtils.isEmpty(bookInfo.getLabel()) || bookInfo.getLabel().equals("0"))
					&& (TextUtils.isEmpty(bookInfo.getTag()) || bookInfo.getTag().equals("0")))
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

						// Free items record D139 with origin 9 and others record C286 with origin
						// 2, before the book detail opens.
						if(bookInfo.isFree())
						{
							dataMap.put("origin", "9");
							RDM.stat("event_D139",  dataMap, ReaderApplication.getApp());
						}
						else
						{
							dataMap.put("origin", "2");
							RDM.stat("event_C286",  dataMap, ReaderApplication.getApp());
						}

						ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(), bookInfo.isFree(), bookInfo.getTag(), bookInfo.getLabel(), bookInfo.getTitle(), bookInfo.getSubtitle());
					}
				};
				title.setOnClickListener(onClickListener);
				icon.setOnClickListener(onClickListener);
			}

			title.setText(bookInfo.getSubtitle());
			ImageDisplayOptions defaultOptions = ImageOptions.getInstance()
					.getCoverOptions();
			// Free items load the image with author-icon options and others with cover options.
			// The image url comes from the title field, while the subtitle is the shown title.
			ImageDisplayOptions options = bookInfo.isFree()? ImageOptions.getInstance()
					.getAuthorIconOptions(): defaultOptions;
			ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(
					bookInfo.getTitle(), icon, options);

		}

	}

	@Override
	public void visibleGroupMsg() {
		super.visibleGroupMsg();
		View sourceTextView = ViewFinder.find(getCardRootView(), R.id.source);
		// INVISIBLE hides the source line in grouped mode but keeps its space in the layout.
		if(sourceTextView != null)
			sourceTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void invisibleGroupMsg() {
		super.invisibleGroupMsg();
		View sourceTextView = ViewFinder.find(getCardRootView(), R.id.source);
		if(sourceTextView != null)
			sourceTextView.setVisibility(View.VISIBLE);
	}
}
