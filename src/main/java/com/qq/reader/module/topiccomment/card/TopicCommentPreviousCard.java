/*
 * Lists up to three earlier topics in one card. parseData keeps the "data" array and reports false
 * when it is missing or empty. attachView sets fixed title and subtitle texts and fills the topic
 * container through attachPreviousTopic, which reuses row views from earlier binds. It shows a
 * more-arrow, whose title click opens the full topic list, only when there are more topics than
 * rows. Each bind also logs an exposure stat.
 */
package com.qq.reader.module.topiccomment.card;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.NumberFormatter;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.TopicHistory;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class TopicCommentPreviousCard extends BaseCommentCard {

	private JSONArray mTopicArray;

	public TopicCommentPreviousCard(NativeBasePage bookPage, String cardTag, int style) {
		super(bookPage, cardTag, style);
	}

	/**
	 * Rows are matched to topics by child index and reused across binds, so the container can
	 * already hold rows from an earlier call. A null or empty array hides the whole container.
	 */
	private void attachPreviousTopic(ViewGroup layout, JSONArray jSONArray) {
		if (jSONArray == null || jSONArray.length() == 0) {
			layout.setVisibility(8);
			return;
		}
		layout.setVisibility(0);
		LayoutInflater layoutInflater = LayoutInflater
				.from(getEvnetListener().getFromActivity());
		// At most three rows are filled. For example, 5 topics give 3 rows and 2 topics give 2.
		int itemLength = Math.min(jSONArray.length(), 3);
		for (int i = 0; i < itemLength; i++) {
			JSONObject jsonObject = jSONArray.optJSONObject(i);
			View _itemView = layout.getChildAt(i);
			// A row is inflated only when the container has no child at this index yet. A reused
			// row is made visible again because an earlier, shorter bind may have hidden it.
			if (_itemView == null) {
				_itemView = layoutInflater.inflate(
						R.layout.topic_comment_previous_item_layout, null);
				layout.addView(_itemView);
			} else {
				_itemView.setVisibility(View.VISIBLE);
			}
			// This call passes false, so rows here get the text_color_c101 title colour.
			fillDataWithJson(_itemView, jsonObject, false);
		}
		// Hides rows left over from a longer earlier bind. For example, with 3 children and 2
		// topics, child 2 becomes GONE. itemLength doubles as the loop index.
		if (itemLength < layout.getChildCount()) {
			for (; itemLength < layout.getChildCount(); itemLength++) {
				View view2 = layout.getChildAt(itemLength);
				view2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds one row from one topic object. If either argument is null it returns without changing
	 * the row, which then keeps its earlier content.
	 */
	private void fillDataWithJson(View view, JSONObject jSONObject,
			boolean highlight) {
		if (jSONObject == null || view == null)
			return;
		Resources resources = ReaderApplication.getContext().getResources();
		final ImageView imageView = (ImageView) ViewFinder.findView(view,
				R.id.topic_img);
		final TextView titleView = (TextView) ViewFinder.findView(view,
				R.id.topic_title);
		final TextView introView = (TextView) ViewFinder.findView(view,
				R.id.topic_intro);
		TextView  numsView = (TextView) ViewFinder.findView(view,
				R.id.topic_nums);
		TextView discussView = (TextView) ViewFinder.findView(view,
				R.id.topic_discuss);
		final String name = jSONObject.optString("name");
		String instruction = jSONObject.optString("instruction");
		String showUrl = jSONObject.optString("showUrl");
		final String id = jSONObject.optString("id");
		int fans = jSONObject.optInt("fans");
		int discussNum = jSONObject.optInt("discussNum");
		titleView.setText(TopicHistory.wrapHashTag(name));
		titleView.setMaxLines(2);
		titleView.setTextColor(resources.getColor(highlight
				 ? R.color.topic_comment_name_blue_color
				: R.color.text_color_c101));
		introView.setText(instruction);
		// Title and intro share three lines in total
		titleView.post(new Runnable() {
			public void run() {
				// The check is posted so that getLineCount reflects the wrapped title after
				// layout. Because the title is capped at 2 lines, a 1-line title leaves the intro
				// 2 lines and a 2-line title leaves it 1.
				int realTitleMax = 3 - titleView.getLineCount();
				if (realTitleMax<0) {
					realTitleMax = 1;
				}
				// The intro's max lines is reset only when its current line count differs from the
				// budget.
				if (introView.getLineCount() != realTitleMax) {
					introView.setMaxLines(realTitleMax);
				}
			}
		});
		numsView.setText(resources.getString(
				R.string.comment_topic_number_info,
				NumberFormatter.format(fans)));
		discussView.setText(resources.getString(
				R.string.comment_topic_discuss_info,
				NumberFormatter.format(discussNum)));
		// Loads showUrl into the row image with the default image options.
		ImageLoader3.with(getEvnetListener().getFromActivity()).display(showUrl, imageView, ImageOptions.getDefault().build());
		view.setOnClickListener(new View.OnClickListener() {
			// name and id are captured per row, so each row opens its own topic.
			public void onClick(View view2) {
				RDM.stat("event_C344", null, ReaderApplication.getContext());
				ReaderNavigator.openTopic(
						getEvnetListener().getFromActivity(), name, id, 7,
						null);
			}
		});
	}

	public void attachView() {
		if (getCardRootView() == null)
			return;
		ReaderApplication.getContext().getResources();
		TextView titleView = (TextView) ViewFinder.findView(
				getCardRootView(), R.id.topic_title);
		View titleContainerView = ViewFinder.findView(
				getCardRootView(), R.id.topic_title_view);
		TextView subtitleView = (TextView) ViewFinder.findView(
				getCardRootView(), R.id.topic_subtitle);
		titleView.setText(R.string.comment_topic_previous_title);
		subtitleView.setText(R.string.comment_topic_previous_subtitle);
		attachPreviousTopic(
				(LinearLayout) ViewFinder.findView(
						getCardRootView(), R.id.topic_container),
				mTopicArray);
		ImageView imageView = (ImageView) ViewFinder.findView(
				getCardRootView(), R.id.localstore_moreaction);
		// The arrow and the title-container click appear only with more than three topics, which
		// means more than the three rows can show.
		if (mTopicArray != null && mTopicArray.length() > 3) {
			imageView.setVisibility(View.VISIBLE);
			titleContainerView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					RDM.stat("event_C345", null,
							ReaderApplication.getContext());
					// mFromBid comes from BaseCommentCard and is passed on to the topic list.
					ReaderNavigator.openTopicList(
							getEvnetListener().getFromActivity(), mFromBid,
							null);
				}
			});
		} else {
			imageView.setVisibility(View.GONE);
		}
		// Logged on every attachView, including rebinds.
		RDM.stat("event_C343", null, ReaderApplication.getContext());
	}

	public int getResLayoutId() {
		return R.layout.topic_comment_pre_layout;
	}

	public boolean parseData(JSONObject jSONObject) throws Exception {
		// Only the array is kept here. The rows are built from it later in attachView.
		mTopicArray = jSONObject.optJSONArray("data");
		if (mTopicArray != null && mTopicArray.length() > 0) {
			return true;
		}
		return false;
	}
}
