/*
 * Shows a horizontally scrolling row of rank lists, each with up to three book covers, a title and
 * a link. parseData turns each entry of the "data" array into a RankItem and gives it a background
 * color chosen so that neighboring ranks alternate between the two shades of one color pair.
 * attachView then binds at most five ranks to fixed item views, restores the saved scroll offset,
 * and routes each item's tap to doClick. doClick opens the rank's qurl and reports a feed click
 * event. The item roots bound most recently are kept in views and returned by getViews.
 */
package com.qq.reader.module.feed.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedTitleView;
import com.qq.reader.widget.ItemHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ScrollOffset;
import unnamed.ViewFinder;

public class FeedMultiRankCard extends FeedMultiClickBaseCard {

	/**
	 * A colorId of 0 means no background was assigned, and attachView then leaves the container
	 * color alone; bookIds holds up to three book ids, and unused slots stay 0.
	 */
	public class RankItem {
		public long[] bookIds = new long[3];

		public int colorId = 0;
		
		public String showTitle;
		
		public String qurl;

		public RankItem() {
		}
	}
	
	private final String JSON_CARD_NAME = "title";
	private final String JSON_CARD_INTRO = "intro";
	private final String JSON_RANK_DATA = "data";
	private final String JSON_RANK_TITLE = "showTitle";
	private final String JSON_RANK_BOOKLISTS = "bookList";
	private final String JSON_RANK_BID = "bid";
	private final String JSON_RANK_QURL = "qurl";
	private final String JSON_RANK_EXT_INFO = "ext_info";

	private String title;
	private String intro;
	private ArrayList<View> views = new ArrayList<View>();

	/**
	 * Index into colorIds of the previous item's color during one parseData pass; -1 means the
	 * next item starts a fresh pick.
	 */
	private int lastColorIndex  = -1;
	
	/**
	 * Saved horizontal scroll position, kept on the card so it survives each rebinding of the
	 * scroll view in attachView.
	 */
	public ScrollOffset location;
	
	private int[] rankItemIds = new int[] {R.id.rank_item0, R.id.rank_item1, R.id.rank_item2, R.id.rank_item3, R.id.rank_item4};
	private int[] coverIds = new int[] {R.id.book_cover_left, R.id.book_cover_center, R.id.book_cover_right};
	/**
	 * Three pairs of colors: indexes 0-1 boy, 2-3 girl, 4-5 publish. The pair is fixed for one
	 * parse, and items alternate inside it.
	 */
	private int[] colorIds = new int[] {R.color.rank_bg_boy_1, R.color.rank_bg_boy_2, R.color.rank_bg_girl_1, R.color.rank_bg_girl_2, R.color.rank_bg_publish_1, R.color.rank_bg_publish_2};
	
	private List<RankItem> mRanks = new ArrayList<FeedMultiRankCard.RankItem>();
	
	public FeedMultiRankCard(NativeBasePage nativePage, String evnetCode) {
		super(nativePage, evnetCode);
		this.location = new ScrollOffset();
		// The card-level click flag is off; clicks are wired per rank item in attachView instead.
		this.isClickEnable = false;
	}

