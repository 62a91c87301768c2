/*
 * Shows one tab of book search results and the bar under the list that holds a "current / total"
 * page counter, related-word buttons and a "not found" entry. prepareSearchParams and
 * refreshSearch put the query into baseArgs and build a first page. notifyData then fills the
 * counter, may open a cover or ad dialog, shows the related words and tells the host search
 * activity about its tabs. loadNextPage copies baseArgs into next-page requests, guarded by
 * loadState, while a scroll listener keeps the counter in step with the first visible card.
 * Messages 507 and 10000508 on the shared handler finish a release-alert request and a card insert
 * that doFunction started on a background task.
 */
package com.qq.reader.module.bookstore.search;
import unnamed.ReaderApplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.activity.NativeBookStoreSearchActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.ordinal.ReaderNetTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.BookReleaseAlertTask;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSAddToBookShelf;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreTwoLevelActivity;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;
import com.qq.reader.module.bookstore.search.SearchParam.CommonBookSearchParamCollection;
import com.qq.reader.module.bookstore.search.SearchParam.ISearchParamCollection;
import com.qq.reader.module.bookstore.search.card.SearchBaseCard;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.NightModeUtil;
import unnamed.LinkInfo;
import unnamed.BookActionInfo;
import unnamed.SearchResultPage;
import unnamed.ReaderToast;
import unnamed.BookNameInputDialog;
import unnamed.CacheManager;
import unnamed.NativePageBuilder;
import unnamed.StatNode;
import unnamed.StatBuilder;
import unnamed.NightModeDismissListener;
import unnamed.ReaderTaskExecutor;
import unnamed.StatInfo;
import unnamed.ScrollTranslator;
import unnamed.AdvImageDialog;
import unnamed.BookCoverDialog;
import unnamed.ProtocolTaskListener;
import unnamed.SearchCardFactory;

/**
 * Acts as its own click listener for the "not found" view and as a StatNode, so the exposure and
 * click reports from related words and the empty view are filed against this page.
 */
public class NativePageFragmentForSearch extends NativePageFragmentforOther implements View.OnClickListener, StatNode {
    /**
     * Holds text such as "2 / 5". notifyData sets it, and the scroll listener built in
     * initScrollListener updates it.
     */
    public TextView pageNumberView;
    public View    bottomContainer;
    public BaseDialog bookNameDialog;
    public View    recommendContainer;
    public View    nothingView;
    public View    recommendWordsView;
    /**
     * Built in initScrollListener, so it is null before that runs. showRecommendWords changes its
     * bottom height to match how many rows of words are shown.
     */
    public ScrollTranslator scrollHelper;
    /**
     * The last result page requested. loadNextPage raises it before each request and refreshSearch
     * puts it back to 1.
     */
    public int     pageNo = 1;
    /**
     * The page number now shown in the counter. The scroll listener compares it with the first
     * visible card's page so the text is only rewritten when the page changes.
     */
    public int     currentPageNo = 0;
    /**
     * Decoded from baseArgs in initViews, replaced by startSearch, and sent with event_z370.
     */
    public String  searchKey = "";
    public ISearchParamCollection searchParamCollection;
    public InputMethodManager inputMethodManager = null;
    /**
     * Sent as the "type" value of event_z368 when the tab becomes visible; setStatType sets it.
     */
    public int statType = 0;
    /**
     * The ad or cover dialog shown most recently, kept so onDestroy can dismiss it.
     */
    public BaseDialog currentDialog;
    /**
     * Keeps the cover dialog even after showAlertDialog points currentDialog at an ad dialog, so
     * onDestroy can dismiss both.
     */
    private BaseDialog coverDialog;
    /**
     * Set by refreshSearch, or by notifyData when the loaded page carries one, and passed to the
     * activity's initSearchTabInfo.
     */
    public SearchTabInfo searchTabInfo;

    @Override
    public Boolean isSearchEnabled () {
        return true;
    }

