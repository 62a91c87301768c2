/*
 * Binds a world message, backed by WorldMessageData, to its card. It sets a title with a default,
 * an icon from a url or a built-in drawable, a formatted time and a content line composed from the
 * message details. It also wires tap and long-press handlers. A tap marks the message read and,
 * depending on the from type, opens a user center page or the online book at the message's chapter
 * and offset.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ImageDisplayOptions;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.TextFormatter;
import unnamed.TimeFormatter;
import unnamed.ViewFinder;
import unnamed.WorldMessageData;

public class WorldMessageCard extends MessageBaseCard{

	public static final int FROM_MY_MESSAGE = 0;
	public static final int FROM_WORLD_MESSAGE_PAGE = 1;

	public WorldMessageCard(NativeBasePage nativePage) {
		super(nativePage);
	}

	@Override
	public boolean parseData(JSONObject jsonObject) throws Exception {
		super.parseData(jsonObject);
		return true;
	}

	@Override
	public int getResLayoutId() {
		return R.layout.message_world_msg_layout;
	}

	@Override
	public Object getOrginCardJsonOjb() {
		return mOrginCardJsonOjb;
	}

	@Override
	public void attachView() {
		super.attachView();
		View cardRootView = getCardRootView();
		final WorldMessageData worldMessage = (WorldMessageData) getModel();
		// With no root view or no model there is nothing to bind, so no listener or text is set.
		if(cardRootView == null || worldMessage == null)
			return;
		cardRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				worldMessage.setRead(true);
				v.setBackgroundResource(R.drawable.message_bg_normal_color);
				// From type 0 opens the user center. Any other type opens the book at its chapter
				// and offset and records Z642 with the message id, which the user center branch
				// does not record.
				if(worldMessage.getFromType() == 0) {
					ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), String.valueOf(worldMessage.getDetail().getTime()), null, null, null);
				} else {
					ReaderNavigator.openOnlineBook(getEvnetListener().getFromActivity(),
							String.valueOf(worldMessage.getDetail().getBookId()), worldMessage.getDetail().getChapterId(),
							worldMessage.getDetail().getOffset(), null);

					Map<String, String> dataMap = new HashMap<String, String>();
					dataMap.put("origin", String.valueOf(worldMessage.getMessageId()));

					RDM.stat("event_Z642", dataMap,
							getEvnetListener().getFromActivity());
				}


			}
		});

		// Returning true consumes the long press, so no tap follows.
		cardRootView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onCardLongClick(worldMessage, false, getEvnetListener());

				return true;
			}

		});
		TextView title = (TextView) ViewFinder.find(getCardRootView(), R.id.title);
		// An empty title falls back to the fixed world-message title. An empty icon url shows the
		// built-in world-message icon instead of loading an image.
		if(TextUtils.isEmpty(worldMessage.getTitle())) {
			title.setText("世界消息");
		} else {
			title.setText(worldMessage.getTitle());
		}
		ImageView icon = (ImageView) ViewFinder.find(getCardRootView(), R.id.icon);
		ImageDisplayOptions defaultOptions = ImageOptions.getInstance()
				.getCoverOptions();
		if(TextUtils.isEmpty(worldMessage.getIconUrl()))
			icon.setImageResource(R.drawable.icon_world_message);
		else
			ImageLoader3.with(getEvnetListener().getFromActivity()).load(
					worldMessage.getIconUrl(), icon, defaultOptions);

		TextView content = (TextView) ViewFinder.find(getCardRootView(), R.id.content);
		TextView time = (TextView) ViewFinder.find(getCardRootView(), R.id.time);
		if (time != null) {
			time.setText(TimeFormatter.format(worldMessage.getDetail().getTime()));
		}
		boolean haveHead = !TextUtils.isEmpty(worldMessage.getDetail().getHead());
		StringBuilder sb = new StringBuilder();
		// With a head, non-empty message content is shown formatted. If the content is empty, a
		// joint support line is built instead, such as A等3人联合应援《B》100书币>>. Without a head, a
		// reward line such as A 打赏《B》100书币>> is built.
		if(haveHead) {
			if (!TextUtils.isEmpty(worldMessage.getContent()))
				sb.append(TextFormatter.format(ReaderApplication.getApp(), worldMessage.getContent(), content.getTextSize()));
			else {
				sb.append(worldMessage.getDetail().getUserName());
				sb.append("等");
				sb.append(worldMessage.getDetail().getUserCount());
				sb.append("人联合应援《");
				sb.append(worldMessage.getDetail().getBookName());
				sb.append("》");
				sb.append(worldMessage.getDetail().getCoinCount());
				sb.append("书币>>");
			}
		} else {
			sb.append(worldMessage.getDetail().getUserName());
			sb.append(" ");
			sb.append("打赏《");
			sb.append(worldMessage.getDetail().getBookName());
			sb.append("》");
			sb.append(worldMessage.getDetail().getCoinCount());
			sb.append("书币>>");
		}
		if(content != null) {
			content.setText(sb.toString());
		}
	}
}