	@Override
	public void attachView() {
		FeedTitleView titleView = (FeedTitleView) ViewFinder.findView(
				getCardRootView(), R.id.title);
		titleView.setTitle(title, intro);
		ViewGroup ll_container = (ViewGroup) ViewFinder.findView(getCardRootView(),
				R.id.ll_container);
		ItemHorizontalScrollView hScrollViews = (ItemHorizontalScrollView) ViewFinder.findView(getCardRootView(),
				R.id.hor_multi_srollview);
		hScrollViews.setScrollPosition(this.location);
		hScrollViews.restoreScroll();
		// views is refilled on every bind, so it lists only the item roots bound this time.
		if (views.size() > 0) {
			views.clear();
		}
		// Bounded by both the parsed ranks and the five item slots in the layout, so any extra
		// ranks are not shown.
		for (int i = 0; i < mRanks.size() && i < rankItemIds.length; i++) {
			ViewGroup itemRoot = (ViewGroup) ViewFinder.findView(ll_container, rankItemIds[i]);
			views.add(itemRoot);
			View container = ViewFinder.findView(itemRoot, R.id.book_container);
			TextView name = (TextView) ViewFinder.findView(itemRoot, R.id.rank_name);
			RankItem rankItem = mRanks.get(i);
			if (rankItem != null && rankItem.colorId != 0) {
				container.setBackgroundColor(ReaderApplication.getApp().getResources().getColor(rankItem.colorId));
			}
			if (rankItem != null) {
				itemRoot.setVisibility(View.VISIBLE);
				// This comes to three covers per rank, matching the lengths of bookIds and
				// coverIds.
				for (int j = 0; j < rankItem.bookIds.length && j < colorIds.length; j++) {
					ImageView bookCoverView = (ImageView) ViewFinder.findView(itemRoot, coverIds[j]);
					ImageLoader3.getInstance(getEvnetListener().getFromActivity()).displayImage(
							Utility.getCoverUrl(rankItem.bookIds[j]),
							bookCoverView,
							ImageOptions.getInstance().getCoverOptions());
				}
				
				name.setText(rankItem.showTitle);
				
				// The RankItem is stored on the view so that doClick can tell which rank was
				// tapped.
				itemRoot.setTag(R.string.obj_tag, rankItem);
				itemRoot.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						doClick(v);
					}
				});
			}
		}
	}

	@Override
	public void doClick(View v) {
		if (v != null) {
			try {
				Object tag = v.getTag(R.string.obj_tag);
				if (tag != null && tag instanceof RankItem) {
					
					
					if (((RankItem) tag).qurl != null) {
						try {
							String qurl = ((RankItem) tag).qurl;
							URLCenter.excuteURL(
									getEvnetListener().getFromActivity(),
									qurl);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
				// The item shows as selected for 100 ms as tap feedback, whether or not a qurl was
				// opened.
				v.setSelected(true);
				final View view = v;
				v.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						view.setSelected(false);
					}
				}, 100);
				
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("event_feed_click", getStatString(getClickIndex()));
				StatisticsManager.getInstance()
				.reportEvent("event_feed_click", map);
				
			} catch (Exception e) {
			}
		}
	}
	
	private String getStatString(int clickIndex) {
		StringBuilder sb = new StringBuilder();

		return sb.toString();
	}

	@Override
	public int getResLayoutId() {
		return R.layout.concept_multi_rank_layout;
	}

	@Override
	public ArrayList<View> getViews() {
		return views;
	}

	@Override
	public boolean parseData(JSONObject json) throws Exception {
		if (json == null) {
			return false;
		}
		
		try {
			title = json.optString(JSON_CARD_NAME);
			intro = json.optString(JSON_CARD_INTRO);
			
			JSONArray rankDatas = json.optJSONArray(JSON_RANK_DATA);
			// An absent or empty data array leaves the previous ranks in place and still returns
			// true.
			if (rankDatas != null && rankDatas.length() > 0) {
				
				mRanks.clear();
				
				for (int i = 0; i < rankDatas.length(); ++i) {
					
					JSONObject jsonObj = rankDatas.optJSONObject(i);
					RankItem rankItem = new RankItem();
					// A null array entry makes this call throw, and the outer catch turns that
					// into a false result.
					JSONObject extInfo = jsonObj.optJSONObject(JSON_RANK_EXT_INFO);
					if (extInfo != null) {
						rankItem.showTitle = extInfo.optString(JSON_RANK_TITLE);
						String bookLists = extInfo.optString(JSON_RANK_BOOKLISTS);
						// bookList arrives as a string and is parsed again. If it is missing or is
						// not array text, the constructor throws and parseData returns false.
						JSONArray bookArray = new JSONArray(bookLists);
						for (int j = 0; j < bookArray.length() && j < 3; ++j) {
							JSONObject bookItem = bookArray.optJSONObject(j);
							if (bookItem != null) {
								rankItem.bookIds[j] = bookItem.optLong(JSON_RANK_BID);
							}
						}
						rankItem.qurl = extInfo.optString(JSON_RANK_QURL);
						
						// 相邻两项交替使用同一组里的两种颜色
						if (lastColorIndex < 0) {
							rankItem.colorId = colorIds[randomBgColorIndexWithGene()];
						} else {
							// Example: if the first item drew index 3, the next gets 2, then 3,
							// then 2, so neighbors alternate within the girl pair. Entries without
							// ext_info leave lastColorIndex unchanged.
							if (lastColorIndex%2 == 0) {
								rankItem.colorId = colorIds[++lastColorIndex];
							} else {
								rankItem.colorId = colorIds[--lastColorIndex];
							}
						}
					}
					
					// Entries without ext_info are still added, with colorId 0 and no title or
					// link.
					mRanks.add(rankItem);
					
				}
				
				// Reset so that the next parse starts with a new random pick.
				lastColorIndex = -1;
				
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	// 根据用户所属的基因，配相应的背景色
		private int randomBgColorIndexWithGene() {

			// currentTimeMillis % 2 gives 0 or 1 to choose the shade, and the preference offset
			// then moves it into a pair; for preference 2 and an odd time, 1 + 2 = 3. The value is
			// stored in lastColorIndex, so the following items alternate from it.
			lastColorIndex = (int) (System.currentTimeMillis() % 2);
			switch (Config.UserConfig.getPreferGender(ReaderApplication.getContext())) {
			case 2:
				// 则尽量只使用女色(2-3)配色
				lastColorIndex += 2;
				break;
			case 3:
				// 则尽量只使用出版色(4-5)配色
				lastColorIndex += 4;
				break;
			default:
				// 使用男色(0-1)配色
				break;
			}

			return lastColorIndex;
		}
	
}
