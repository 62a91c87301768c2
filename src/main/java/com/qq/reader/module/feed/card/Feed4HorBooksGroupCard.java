/*
 * Builds a feed card that shows up to four books side by side from a JSON payload. parseData fills
 * mBooks from the "data" array and accepts the card only when at least four entries carry an
 * "ext_info" object. attachView binds the first four books into fixed slot containers, caches
 * those containers in views for getViews, and ends by reporting exposure. Clicks go through
 * doClickNoQUrl, which opens the book detail page when a book has no qurl and otherwise passes the
 * view to doClick, which appends tracking params to the qurl and runs it. mBookType, set through
 * setBookType, decides whether the cover URL, corner tag and intro line are filled in.
 */
package com.qq.reader.module.feed.card;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedTitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FeatureFlags;
import unnamed.ReaderApplication;
import unnamed.Logger2;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.QurlHelper;
import unnamed.CardConstants;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class Feed4HorBooksGroupCard extends FeedMultiClickBaseCard {


    public static final int BOOK_TYPE_NORMAL = 0;

    /**
     * Key under which cardExposure and doClick report each book's itemId to the statistics calls.
     */
    private final String JSON_BID = "bid";

    private String title;

    private String intro;

    private String slogan;

    private int imageHeight;

    private String bid;

	private final String JSON_BOOKS = "books";

	private final String JSON_SLOGAN = "slogan";

	// book
	private final String JSON_BOOK_ID = "bid";

	private final String JSON_BOOK_TITLE = "title";

	private final String JSON_BOOK_AUTHOR = "author";

	private final String JSON_BOOK_ICONURL = "iconUrl";

	private final String JSON_BOOK_SCORE = "score";

	private final String JSON_BOOK_QURL = "Qurl";

	private final String JSON_BOOK_INDEX = "index";

	/**
	 * Only BOOK_TYPE_NORMAL fills in covers, corner tags and the intro line, and only it opens the
	 * detail page for books without a qurl.
	 */
	private int mBookType = BOOK_TYPE_NORMAL;

	/**
	 * Rebuilt on every attachView call with the four slot containers in slot order, and handed out
	 * by getViews.
	 */
	private ArrayList<View> views = new ArrayList<View>();

    /**
     * Slot containers in display order; attachView reads indexes 0 to 3, so this array needs at
     * least four entries.
     */
    private int bookContainerIds[] = new int[]{
            R.id.ll_1_include,
            R.id.ll_2_include,
            R.id.ll_3_include,
            R.id.ll_4_include
    };

    // 缓存的书籍间距
    private int eachSpace = 0;

    public Feed4HorBooksGroupCard(NativeBasePage nativePage, String cardRootName) {
        super(nativePage, cardRootName);
        isClickEnable = true;
    }

    /**
     * One parsed entry of the "data" array; index keeps its position in that array, so it can
     * differ from its position in mBooks when earlier entries were skipped.
     */
    public class BookItem {

        public BookItem() {
        }

        public int index;

        public String itemId = "";

        public String algInfo = "";

        public String statParams;

        public String title;

        public String qurl;

        public String author;

        public String score;

        public String cornerMark;

        public String infoId = "";

        public String origin = "";

        public void fillTestData() {
        }
    }

	/**
	 * Books in parse order; only entries with an "ext_info" object are added, and attachView shows
	 * the first four.
	 */
	private List<BookItem> mBooks = new ArrayList<BookItem>();

    // 测试数据
    private void buildTestData() {
        // Runs only when the feature flag is on; adds three BookItems whose fillTestData body is
        // empty, so they keep their default field values.
        if (FeatureFlags.isModeTwoEnabled()) {
            title = "测试用数据";
            for ( int i=0; i<3; i++ ) {
                BookItem bookItem = new BookItem();
                bookItem.fillTestData();
                mBooks.add(bookItem);
            }
        }
    }

    /**
     * Caches the gap between three cover images: screen width minus both side margins minus three
     * image widths, split into four gaps. For example a 1080 px screen, 40 px margins and 200 px
     * images give (1080 - 80 - 600) / 4 = 100. A result of 0 looks like the unset cache, so it is
     * recomputed on every call.
     */
    private int computeSpace() {
        if (eachSpace != 0) {
            return eachSpace;
        }
        int imageWidth = Utility.dimenToPx(ReaderApplication.getInstance().getResources().getDimension(R.dimen.feed_3books_img_width));
        eachSpace = (ReaderApplication.getInstance().getResources().getDisplayMetrics().widthPixels
                - Utility.dimenToPx(ReaderApplication.getInstance().getResources().getDimension(R.dimen.feed_3books_left_right_margin)) * 2
                - imageWidth * 3) / 4;
        return eachSpace;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        try {
            // A null object returns false; any exception below is swallowed and also yields false.
            if (jsonObject == null) return false;
            title = jsonObject.optString("title");
            intro = jsonObject.optString("intro");
            
            JSONArray items = jsonObject.optJSONArray("data");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    BookItem bookItem = new BookItem();
                    JSONObject obj = items.optJSONObject(i);
                    if (obj != null) {
                        // index is the position in the JSON array, counted before entries without
                        // ext_info are dropped.
                        bookItem.index = i;
                        bookItem.itemId = obj.optString("item_id");
                        bookItem.algInfo = obj.optString("alg_info");
                        JSONObject statParams = obj.optJSONObject("stat_params");
                        // Kept as JSON text, or an empty string when stat_params is missing, and
                        // passed on when opening the detail page.
                        bookItem.statParams = statParams != null ? statParams.toString() : "";
                        if (obj.has("ext_info")) {
                            JSONObject bookJson = obj.optJSONObject("ext_info");
                            bookItem.author = bookJson.optString("author");
                            bookItem.qurl = bookJson.optString("qurl");
                            bookItem.title = bookJson.optString("title");
                            bookJson.optString("cover");
                            bookJson.optLong("bid");
                            bookJson.optInt("free");
                            bookItem.score = bookJson.optString("score");
                            bookItem.infoId = bookJson.optString("info_id");
                            bookItem.origin = bookJson.optString("origin");
                            CardConstants.handleExtInfo(bookJson);
                            bookItem.cornerMark = bookJson.optString("cornermark");

                            mBooks.add(bookItem);
                        }
                    }
                }
            }

			// The card is accepted only with four or more books, one for each slot attachView
			// fills.
			if (mBooks != null && mBooks.size() >= 4) {
				return true;
			}
		} catch (Exception ex) {

		}
		return false;
	}

	/**
	 * Maps the corner mark to a tag code: finish 13, free 10, vip 14, discount 11; any other
	 * non-empty text maps to 0, and empty text leaves the view untouched.
	 */
	private void setBookTag(TextView tvTag, String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		int tagType = 0;
		if (text.equals("finish")) {
			tagType = 13;
		} else if (text.equals("free")) {
			tagType = 10;
		} else if (text.equals("vip")) {
			tagType = 14;
		} else if (text.equals("discount")) {
			tagType = 11;
		}
		((Utility.BookTagSetter) null).applyBookTag(tvTag, tagType);
	}

	/**
	 * Parses a decimal long, returning -1 and logging the message for null, empty or non-numeric
	 * input; attachView uses it to turn itemId into the bid for the cover URL.
	 */
	private static long stringToLong(String value) {
		long description = -1;
		try {
			description = Long.parseLong(value);
		} catch (Exception e) {
			Logger2.d(e.getMessage());
		}
		return description;
	}

	private void doClickNoQUrl(View v) {
		if (v == null) {
			return;
		}
		Object obj = (Object) v.getTag(R.string.obj_tag);
		if (obj instanceof BookItem) {
			BookItem book = (BookItem) obj;
			if (TextUtils.isEmpty(book.qurl)) {
			    // Books without a qurl open the detail page only for the normal type; for other
			    // types the click does nothing.
			    if ( mBookType == BOOK_TYPE_NORMAL )
				    ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(), book.itemId, book.statParams, null, null);
			} else {
				doClick(v);
			}
		}
	}

	/**
	 * 返回指定 item 的统计数据
	 * 
	 * @param clickIndex item 下标
	 * @return 以 "|" 分隔的统计字符串
	 */
    private String getStatString(int clickIndex) {
		// Example: itemId "12", algInfo "a", index 2 and a null infoId give "12|a|2|"; clickIndex
		// must be within mBooks or get throws.
		String origin = mBooks.get(clickIndex).infoId;
		if (TextUtils.isEmpty(origin)) {
			origin = "";
		}
		return new StringBuilder().append(mBooks.get(clickIndex).itemId)
				.append("|").append(mBooks.get(clickIndex).algInfo).append("|")
				.append(clickIndex).append("|").append(origin).toString();
	}

    public void setBookType(int bookType) {
        this.mBookType = bookType;
    }

    @Override
    public void attachView() {
		// Title, intro and slots are looked up under the card root, so the layout from
		// getResLayoutId must contain all these ids.
		FeedTitleView titlrView = (FeedTitleView) ViewFinder.find(getCardRootView(),R.id.feed_title);
		titlrView.setTitleTextSize(18.0F);
        titlrView.setTitle(title, "");
		Typeface typeface = Utility.getTypeface("99",true);
		titlrView.setTitleTextTypeface(typeface);

		TextView feedReason = (TextView) ViewFinder.find(getCardRootView(),
				R.id.feed_reason);
		feedReason.setText(intro);
        // The intro line shows only for the normal type and only when intro is non-empty.
        feedReason.setVisibility(mBookType == BOOK_TYPE_NORMAL && !TextUtils.isEmpty(intro) ? View.VISIBLE : View.GONE);

        ViewGroup parentView = (ViewGroup) ViewFinder.find(getCardRootView(), R.id.ll_container);
		// Cleared so repeated binds do not pile up containers; after the loop views holds exactly
		// the four slot containers.
		if (views.size() > 0) {
			views.clear();
		}

        for (int i=0; i<4; i++) {
            BookItem bookItem = null;
            // Slots past the end of mBooks get a null item and are hidden below.
            if ( mBooks.size() > 0 && mBooks.size() > i) {
                bookItem = mBooks.get(i);
            }
            ViewGroup container = (ViewGroup) ViewFinder.find(parentView, bookContainerIds[i]);

            // Add to cache
            views.add(container);

            ImageView iconIv = (ImageView) ViewFinder.find(container, R.id.iv_cover);
            TextView nameTv = (TextView) ViewFinder.find(container, R.id.tv_bk_name);
            TextView desTv = (TextView) ViewFinder.find(container, R.id.tv_bk_des);
            TextView scoreTv = (TextView) ViewFinder.find(container, R.id.feed_books_score);
            ImageView typeIv = (ImageView) ViewFinder.find(container, R.id.type_icon);
            ImageView cornerIv = (ImageView) ViewFinder.find(container, R.id.concept_cover_tag);
            TextView bookTagTv = (TextView)ViewFinder.find(container, R.id.tv_book_tag);

            // Only the normal type sets these two views here; the score visibility is set again
            // below from the score text.
            if (mBookType == BOOK_TYPE_NORMAL) {
                typeIv.setVisibility(View.GONE);
                scoreTv.setVisibility(View.VISIBLE);
            }

            if ( bookItem != null )  {
                container.setVisibility(View.VISIBLE);
                String imageUrl = "";
                if (mBookType == BOOK_TYPE_NORMAL) {
                    // The cover URL is derived from itemId, so a non-numeric id becomes -1 through
                    // stringToLong; other types load an empty URL.
                    imageUrl = Utility.getCoverUrlByBid(stringToLong(bookItem.itemId));
                }
                ImageLoader3.with(getEvnetListener().getFromActivity()).displayImage(imageUrl, iconIv, ImageOptions.getInstance().getDefaultOptions());
                String bookName = bookItem.title;
                // Titles longer than six characters are cut to five plus an ellipsis: "ABCDEFG"
                // becomes "ABCDE...", while a six-character title stays whole.
                if (!TextUtils.isEmpty(bookName) && bookName.length() > 6) {
                    bookName = bookName.substring(0, 5) + "...";
                }
                nameTv.setText(bookName);
                nameTv.setVisibility(TextUtils.isEmpty(bookName)?View.GONE:View.VISIBLE);
                desTv.setText(bookItem.author);
                desTv.setVisibility(TextUtils.isEmpty(bookItem.author)?View.GONE:View.VISIBLE);
                // This tag is how doClickNoQUrl and doClick get the book back from the clicked
                // view.
                container.setTag(R.string.obj_tag, bookItem);
                container.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doClickNoQUrl(v);
                    }
                });

                scoreTv.setText(bookItem.score);
                scoreTv.setVisibility(TextUtils.isEmpty(bookItem.score)?View.GONE:View.VISIBLE);

                if (mBookType == BOOK_TYPE_NORMAL) {
                    setBookTag(bookTagTv, bookItem.cornerMark);
                }

            } else {
                container.setVisibility(View.GONE);
            }
        }

        // Exposure is reported on every bind, not only the first.
        cardExposure();
    }

    @Override
    public void cardExposure() {
        super.cardExposure();
        /**
         * 卡片曝光上报
         */
        if ( mBooks != null && !mBooks.isEmpty() ) {
            // Reports every parsed book, not just the four bound slots, with its position in
            // mBooks.
            for ( int i=0; i<mBooks.size(); i++ ) {
                statItemExposure(JSON_BID, mBooks.get(i).itemId, i);
            }
        }
    }

    @Override
    public void doClick(View view) {
        if (view != null) {
            Object obj = (Object) view.getTag(R.string.obj_tag);
            if (obj instanceof BookItem) {
                BookItem bookItem = (BookItem)obj;
                // Any exception in this block, such as an out-of-range getClickIndex, ends the
                // click silently, skipping the selection flash and the statistic.
                try {
                    JSONObject param = new JSONObject();
                    // Tracking fields are read from mBooks at getClickIndex(), while the qurl and
                    // the click statistic below come from the book tagged on the view.
                    param.put("itemid", mBooks.get(getClickIndex()).itemId);
                    param.put("alg", mBooks.get(getClickIndex()).algInfo);
                    param.put("ext_info_id", mBooks.get(getClickIndex()).infoId);
                    param.put("origin", mBooks.get(getClickIndex()).origin);
                    // A null qurl skips navigation but still flashes selection and records the
                    // click; exceptions from running the URL are only printed.
                    if (bookItem.qurl != null) {
                        try {
                            URLCenter.excuteURL(getEvnetListener()
                                    .getFromActivity(), QurlHelper.appendParams(
                                    bookItem.qurl, param));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 设置当前的状态为选中状态
                    view.setSelected(true);
                    // 100 毫秒后取消选中
                    view.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            view.setSelected(false);
                        }
                    }, 100L);
                    // The reported position is the book's index in the JSON array, not its slot.
                    statItemClick(JSON_BID, bookItem.itemId, bookItem.index);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public int getResLayoutId() {
        // This layout must supply feed_title, feed_reason, ll_container and the four slot
        // containers that attachView looks up.
        return R.layout.concept_four_pic_layout;
    }

    @Override
    public ArrayList<View> getViews() {
        // Returns the live list filled by attachView; it is empty before the first bind.
        return views;
    }
}