    /**
     * Lays out the bottom bar by state: 0 hides the words area, 1 shows only the "not found"
     * entry, and 2 builds word buttons from recommendWords, which are JSON strings. Any other
     * state only shows the bar and resets its translation. exact and queryWord are copied into
     * each stat report.
     */
    public final void showRecommendWords(final int state , ArrayList<String> recommendWords, final int exact, final String queryWord) {

        bottomContainer.setVisibility(View.VISIBLE);
        scrollHelper.resetTranslation();
        // The bar starts on page 1 of a new result, so the counter state is reset here as well as
        // in notifyData.
        currentPageNo = 1;
        if(state == 0) {
            recommendContainer.setVisibility(View.GONE);
            scrollHelper.setBottomHeight(Utility.dip2px(0f));

        }else if(state == 1) {
            recommendContainer.setVisibility(View.VISIBLE);
            recommendWordsView.setVisibility(View.GONE);
            nothingView.setVisibility(View.VISIBLE);
            scrollHelper.setBottomHeight(Utility.dip2px(50f));

        }else if(state == 2) {
            recommendContainer.setVisibility(View.VISIBLE);
            recommendWordsView.setVisibility(View.VISIBLE);
            nothingView.setVisibility(View.GONE);

            // A malformed JSON entry throws here and ends the loop. The buttons already added
            // stay, and the event_C169 report below is skipped.
            try {

                recommendWordsView.setVisibility(View.VISIBLE);
                final LinearLayout row1 = (LinearLayout) recommendWordsView.findViewById(R.id.row1);
                final LinearLayout row2 = (LinearLayout) recommendWordsView.findViewById(R.id.row2);
                row1.removeAllViews();
                row2.removeAllViews();
                row2.setVisibility(View.GONE);//默认为显示一行
                // Joins the raw JSON entries into array text. For example, two entries give
                // "[{...},{...}]", which is reported as "keywords".
                final StringBuilder string = new StringBuilder();
                string.append("[");

                // totalwidth sums the character counts of the keywords and totalbtn counts the
                // buttons in row 1. For keywords of length 5, 6 and 4, the sums are 5, 11 and 15,
                // so the first two go in row 1 and the third goes in row 2 because 15 > 14.
                for(int totalbtn = 0, totalwidth = 0, totalnum = 0; totalnum<recommendWords.size(); totalnum++) {
                    JSONObject data = new JSONObject(recommendWords.get(totalnum));
                    final String keyword = data.optString("keyword");
                    final String actionId = data.optString("id");
                    final int    type      = data.optInt("type", 0);
                    final StatBuilder statNode =  new StatBuilder();
                    // This optional stat object supplies the data type and id used in both the
                    // exposure report and the click report for this word.
                    JSONObject staJson = data.optJSONObject("remotelog_7_0_2");
                    if(staJson != null){
                        statNode.setDataType( staJson.optString("dt"));
                        statNode.setDataId(staJson.optString("did"));
                    }
                    // Each word's exposure is reported once, when its button is built, not when it
                    // scrolls into view.
                    StatManager.reportExposure(statNode, NativePageFragmentForSearch.this);
                    string.append(String.valueOf(recommendWords.get(totalnum)));
                    if (totalnum != recommendWords.size() -1 )
                        string.append(",");
                    TextView TextView = new TextView(getFromActivity());
                    TextView.setText(keyword);
                    TextView.setTextColor(getResources().getColor(R.color.text_color_c301));
                    int defaultSmallTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_class_3);
                    TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSmallTextSize);
                    TextView.setSingleLine();
                    TextView.setEllipsize(TextUtils.TruncateAt.END);
                    TextView.setTextColor(getResources().getColorStateList(R.color.localstore_loading_failed_textcolor_selector));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(Utility.dip2px(16.0F), 0, 0, 0);
                    TextView.setLayoutParams(params);
                    TextView.setTag(totalnum);
                    TextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatManager.reportClick(statNode , NativePageFragmentForSearch.this);
                            Map<String , String> map = new HashMap<>();
                            map.put("exact", String.valueOf(exact));
                            map.put("queryword" , queryWord);
                            map.put("relateword" , keyword);
                            Intent intent = new Intent();
                            // Type 2 opens the classify page with action tag "-1,-1,6" and origin
                            // "0". Type 3 opens the label page titled with the keyword and origin
                            // "1". Every other type runs a new search on the word, first reporting
                            // C237, C238 or C239 for types 1, 23 and 101.
                            switch (type){
                                case 2:
                                    intent.putExtra("KEY_ACTIONID", actionId);
                                    intent.putExtra("KEY_ACTIONTAG", "-1,-1,"+6);
                                    intent.putExtra("KEY_JUMP_PAGENAME", "pn_thirdpage_classify");
                                    intent.setClass(getFromActivity(), NativeBookStoreTwoLevelActivity.class);
                                    AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    startActivity(intent);
                                    map.put("origin" , "0");
                                    RDM.stat("event_C170", map , getContext());
                                    StatisticsManager.getInstance().commitEvent("event_C170", map);

                                    break;
                                case 3:
                                    intent.putExtra("KEY_ACTIONID", actionId);
                                    intent.putExtra("LOCAL_STORE_IN_TITLE", keyword);
                                    intent.putExtra("KEY_JUMP_PAGENAME", "pn_label_classify");
                                    intent.setClass(getFromActivity(), NativeBookStoreTwoLevelActivity.class);
                                    AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    startActivity(intent);
                                    map.put("origin" , "1");
                                    RDM.stat("event_C170", map , getContext());
                                    StatisticsManager.getInstance().commitEvent("event_C170", map);
                                    break;
                                default:
                                    if (type == 1) {
                                        RDM.stat("event_C237", map , getContext());
                                        StatisticsManager.getInstance().commitEvent("event_C237", map);
                                    } else if (type == 23) {
                                        RDM.stat("event_C238", map ,  getContext());
                                        StatisticsManager.getInstance().commitEvent("event_C238", map);
                                    } else if (type == 101) {
                                        RDM.stat("event_C239", map ,  getContext());
                                        StatisticsManager.getInstance().commitEvent("event_C239", map);
                                    }
                                    // The clicked view's text is the keyword. startSearch stores
                                    // it as searchKey and hands it to the activity with an empty
                                    // group name.
                                    startSearch(((TextView) v).getText().toString(), "");
                                    break;
                            }

                        }

                    });
                    totalwidth += keyword.length();
                    // Because totalwidth only grows and totalbtn stops at 4, once a word lands in
                    // row 2 every later word does too. So the last height set is 80 dp whenever
                    // row 2 is used, and 50 dp otherwise.
                    if(totalwidth <= 14 && totalbtn < 4 ){
                        totalbtn++;
                        row1.addView(TextView);
                        scrollHelper.setBottomHeight(Utility.dip2px(50f));

                    }else{
                        row2.setVisibility(View.VISIBLE);
                        row2.addView(TextView);
                        scrollHelper.setBottomHeight(Utility.dip2px(80f));
                    }
                }
                string.append("]");

                // The list-level report runs on a background net task using the application
                // context, so it does not depend on the fragment still being attached.
                ReaderTaskExecutor.getInstance().execute(new ReaderNetTask() {
                    @Override
                    public void run() {
                        super.run();
                        Map<String , String> map = new HashMap<>();
                        map.put("exact", String.valueOf(exact));
                        map.put("keywords" ,string.toString());
                        map.put("queryword" , queryWord);
                        RDM.stat("event_C169", map ,  ReaderApplication.getApp());
                        StatisticsManager.getInstance().commitEvent("event_C169", map);
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    @Override
    public Boolean isEmptyViewEnabled() {
        return true;
    }

    /**
     * When the page type is 0, the "not found" title gets a button whose click reports event_z371
     * and a click stat carrying the button's text. Other page types show the empty03 icon with the
     * no-result strings from resources.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        if (emptyView != null) {
            if(((SearchResultPage) page).pageType == 0){
                emptyView.setType(4);
                emptyView.setIconResource(R.drawable.empty02);
                emptyView.setContentText("");

                emptyView.setType(1);
                emptyView.setContentTitle("没有找到你要的书");
                emptyView.setContentText("");

                emptyView.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseArgs.getString("KEY_ACTIONTAG");
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("type", "");
                        RDM.stat("event_z371", map, getActivity());
                        StatisticsManager.getInstance().commitEvent("event_z371", map);
                        StatBuilder statNode =  new StatBuilder();
                        // The stat extra is set only when the clicked view is a TextView;
                        // otherwise the click is reported without it.
                        if(v instanceof TextView) {
                            statNode.setExtra(((TextView) v).getText().toString());
                        }
                        StatManager.reportClick(statNode, NativePageFragmentForSearch.this);
                    }
                });

            }
            else {
                emptyView.setType(1);
                emptyView.setIconResource(R.drawable.empty03);
                emptyView.setContentTitle(getHostContext().getString(R.string.no_result_text));
                emptyView.setContentText(getHostContext().getString(R.string.no_result_text_1));
            }

        }

    }

    /**
     * Does nothing when there is no link info or the fragment has no activity. The dialog is kept
     * in currentDialog so onDestroy can dismiss it.
     */
    public final void showAlertDialog(LinkInfo info, String searchKey){
        if(info != null && getActivity() != null){
            AdvImageDialog adImageDialog = new AdvImageDialog(getActivity(), info);
            currentDialog = adImageDialog;
            adImageDialog.setKey(searchKey);
            adImageDialog.show();

        }
    }

    /**
     * Returns true only when a cover dialog is shown, which needs a code of 0 or more; code 0 also
     * adds the book to the shelf first. For example, code 1 shows the cover only, while code -1
     * with toast "x" shows "x" and returns false. It also returns false when info is null or the
     * fragment is detached.
     */
    public final boolean showBookDialog(BookActionInfo info, String searchKey){
        if(info != null && getActivity() != null){

            if (info.code >= 0) {
                if(info.code == 0 ){
                    JSAddToBookShelf jsAddToBookShelf = new JSAddToBookShelf(getActivity() );
                    jsAddToBookShelf.addById(String.valueOf(info.bid), "0");
                }

                //弹出封面
                BookCoverDialog dlg = new BookCoverDialog(getActivity(), info, handler);
                currentDialog = dlg;
                coverDialog = dlg;
                dlg.show();
                return true;

            } else if (!TextUtils.isEmpty(info.toast)) {
                ReaderToast.makeText(getActivity(), info.toast, Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.local_search_result_layout;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        inputMethodManager = (InputMethodManager) getFromActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The refresh layout is disabled, so this result list cannot be pulled down to refresh.
        refreshLayout.setEnabled(false);
        bottomContainer = rootView.findViewById(R.id.search_bottom_container);
        pageNumberView = (TextView) bottomContainer.findViewById(R.id.search_pageNO);

        recommendContainer = bottomContainer.findViewById(R.id.search_bottom_recommoncontainer);
        nothingView = bottomContainer.findViewById(R.id.search_nothing);
        recommendWordsView = bottomContainer.findViewById(R.id.search_recommon_words);
        // On Android, setOnClickListener still marks the view clickable even when given null. Taps
        // on the space between word buttons are therefore consumed by the words area.
        recommendWordsView.setOnClickListener(null);
        // Taps on the "not found" view go to onClick below, which opens the book-name dialog.
        nothingView.setOnClickListener(this);

        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        linearLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(params );
        // The 48 dp bottom padding lifts the centered loading indicator, probably so the bottom
        // bar does not cover it.
        linearLayout.setPadding(0, 0, 0, Utility.dip2px(48f));

        // baseArgs can be null here, in which case searchKey keeps its empty default.
        if(baseArgs != null){
            // The search key comes URL-encoded in baseArgs. The one-argument URLDecoder.decode uses
            // the platform default charset and throws IllegalArgumentException on a malformed
            // escape.
            searchKey = URLDecoder.decode(baseArgs.getString("searchkey" , ""));
        }

    }

    /**
     * Requests the next result page only when loadState is 0, and sets it to 1 while loading. For
     * example, with pageNo 1 the request carries searchpageNO 2 and the current page's nextStart.
     * A page that is not multi-page only makes the list show "no more".
     */
    @Override
    public void loadNextPage() {

        if(loadState != 0){
            return;
        }

        if(page.isMultiPage()) {
            // Paging works on a copy of baseArgs, so the page number and next-start added here never
            // reach the arguments used for a fresh search.
            requestArgs = new Bundle(baseArgs);
            pageNo++;
            requestArgs.putInt("searchpageNO", pageNo);
            requestArgs.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
            requestArgs.putInt("nextstart", ((SearchResultPage) page).nextStart);
            newPage = NativePageBuilder.getInstance().createPage(requestArgs, this);
            // Page type 1001 marks this as a next-page load, as opposed to the first page built by
            // refreshSearch.
            newPage.setPageType(1001);
            loadState = 1;
            CacheManager.getInstance().loadPage(getHostContext(), newPage, handler, false);
        }else {
            if(listView != null){
                listView.showNoMore();
            }
        }
    }

    /**
     * Reports event_z370 and a page show only for page type 0, with an empty key when searchKey is
     * empty.
     */
    public void onPageShown() {
        if(((SearchResultPage) page).pageType == 0){
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "0");
            map.put("key", TextUtils.isEmpty(searchKey)?"" : searchKey);
            RDM.stat("event_z370", map, getActivity());
            StatisticsManager.getInstance().commitEvent("event_z370", map);
            StatManager.reportPageShow(this);
        }
    }

    public void onDataLoaded() {

    }

    public void onRefreshFinished() {

    }

    /**
     * Reads baseArgs without a null check, so baseArgs must be set before this runs. Only the
     * "book" action tag gives the bar an initial 80 dp height; other tags start it at 0.
     */
    @Override
    public void initScrollListener(){
        super.initScrollListener();

        String actionTag = baseArgs.getString("KEY_ACTIONTAG");
        int bottomHeight = "book".equals(actionTag) ? Utility.dip2px(80f) : 0;
        ScrollTranslator.Builder builder = new ScrollTranslator.Builder(1);
        builder.setBottomView(bottomContainer);
        builder.setBottomHeight(bottomHeight);
        scrollHelper = builder.build();
        scrollHelper.registerExtraOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The counter is only updated while the bottom bar is showing, which saves work on
                // every scroll frame while it is hidden.
                if (bottomContainer.getVisibility() == View.VISIBLE) {
                    Adapter adapter = view.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    SearchBaseCard card = null;
                    int maxPageNumber = 1;
                    // Picks the card that decides the counter. A negative position reads item 0. A
                    // position past the end reads the last item if there is one. Otherwise the
                    // item at the position is read when it exists. An empty adapter leaves card
                    // null. Every item is cast to SearchBaseCard.
                    if (firstVisibleItem < 0) {
                        card = (SearchBaseCard) adapter.getItem(0);
                    } else {
                        if (firstVisibleItem >= adapter.getCount() && adapter.getCount() > 0) {
                            card = (SearchBaseCard) adapter.getItem(adapter.getCount() - 1);
                        } else {
                            if (adapter.getCount() > firstVisibleItem) {
                                card = (SearchBaseCard) adapter.getItem(firstVisibleItem);
                            }
                        }
                    }
                    // The total falls back to 1 when the page is missing or is not a
                    // SearchResultPage.
                    if (page != null && page instanceof SearchResultPage) {
                        maxPageNumber = ((SearchResultPage) page).totalPage;
                    }
                    // With the first visible card on page 2 and totalPage 5, this writes "2 / 5".
                    // It is written again only when the page changes or the text is empty.
                    if (card != null && (currentPageNo != card.getPageNo() || TextUtils.isEmpty(pageNumberView.getText()))) {
                        currentPageNo = card.getPageNo();
                        pageNumberView.setText(currentPageNo + " / " + maxPageNumber);
                    }
                    //这里判断最后的cardAdapterfooter
                    XListViewFooter footer = listView.getXListFooter();
                    // Once the footer's end state is on screen, the counter jumps to the last
                    // page. This covers the case where the first visible card is still from an
                    // earlier page while the end of the list is showing.
                    if (footer != null && footer.isShown() && footer.getState() == 3) { //最后一页
                        currentPageNo = maxPageNumber;
                        pageNumberView.setText(maxPageNumber + " / " + maxPageNumber);
                    }
                }

            }
        });

        // The translator becomes the list's scroll listener and passes scroll events on to the
        // extra listener registered above.
        listView.setOnScrollListener(scrollHelper);

    }

    public void hideBottomContainer() {
        bottomContainer.setVisibility(View.GONE);
    }

    /**
     * refreshSearch calls this before a new search so old status, empty and bottom views do not
     * show over the loading state.
     */
    public void hideSearchViews(){
        hideStatusViews();
        bottomContainer.setVisibility(View.GONE);
        if(emptyView != null && emptyView.getVisibility() == View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * 通知调整布局
     */
    @Override
    public void doFunction(final Bundle bundle) {
        super.doFunction(bundle);

        if (bundle == null) {
            return;
        }
        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
            @Override
            public void run() {
                // Only PARA_TYPE_ADD_CARD is handled. It builds a card of the same search type
                // from the "book_date" JSON and inserts it at cardPosition when it is valid and
                // new.
                String functionType = bundle.getString("function_type");
                if ("PARA_TYPE_ADD_CARD".equals(functionType)) {
                    final int cardPosition = bundle.getInt("cardPosition", -1);
                    List<BaseCard> cards = page.getCards();
                    // An index outside the current card list is ignored. For example, position 3
                    // with 3 cards does nothing.
                    if (cardPosition != -1 && cardPosition >= 0 && cardPosition < cards.size()) {
                        SearchBaseCard oldSearchBaseCard = (SearchBaseCard) cards.get(cardPosition);
                        final SearchBaseCard newCard = SearchCardFactory.createCard(page, oldSearchBaseCard.getSearchCardType());
                        JSONObject cardData = null;
                        try {
                            String json = bundle.getString("book_date", "");
                            if (TextUtils.isEmpty(json)) {
                                // Returning here ends the whole task. With no JSON, nothing is
                                // inserted and neither exchange callback is called.
                                return;
                            }
                            // If parsing fails, the exception is caught and cardData stays null.
                            // That skips both callbacks below.
                            cardData = new JSONObject(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (newCard != null) {
                            if (newCard.getExchangeContoller() != null && cardData != null) {
                                // The card is inserted only if it filled from the data, passes the
                                // join filter and is not already in the page. Otherwise the
                                // exchange controller is told the card already exists.
                                if (newCard.fillData(cardData) && SearchBaseCard.isJoinFilter(newCard) &&
                                        !newCard.isExistsInPage(page)) {
                                    newCard.setSearchKey(oldSearchBaseCard.getSearchKey());
                                    newCard.setSearchCardType(oldSearchBaseCard.getSearchCardType());
                                    newCard.setEventListener(NativePageFragmentForSearch.this);
                                    newCard.setPageNo(oldSearchBaseCard.getPageNo());
                                    newCard.getExchangeContoller().onCardInserted();
                                    // The card is added at the old card's index, so the old card
                                    // moves down one place and the new card shows just above it.
                                    // The add and the adapter rebuild run through the handler,
                                    // not here, because this runnable runs on an IO task. Case
                                    // 10000508 in handleMessage picks the message up after about
                                    // 100 ms.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // cardPosition is at least 0 here, so the index is 0
                                            // or cardPosition. It is at most the list size, so add
                                            // does not throw.
                                            page.getCards().add(cardPosition <= 0 ? 0 : cardPosition, newCard);
                                            handler.sendEmptyMessageDelayed(10000508, 100);
                                        }
                                    });

                                } else {
                                    newCard.getExchangeContoller().onCardExisted();
                                }
                            }


                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open ad, cover or book-name dialog is dismissed here, so it does not outlive the fragment.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
        if (coverDialog != null) {
            coverDialog.dismiss();
            coverDialog = null;
        }
        if (bookNameDialog != null) {
            bookNameDialog.dismiss();
            bookNameDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Redraws the list rows when the tab comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(listAdapter != null){
            listAdapter.notifyDataSetChanged();
        }
    }

    public void onVisibilityChanged(boolean isVisible_old, boolean isVisible_new) {
        // The fragment's base has no visibility hook of its own to pass this to.
    }

    @Override
    public String getDynamicPageId() {
        try {
            // A "key_data" value that is not a Bundle throws on the cast; the catch below then
            // falls back to the superclass id.
            Bundle bundle = (Bundle) getJumpParams().get("key_data");
            if (bundle != null) {
                String pageId = bundle.getString("KEY_JUMP_PAGEDID");
                String key = bundle.getString("searchkey");
                String params = bundle.getString("searchParams");
                // When the route has no searchParams, those from the loaded page's arguments are
                // used, so refreshed searches still get a distinct id.
                if(TextUtils.isEmpty(params) && page != null && page.getArguments() != null) {
                    params = page.getArguments().getString("searchParams");
                }
                // Builds an id such as "pid&key=abc&paras=xyz". Java string concatenation writes
                // any missing value as "null". If the route has no bundle, or reading it throws,
                // the superclass id is used instead.
                return  pageId + "&key=" + key + "&paras=" + params;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getDynamicPageId();
    }

    @Override
    public StatInfo getStatInfo() {
        // Stat info comes from the loaded result page. It is null when the page is null or is of
        // another type.
        if (page instanceof SearchResultPage) {
            return ((SearchResultPage) page).getStatInfo();
        } else {
            return null;
        }
    }

    @Override
    public StatNode getParentStat() {
        // This page has no parent stat node; its reports stand alone.
        return null;
    }


    @Override
    public boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 10000508: {
                if (listAdapter != null) {
                    // Setting the page again before notifying makes the adapter use the card list
                    // that now holds the inserted card.
                    listAdapter.setPage(page);
                    listAdapter.notifyDataSetChanged();
                }
                return true;
            }
            case 507:
                Bundle bd = (Bundle)msg.obj;
                String bookName = bd.getString("bookname");
                String authorName = bd.getString("authorname");
                // The network callbacks run off the main thread, so each toast, and the dialog
                // dismiss, is posted back through the handler.
                BookReleaseAlertTask task = new BookReleaseAlertTask(bookName, authorName, new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask task, Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderToast.makeText(ReaderApplication.getApp(), R.string.net_not_available, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task, String result, long seqNum) {
                        String resultMessage = ReaderApplication.getApp().getResources().getString(R.string.search_alert_success);
                        int resultCode = -1;
                        try {
                            JSONObject json = new JSONObject(result);
                            // optInt returns 0 when "code" is missing, so a reply without a code
                            // is treated as success. For example, {"code":3,"errmsg":"x"} shows
                            // "x" and keeps the dialog open.
                            resultCode = json.optInt("code");
                            if (resultCode != 0) {
                                resultMessage = json.optString("errmsg");
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON keeps resultCode at -1 and shows the
                            // network error, so the dialog stays open.
                            resultMessage = ReaderApplication.getApp().getResources().getString(R.string.net_not_available);
                        }
                        final String finalResultMessage = resultMessage;
                        final int finalResultCode = resultCode;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ReaderToast.makeText(ReaderApplication.getApp(), finalResultMessage, Toast.LENGTH_SHORT).show();
                                    //关闭弹出框
                                    if (finalResultCode == 0 && bookNameDialog != null) {
                                        bookNameDialog.dismiss();
                                    }
                                } catch (Throwable e) {
                                    Logger.e("NativeBookStoreSearchActivity", e.getMessage());
                                }
                            }
                        });

                    }
                });
                ReaderTaskExecutor.getInstance().execute(task);
                return true;

            default:
                return super.handleMessage2(msg);
        }
    }

    @Override
    public void notifyData(){
        super.notifyData();
        if (page != null && page.getPageIndex() == 1) {
            SearchResultPage searchPage = (SearchResultPage)page;

            // Cards are prepared before they are counted, so the visibility check below sees the
            // prepared list.
            searchPage.prepareCards();
            if (page.getCards().size() > 0) {
                bottomContainer.setVisibility(View.VISIBLE);
                currentPageNo = 1;
                pageNumberView.setText(currentPageNo + " / " + searchPage.totalPage);
            } else {
                bottomContainer.setVisibility(View.GONE);
            }

            showBookDialog(searchPage.bookActionInfo, searchPage.searchKey);
            if ("book".equals(baseArgs.getString("KEY_ACTIONTAG")) && searchPage.getCards().size() > 0) {

                if(searchPage.pageType == 0){
                    showRecommendWords(searchPage.recommendState, searchPage.recommendWords, searchPage.exact, searchPage.searchKey);
                }

                // This runs after showBookDialog, so an ad dialog replaces the cover dialog in
                // currentDialog; coverDialog still holds the cover.
                showAlertDialog(searchPage.linkInfo, searchPage.searchKey);
            } else {
                recommendContainer.setVisibility(View.GONE);
            }
            // The host must be a NativeBookStoreSearchActivity or this cast throws.
            NativeBookStoreSearchActivity activity = (NativeBookStoreSearchActivity) getFromActivity();
            if(searchPage.searchTabInfo!= null){
                searchTabInfo = searchPage.searchTabInfo;
            }
            // Only the tab the activity is showing updates the tab bar. Tabs are set up when there
            // are cards or the page type is 1; otherwise they are hidden.
            if(activity.getCurFragment().equals(this)){
                final boolean cardIsEmpty = searchPage.getCards().size() <= 0;
                if (!cardIsEmpty || searchPage.pageType == 1) {
                    activity.initSearchTabInfo(getSearchTabInfo());
                } else {
                    activity.hideSearchTabView();
                }
            }
        }
    }



    @Override
    public void onClick(View v) {
        // Opens an empty book-name dialog, unless the activity is finishing. event_B157 is
        // reported either way, and any exception is only logged.
        if(v.getId() == R.id.search_nothing){
            Bundle bd = new Bundle();
            bd.putString("bookname", "");
            // The dialog is kept in bookNameDialog so a successful 507 reply and onDestroy can
            // dismiss it.
            bookNameDialog = createBookNameDialog(bd);
            try {
                if (!getFromActivity().isFinishing()) {
                    bookNameDialog.show();
                    //点击不存在，弹出框
                }

                RDM.stat("event_B157", null, ReaderApplication.getApp());
            } catch (Exception e) {
                Logger.e("NativeBookStoreSearchActivity", e.getMessage());
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void prepareSearchParams() {
        // A new parameter collection replaces any earlier one each time this runs.
        if (baseArgs != null) {
            initSearchParams();
            // The param collection is stored in baseArgs before the superclass builds the request, and
            // every fresh search starts from page 1.
            baseArgs.putSerializable("searchParamSearchMode", searchParamCollection);
            baseArgs.putInt("searchpageNO", 1);
            baseArgs.putString("KEY_JUMP_PAGENAME", "search");
        }
      super.prepareSearchParams();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, event_z368 is reported with statType and then the
        // base onDataLoaded is called.
        if (isVisibleToUser) {
            HashMap<String, String> mapStat = new HashMap<String, String>();
            mapStat.put("type", ""+statType);
            RDM.stat("event_z368", mapStat,  ReaderApplication.getContext());
            StatisticsManager.getInstance().commitEvent("event_z368", mapStat);
            super.onDataLoaded(false, false);
        }

    }

    /**
     * Records the key here, then hands the search to the host activity; the cast assumes it is a
     * NativeBookStoreSearchActivity.
     */
    public final void startSearch(String searchParams, String searchParamGroupName) {
        searchKey = searchParams;
        ((NativeBookStoreSearchActivity)getFromActivity()).doSearch(searchParams, searchParamGroupName);
    }

    public void refreshSearch(String sp, SearchTabInfo searchTabInfo) {
        // The tab info is stored even when sp is empty and nothing else changes.
        this.searchTabInfo = searchTabInfo;
        if (!TextUtils.isEmpty(sp)) {
            // Resetting pageNo, newPage and loadState lets loadData start a new first-page
            // request even if a next-page load was still in progress. An empty sp leaves
            // everything unchanged, including the list position.
            pageNo = 1;
            newPage = null;
            loadState = 0;
            // These keys are read when the new page is built from baseArgs just below.
            baseArgs.putInt("searchstate", 1);
            baseArgs.putString("searchParams", sp);
            hideSearchViews();
            // The list jumps back to its first row only when it has rows and is scrolled past the
            // first one.
            if (null != listView && listView.getFirstVisiblePosition() > 0 && listView.getChildCount() > 0) { // 不是第一屏时滑动回第一个条目
                listView.setSelection(0);
            }
            pageResult = NativePageBuilder.getInstance().createPage(baseArgs, this);
            refreshPage(false);
        }

    }

    /**
     * Builds the dialog for asking about a book that was not found. Confirming reports event_B158,
     * and an empty book name shows a toast and keeps the dialog open. Otherwise the name and
     * author go to message 507.
     */
    public BookNameInputDialog createBookNameDialog(final Bundle bd) {
        String bookName = bd.getString("bookname");
        final BookNameInputDialog dialog = new BookNameInputDialog(getFromActivity(), bookName);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDM.stat("event_B158", null, ReaderApplication.getApp());
                String bookName = dialog.getBookName();
                String authorName = dialog.getAuthorName();
                if (TextUtils.isEmpty(bookName)) {
                    ReaderToast.makeText(getFromActivity(), "书名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The message goes through the fragment's handler, so case 507 of handleMessage2
                // runs the request.
                Message msg = handler.obtainMessage();
                msg.what = 507;
                Bundle bd = new Bundle();
                bd.putString("bookname",bookName );
                bd.putString("authorname",authorName);
                msg.obj = bd;
                handler.sendMessage(msg);

            }
        });

        dialog.setOnNagetiveListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new NightModeDismissListener(){
            @Override
            public NightModeUtil getNightModeHelper() {
                return dialog.getNightModeUtil();
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                super.onDismiss(dialogInterface);
                // Hides the soft keyboard using the activity's window token, because the dialog's
                // input fields may have opened it. inputMethodManager is set in initViews, which
                // runs before any dialog exists.
                if(inputMethodManager.isActive() && getFromActivity() != null){
                    inputMethodManager.hideSoftInputFromWindow(
                            getFromActivity().getWindow().getDecorView().getWindowToken(), 0);
                }

            }
        });
        return dialog;
    }


    /**
     * Creates the collection lazily, so callers get one even before prepareSearchParams has run.
     */
    public ISearchParamCollection getSearchParamCollection() {
        if (null == searchParamCollection) {
            initSearchParams();
        }
        return searchParamCollection;
    }

    public SearchTabInfo getSearchTabInfo() {
        return searchTabInfo;
    }

    /**
     * Creates a new CommonBookSearchParamCollection whether or not baseArgs is set, replacing the
     * one held before.
     */
    public final void initSearchParams() {
        if (null != baseArgs) {
            searchParamCollection = new CommonBookSearchParamCollection();
        } else {
            searchParamCollection = new CommonBookSearchParamCollection();
        }
    }

    /**
     * The value is reported the next time setUserVisibleHint makes the tab visible.
     */
    public void setStatType(int i){
        this.statType = i;
    }
}
