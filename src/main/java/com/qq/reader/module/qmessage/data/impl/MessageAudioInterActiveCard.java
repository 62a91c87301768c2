/*
 * Renders an audio interaction message card from an AudioMessageCard model. attachView first runs
 * the base setup, then wires the tap, long-press and profile-link handlers and fills the text,
 * time, user tag, audio duration and avatar. A tap marks the message read in the background, opens
 * its qurl with extra query flags and records a stat. A long press goes to the shared long-click
 * handler as a non-group item. The source line is made visible when the group container is hidden
 * and invisible when it is shown.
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

import unnamed.ImageDisplayOptions;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.AudioMessageCard;
import unnamed.TextFormatter;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

public class MessageAudioInterActiveCard extends MessageBaseCard
{
	public MessageAudioInterActiveCard(NativeBasePage messagePage)
	{
		super(messagePage);
	}

	public void attachView()
	{
		super.attachView();
		final View rootView = getCardRootView();

		// Nothing can be bound before the card has a root view, so binding stops here.
		if (rootView == null) {
			return;
		}
		// The model set through setModel must be an AudioMessageCard, or this cast throws.
		final AudioMessageCard amc = (AudioMessageCard)getModel();
		final String qurl = amc.getQurl();
		rootView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// The highlight is cleared and the normal background restored before the status
				// check, so even a status-9 tap removes the highlight.
				amc.setHighlight(false);
				view.setBackgroundResource(R.drawable.message_bg_normal_color);
				// Status 9 only shows a toast and never opens the link or marks the message read.
				if (amc.getStatus() == 9)
				{
					ReaderToast.makeText(rootView.getContext(), R.string.no_comment_text, Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					// Marking the message read runs on the task executor, so the UI thread does
					// not wait for the database write.
					ReaderTaskExecutor.getInstance().execute(new MessageSetReadTask(amc.getMessageId()));
					String strUrl = null;

					// The flags are appended with & if the qurl already has a query, else with ?:
					// "a/b?x=1" becomes "a/b?x=1&lcoate=1&from_message=1" and "a/b" becomes
					// "a/b?lcoate=1&from_message=1".
					if (qurl.contains("?"))
						strUrl = qurl + "&lcoate=1&from_message=1";
					else
						strUrl = qurl + "?lcoate=1&from_message=1";

					URLCenter.excuteURL(MessageAudioInterActiveCard.this.getEvnetListener().getFromActivity(), strUrl);
					// The stat origin is the message id, so each opened message is counted under
					// its own id.
					Map map = new HashMap();
					map.put("origin", String.valueOf(amc.getMessageId()));
					RDM.stat("event_C159", map, ReaderApplication.getContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		rootView.setOnLongClickListener(new View.OnLongClickListener()
		{
			public boolean onLongClick(View view) {
				// Returning true consumes the long press, so the click listener does not also
				// fire.
				MessageAudioInterActiveCard.onCardLongClick(amc, false, MessageAudioInterActiveCard.this.getEvnetListener());
				return true;
			}

		});
		TextView contentTV = (TextView)ViewFinder.find(getCardRootView(), R.id.content);
		// The message content can wrap up to ten lines before it is cut off.
		contentTV.setMaxLines(10);

		TextView sourceTV = (TextView)ViewFinder.find(getCardRootView(), R.id.source);
		sourceTV.setText(amc.getSource());

		TextView timeTV = (TextView)ViewFinder.find(getCardRootView(), R.id.time);
		updateMessageCreateTime(timeTV, amc.getCreateTime());
		updateUserTag((ImageView)ViewFinder.find(getCardRootView(), R.id.img_author_tag), amc.getUserTag());

		TextView sourceTitleTV = (TextView)ViewFinder.find(getCardRootView(), R.id.referred_text);
		sourceTitleTV.setText(TextFormatter.format(ReaderApplication.getContext(), amc.getReferredText(), sourceTitleTV.getTextSize()));
		contentTV.setText(TextFormatter.format(ReaderApplication.getContext(), amc.getContent(), contentTV.getTextSize()));

		View audioParent = ViewFinder.find(getCardRootView(), R.id.audio_containner);

		// A duration of -1 means the message has no audio, so the whole audio container is hidden;
		// 45 shows as 45".
		if (amc.getAudioDuration() != -1) {
			audioParent.setVisibility(View.VISIBLE);
			TextView answerTimeTV = (TextView)ViewFinder.find(getCardRootView(), R.id.audio_answer_duration);
			answerTimeTV.setVisibility(View.VISIBLE);
			answerTimeTV.setText(amc.getAudioDuration() + "\"");
		} else {
			audioParent.setVisibility(View.GONE);
		}
		TextView summaryTV = (TextView)ViewFinder.find(getCardRootView(), R.id.title);
		final ImageView imageIV = (ImageView)ViewFinder.find(getCardRootView(), R.id.icon);

		// The name and avatar link to a profile when the sender is an author, or has a user id or
		// author id that is neither empty nor "0". A user id of "0" with an empty author id leaves
		// them plain.
		if ((amc.isAuthor()) || ((!TextUtils.isEmpty(amc.getUserId())) && (!amc.getUserId().equals("0"))) || ((!TextUtils.isEmpty(amc.getAuthorId())) && (!amc.getAuthorId().equals("0"))))
		{
			summaryTV.setTextColor(getEvnetListener().getFromActivity().getResources().getColorStateList(R.color.text_color_c201));
			View.OnClickListener onClickListener = new View.OnClickListener()
			{
				public void onClick(View view) {
					HashMap map = new HashMap();
					// Author profiles and user profiles are counted under different stat events
					// and origins.
					if (amc.isAuthor()) {
						map.put("origin", "9");
						RDM.stat("event_D139", map, ReaderApplication.getContext());
					} else {
						map.put("origin", "2");
						RDM.stat("event_C286", map, ReaderApplication.getContext());
					}
					ReaderNavigator.openUserCenter(MessageAudioInterActiveCard.this.getEvnetListener().getFromActivity(), amc.isAuthor(), amc.getAuthorId(), amc.getUserId(), amc.getIconUrl(), amc.getUserName());
				}
			};
			summaryTV.setOnClickListener(onClickListener);
			imageIV.setOnClickListener(onClickListener);
		} else {
			// Listeners are cleared explicitly so a reused view does not keep a profile link from
			// an earlier binding.
			summaryTV.setTextColor(getEvnetListener().getFromActivity().getResources().getColorStateList(R.color.text_color_c102));

			summaryTV.setOnClickListener(null);
			imageIV.setOnClickListener(null);
		}
		summaryTV.setText(amc.getUserName());
		ImageDisplayOptions imageOptions = ImageOptions.getInstance().getDefaultOptions();
		// Author avatars are loaded with the author-specific display options instead of the
		// defaults.
		if (amc.isAuthor())
			imageOptions = ImageOptions.getInstance().getAuthorIconOptions();
		ImageLoader3.getInstance(getEvnetListener().getFromActivity()).loadImage(amc.getIconUrl(), imageIV, imageOptions);
	}

	public int getResLayoutId()
	{
		return R.layout.message_interaction_layout;
	}

	public void invisibleGroupMsg()
	{
		super.invisibleGroupMsg();
		View sourceView = ViewFinder.find(getCardRootView(), R.id.source);
		if (sourceView != null)
			sourceView.setVisibility(View.VISIBLE);
	}

	/**
	 * No extra fields are parsed here; the card always reports success after the base parse.
	 */
	public boolean parseData(JSONObject jsonObject)
			throws Exception
	{
		super.parseData(jsonObject);
		return true;
	}

	public void visibleGroupMsg()
	{
		super.visibleGroupMsg();
		View sourceView = ViewFinder.find(getCardRootView(), R.id.source);
		if (sourceView != null)
			sourceView.setVisibility(View.INVISIBLE);
	}
}
