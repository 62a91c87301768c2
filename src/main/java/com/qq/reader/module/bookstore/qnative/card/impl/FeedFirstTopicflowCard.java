/*
 * Builds a topic-list feed card from a "content" JSON object: a title, an optional More link, and
 * a list of topics shown in MonthAreaTopicView. parseData turns each JSON entry into the nested
 * TopicItem, converts it to the view's own item type and stores it in mTopicItems. attachView
 * later hands that list to the view. Topic and More clicks log a stat and open the topic's or
 * card's URL through URLCenter. The card counts as valid only with three or more topics.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public class FeedFirstTopicflowCard extends FeedBaseCard {
	private static final String TAG = "FeedFirstTopicflowCard";

	private static final String JSON_KEY_IMAGE_URL = "imageUrl";
	private static final String JSON_KEY_TITLE = "title";
	private static final String JSON_KEY_TOPIC_ID = "topicId";
	private static final String JSON_KEY_QURL = "qurl";
	private static final String JSON_KEY_INTRO = "desc";
	private static final String JSON_KEY_BOOK_LIST = "dataList";

	/**
	 * Filled by parseData and handed as-is to the topic view in attachView.
	 */
	private ArrayList<MonthAreaTopicView.TopicItem> mTopicItems = new ArrayList<>();// 文章推荐

	public FeedFirstTopicflowCard(NativeBasePage bindPage, String id) {
		super(bindPage, id);
	}

	@Override
	public void attachView() {
		statColumnExposure();
		final CardTitle cardTitle = ViewFinder.findView(
				getCardRootView(), R.id.card_title);
		cardTitle.setCardTitle(0, mTitle, "", null);

		final MonthAreaTopicView topicView = ViewFinder.findView(
				getCardRootView(), R.id.ll_topic_container);

		topicView.setVisibility(View.VISIBLE);
		topicView.setTopicInfo(mTopicItems);
		topicView.setOnItemClickListener(new MonthAreaTopicView.OnItemClickListener2() {

			@Override
			public void onItemClick(int position, MonthAreaTopicView.TopicItem data) {
				// Any failure while logging or launching the URL is printed and swallowed, so a
				// bad item link does not escape the click handler.
				try {
					statItemClick("aid", data.getId(),
							position);
					URLCenter.excuteURL(getEvnetListener()
							.getFromActivity(), data.getJumpUrl());
				} catch (Exception e) {
					e.printStackTrace();
					// ignore
				}
			}

		});

		View moreTv = ViewFinder.findView(getCardRootView(),
				R.id.localstore_moreaction);

		// The More control shows only when parseData found a non-empty qurl. Otherwise it is
		// hidden and gets no listener.
		if (TextUtils.isEmpty(mQURL)) {
			moreTv.setVisibility(View.GONE);
		} else {
			moreTv.setVisibility(View.VISIBLE);
			moreTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						statItemClick("jump", null,
								-1);
						URLCenter.excuteURL(getEvnetListener()
								.getFromActivity(), mQURL);
					} catch (Exception e) {
						e.printStackTrace();
						// ignore
					}
				}

			});
		}
	}

	@Override
	public int getResLayoutId() {
		return R.layout.feed_topicflow_layout;
	}

	@Override
	public boolean parseData(JSONObject obj) throws Exception {
		JSONObject content = obj.optJSONObject("content");
		boolean succ = false;

		// Parsing fails early without a content object or a bookList array. In the second case
		// mTitle, mQURL and the stat info are already set.
		if (content == null) {
			return false;
		}

		mTitle = content.optString(JSON_KEY_TITLE);
		mQURL = content.optString(JSON_KEY_QURL);
		mCardStatInfo = new CardStatInfo(content.optString("cid"));

		JSONArray list = content.optJSONArray("bookList");
		if (list == null) {
			return false;
		}

		// 文章推荐列表
		for (int i = 0; i < list.length(); i++) {
			TopicItem topicItem = new TopicItem();
			JSONObject item = list.optJSONObject(i);
			topicItem.setTitle(item.optString(JSON_KEY_TITLE));
			// The topic's description comes from the entry's pushName field.
			topicItem.setDesc(item.optString("pushName"));

			// Only the first topic uses imageUrl directly. Later ones prefer extImageUrl and fall
			// back to imageUrl when it is empty.
			if (i == 0) {
				topicItem.setImageUrl(item.optString(JSON_KEY_IMAGE_URL));
			} else {
				String extImageUrl = item.optString("extImageUrl");
				if (TextUtils.isEmpty(extImageUrl)) {
					extImageUrl = item.optString(JSON_KEY_IMAGE_URL);
				}
				topicItem.setImageUrl(extImageUrl);
			}

			topicItem.setTopicId(item.optString(JSON_KEY_TOPIC_ID));
			topicItem.setQurl(item.optString(JSON_KEY_QURL));
			mTopicItems.add(topicItem.toTopicItem());

		}

		// Fewer than three topics marks the card as unusable; for example, a two-entry list
		// returns false.
		succ = mTopicItems.size() >= 3;

		return succ;
	}

	/**
	 * Holds one topic's JSON fields, which toTopicItem converts into the view's item type.
	 */
	public static class TopicItem extends CardItem3 {
		public String topicId;
		public String imageUrl;
		public String qurl;
		public String title;
		public String desc;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getDesc() {
			return desc;
		}

		public String getQurl() {
			return qurl;
		}

		public String getTitle() {
			return title;
		}

		public String getTopicId() {
			return topicId;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setQurl(String qurl) {
			this.qurl = qurl;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTopicId(String topicId) {
			this.topicId = topicId;
		}

		@Override
		public void parseData(JSONObject obj) {
			imageUrl = obj.optString(JSON_KEY_IMAGE_URL);
			qurl = obj.optString(JSON_KEY_QURL);
			title = obj.optString(JSON_KEY_TITLE);
			desc = obj.optString(JSON_KEY_INTRO);
			topicId = obj.optString(JSON_KEY_TOPIC_ID);
		}

		/**
		 * Maps topicId to the view item's id and desc to its intro. Image URL, qurl and title copy
		 * across as jump URL, image and title.
		 */
		public MonthAreaTopicView.TopicItem toTopicItem() {
			MonthAreaTopicView.TopicItem item = new MonthAreaTopicView.TopicItem(getTopicId());
			item.setImageUrl(getImageUrl());
			item.setIntro(getDesc());
			item.setJumpUrl(getQurl());
			item.setTitle(getTitle());
			return item;
		}
	}
}
