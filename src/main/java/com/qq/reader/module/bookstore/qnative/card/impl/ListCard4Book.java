/*
 * Defines a list card whose rows are book entries, set up from the hosting page's arguments. The
 * constructor reads the arguments once: a flag that adds a rank number to each book name, and a
 * special card title. Cover flags are worked out again from the arguments each time an item is
 * created. Each BookItem parses extra price and reason fields, then reports an exposure event when
 * bound. On a category page it also shows an editor recommendation on the first row. A click
 * reports an item-click event, plus a feed event when the special title matches.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.bookview.EditorRecommendBookView;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BookDetailCard;
import unnamed.BookSummary;
import unnamed.CardConstants;
import unnamed.CardEventListener;
import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.CategoryPage;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class ListCard4Book extends ListCardCommon {
  /**
   * Set only in the constructor; when true, BookItem.bindView puts a 1-based rank in front of each
   * book name.
   */
  private boolean mBookNameNeedShowRanking = false;
  /**
   * Stays empty unless the page arguments contain the key. Both exposure and click reporting
   * compare it with one fixed title to decide whether to send the extra feed events.
   */
  private String mSpacialCardTitle = "";

  public ListCard4Book(NativeBasePage nativeBasePage, String id) {
    super(nativeBasePage, id);
    if (nativeBasePage != null && nativeBasePage.getArguments() != null) {
      mBookNameNeedShowRanking =
          nativeBasePage.getArguments().getBoolean("BOOK_INFO_NAME_SHOW_RANKING", false);
      if (nativeBasePage.getArguments().containsKey("LOCAL_STORE_IN_TITLE")) {
        mSpacialCardTitle = nativeBasePage.getArguments().getString("LOCAL_STORE_IN_TITLE", "");
      }
    }
  }

  @Override
  public void analysisStatData(JSONObject jsonObject) {
    super.analysisStatData(jsonObject);
    // Replaces the stat info set up by the superclass with one built from an empty string; items
    // set its value before each report.
    mCardStatInfo = new CardStatInfo("");
  }

  @Override
  public int getCardItemLayoutId() {
    return R.layout.qr_card_layout_listcard_item;
  }

  @Override
  public CardItem3 createListItem() {
    BookItem ul = new BookItem();
    // The cover type is worked out from the page arguments afresh for every item created.
    ul.setCardType(getBookCoverType());
    return ul;
  }

  @Override
  public int getBookCoverType() {
    NativeBasePage nativeBasePage = getBindPage();
    if (nativeBasePage != null) {
      Bundle bundle = nativeBasePage.getArguments();
      if (bundle != null) {
        // The include key wins outright and replaces the whole value. The exclude key only removes
        // flags from the value already held, so repeated calls keep removing from the reduced
        // value.
        if (bundle.containsKey("BOOK_INFO_COVER_FLAG_INCLUDE_TYPE")) {
          //优先考虑include型参数
          mBookCoverType = bundle.getInt("BOOK_INFO_COVER_FLAG_INCLUDE_TYPE");
        } else if (bundle.containsKey("BOOK_INFO_COVER_FLAG_EXCLUDE_TYPE")) {
          String uncoverTypes = bundle.getString("BOOK_INFO_COVER_FLAG_EXCLUDE_TYPE", "");
          // For example "3,,x,5" splits into "3", "", "x" and "5", and only 3 and 5 reach
          // removeFlag. A digit string too large for an int makes parseInt throw
          // NumberFormatException.
          for (String type : uncoverTypes.split(",")) {
            // isDigitsOnly("") is true, so empty parts are skipped explicitly
            if (!type.isEmpty() && TextUtils.isDigitsOnly(type)) {
              int typeInt = Integer.parseInt(type);
              mBookCoverType = CardConstants.removeFlag(mBookCoverType, typeInt);
            }
          }
        }
      }
    }
    return mBookCoverType;
  }

  /**
   * A single book row that adds to the inherited book card: a reason line shown as the row title,
   * optional rank numbering, exposure and click reporting, and an editor recommendation block on
   * category pages.
   */
  public class BookItem extends BookDetailCard {
    public String reason;
    public Map<String, String> statParams = new HashMap<>();

    @Override
    public void bindView(View view, int position, boolean inRecycle) {
      if (mBookNameNeedShowRanking) {
        if (data != null && data.getBookInfo() != null) {
          // Runs before super.bindView so the drawn name includes the rank; position 0 gives
          // "1.Name".
          data.getBookInfo().displayName = (position + 1) + "." + data.getBookName();
        }
      }
      super.bindView(view, position, inRecycle);
      // Exposure is reported on every bind, including rebinds of recycled views.
      statBookExposure(position);
      UnifyCardTitle cardTitle = (UnifyCardTitle) ViewFinder.find(view, R.id.card_title);
      cardTitle.setStyle(3);
      cardTitle.setRightPartVisibility(View.GONE);
      // reason comes from parseData; optString gives "" for a missing key, which hides the title
      // view.
      if (!TextUtils.isEmpty(reason)) {
        cardTitle.setVisibility(View.VISIBLE);
        cardTitle.setTitle(reason);
      } else {
        cardTitle.setVisibility(View.GONE);
      }

      bindEditorRecommend(view, position);
    }

    @Override
    public void bindClickView(ListCardCommon listCard, View view, final int position, CardEventListener eventListener) {
      super.bindClickView(listCard, view, position, eventListener);
      // Cleared so the click report does not carry a recommendation description left from an
      // earlier exposure.
      mCardStatInfo.setStatValue("");
      statItemClick("bid", String.valueOf(data.getBookId()), position);
      // Sends an extra feed click event only under the special title, with the data's stat params
      // as a string and the current time in milliseconds.
      if (mSpacialCardTitle.equals("书友还读过")) {
        String str = data.getStatParams().toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pn", "pn_thirdpage");
        params.put("pdid", String.valueOf(data.getOrigin()));
        params.put("dis", "" + System.currentTimeMillis());
        params.put("stat_params", str);
        RDM.stat("event_feed_click", params, ReaderApplication.getContext());
      }
    }

    @Override
    public int getDefaultStyle() {
      NativeBasePage nativeBasePage = getBindPage();
      if (nativeBasePage != null) {
        Bundle bundle = nativeBasePage.getArguments();
        if (bundle != null) {
          // When a bundle exists but neither key is set, -1 is returned and the superclass default
          // is not used. With the new-third-page flag, a chapter count of 1 gives style 4 and any
          // other count gives 1.
          int style = -1;
          if (bundle.containsKey("BOOK_INFO_CATEGORY_MORE_CATE_TYPE")) {
            //优先以跳转参数配置的样式为准
            style = bundle.getInt("BOOK_INFO_CATEGORY_MORE_CATE_TYPE");
          } else if (bundle.getBoolean("BOOK_INFO_CATEGORY_NEW_THIRD_PAGE_FLAG", false)) {
            style = getChapterCount() == 1 ? 4
                    : 1;
          }
          return style;
        }
      }
      return super.getDefaultStyle();
    }

    public final void bindEditorRecommend(View view, int position) {
      NativeBasePage nativeBasePage = getBindPage();
      // On other page types the stub's visibility is left untouched.
      if (nativeBasePage instanceof CategoryPage) {
        final View stub_editor_recommend = ViewFinder.find(view, R.id.stub_editor_recommend);
        // Rows are recycled, so every row other than the first must hide the stub explicitly.
        if (position == 0) {
          final BookSummary summary = ((CategoryPage) nativeBasePage).getCategory();
          if (summary != null) {
            stub_editor_recommend.setVisibility(View.VISIBLE);
            EditorRecommendBookView editorRecommendBookView =
                (EditorRecommendBookView) ViewFinder.find(view, R.id.editor_recommend_view);
            editorRecommendBookView.setViewData(summary);
            editorRecommendBookView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // A click reports two events: event_F322 first, then an item click with the
                // summary's cover as topic id and position -1. It then opens the summary's
                // category URL. Any exception is caught inside the listener.
                try {
                  RDM.stat("event_F322", null, ReaderApplication.getApp().getApplicationContext());
                  mCardStatInfo.setStatValue(summary.description);
                  statItemClick("topicid", summary.cover, -1);
                  URLCenter.excuteURL(getEvnetListener().getFromActivity(), summary.category, null);
                } catch (Exception e) {
                }
              }
            });

            // The recommendation exposure is reported on every bind of row 0.
            mCardStatInfo.setStatValue(summary.description);
            statItemExposure("topicid", summary.cover, -1);
          } else {
            stub_editor_recommend.setVisibility(View.GONE);
          }
        } else {
          stub_editor_recommend.setVisibility(View.GONE);
        }
      }
    }

    public final void statBookExposure(int position) {
      // Cleared so the book exposure does not carry the recommendation's description.
      mCardStatInfo.setStatValue("");
      statItemExposure("bid", String.valueOf(data.getBookId()), position);
      if (mSpacialCardTitle.equals("书友还读过")) {
        String str = data.getStatParams().toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pn", "pn_thirdpage");
        params.put("pdid", String.valueOf(data.getOrigin()));
        params.put("dis", "" + System.currentTimeMillis());
        params.put("stat_params", str);
        RDM.stat("event_feed_exposure", params, ReaderApplication.getContext());
      }
    }

    @Override
    public void parseData(JSONObject jsonObject) {
      // The superclass parse must run first so that data exists before the price fields are set on
      // it.
      super.parseData(jsonObject);
      data.setOriginalPrice(jsonObject.optString("originalPrice"));
      data.setDiscountPrice(jsonObject.optString("discountPrice"));
      reason = jsonObject.optString("reason");
      // statParams records mAlg and the book id at parse time; the reporting code here reads
      // data.getStatParams() instead.
      statParams.put("alg", mAlg);
      statParams.put("bid", "" + getBookId());
    }
  }
}
