/*
 * Renders a horizontally scrolling row of end-page cards under one floating title that follows the
 * card at the left edge. loadData parses the JSON once into cardList through the injected
 * CardParser and records the "more" link of a type-3 entry in moreInfo. notifyRefresh then calls
 * refreshList, which binds the list and installs a scroll listener. That listener keeps
 * selectedPosition at the first visible item, swaps the floating title's text, hides the matching
 * card's own title and slides the title left as the next card reaches it. setParser must run
 * before the first loadData.
 */
package com.qq.reader.module.readpage.business.endpage.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.view.HorizontalRecyclerView;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseStat;
import unnamed.BookViewBinder;
import unnamed.ColorUtil;
import unnamed.CardParser;
import unnamed.DrawableCompatHelper;
import unnamed.EndPageAdapter;
import unnamed.MoreInfo;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.StatTracker;
import unnamed.ViewFinder;

public class EndPageHorizonList extends EndPageView {
    public LinearLayoutManager layoutManager;
    public TextView titleView;
    public MoreInfo moreInfo;
    public TextView moreView;
    public View contentView;
    public HorizontalRecyclerView recyclerView;
    public EndPageAdapter cardAdapter;
    public Typeface titleTypeface;
    public CardParser cardParser;
    /**
     * Latest color from setTextColor; loadData passes it to the adapter when the cards are first
     * set.
     */
    public int textColor;
    public List<BaseStat> cardList;
    /**
     * Index of the card whose title the floating titleView shows; the scroll listener moves it to
     * the first visible position.
     */
    public int selectedPosition = 0;
    /**
     * Width of titleView in pixels, re-measured before each slide calculation.
     */
    public int titleWidth;
    public Context context;

    public EndPageHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.layoutManager = new LinearLayoutManager(ReaderApplication.getApp(), LinearLayoutManager.HORIZONTAL, false);
        moreInfo = new MoreInfo();
        cardList = new LinkedList<>();
        this.context = context;
        // The layout is inflated into this view itself, so the views found below are children of
        // this layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.endpage_list_horizontal, this);
        titleTypeface = Utility.getTypeface("99", true);
        titleView = contentView.findViewById(R.id.listTitle_tv);
        moreView = contentView.findViewById(R.id.listTitle_more);
        if(titleTypeface!=null){
            titleView.setTypeface(titleTypeface);
        }

        recyclerView = (HorizontalRecyclerView) ViewFinder.find(getRootView(), R.id.endpage_list_horizontal);
        recyclerView.setLayoutManager(layoutManager);
        // At construction the adapter is still empty, so this call hides the list, title and more
        // link until data arrives.
        refreshList();

    }

    private List<BaseStat> getItemList() {
        return cardList;
    }

    public void refreshList() {
        // The adapter is created and attached only once; later calls reuse the one attached to
        // recyclerView.
        if (cardAdapter == null) {
            cardAdapter = new EndPageAdapter(context);
            recyclerView.setAdapter(cardAdapter);
        }
        cardAdapter = (EndPageAdapter) recyclerView.getAdapter();
        // The check reads the adapter's items before cardList is copied in, so the row shows only
        // after loadData has already given the adapter a non-empty list.
        if(cardAdapter.getItems().size() > 0) {
            cardAdapter.setItems(cardList);
            cardAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
            titleView.setText(cardList.get(selectedPosition).getTitle());
            titleWidth = titleView.getWidth();
            titleView.setX(Utility.dp2px((float) 20));
            // set title change
            View vfirst = layoutManager.findViewByPosition(selectedPosition);
            View vsecond = layoutManager.findViewByPosition(selectedPosition + 1);
            View vthird = layoutManager.findViewByPosition(selectedPosition - 1);
            BaseStat sfirst = (BaseStat) cardAdapter.getItems().get(selectedPosition);
            BaseStat ssecond = null;
            if (cardAdapter.getItems().size() > selectedPosition + 1) {
                ssecond = (BaseStat) cardAdapter.getItems().get(selectedPosition + 1);
            }
            // measure(0, 0) asks for the unconstrained size because getWidth can still be 0 before
            // the first layout pass; the measured width drives the slide below.
            titleView.measure(0, 0);
            titleWidth = titleView.getMeasuredWidth();
            // The slide runs only when the next card is laid out and exists in the data; a next
            // card of type 3 that is not yet sent leaves the title where it is.
            if (null != vsecond && ssecond != null) {
                if (ssecond.getType() == 3 && !((StatTracker) ssecond).isSent()) {
                    // do nothing

                } else {
                    // When the next card's left edge comes within titleWidth plus 20 dp, the title
                    // moves left by titleWidth minus that edge. For example, a titleWidth of 100
                    // px and an edge at 80 px give x = -20, so the title is pushed out as the card
                    // arrives; otherwise it rests 20 dp from the left.
                    if (vsecond!=null && vsecond.getLeft() <= titleWidth + Utility.dp2px((float) 20)) {
                        titleView.setX(-((titleWidth - vsecond.getLeft()) + Utility.dp2px((float) 0)));
                    } else {
                        titleView.setX(Utility.dp2px((float) 20));
                    }
                    titleView.setVisibility(VISIBLE);
                }
            }
            //滑动判断自己要不要显示
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                    super.onScrollStateChanged(recyclerView1, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                    super.onScrolled(recyclerView1, dx, dy);
                    //监测当前的数据 处理标题的移动
                    View vfirst = layoutManager.findViewByPosition(selectedPosition);
                    View vsecond = layoutManager.findViewByPosition(selectedPosition + 1);
                    View vthird = layoutManager.findViewByPosition(selectedPosition - 1);
                    BaseStat sfirst = (BaseStat) cardAdapter.getItems().get(selectedPosition);
                    BaseStat ssecond = null;
                    if (cardAdapter != null && cardAdapter.getItems() != null && cardAdapter.getItems().size() > selectedPosition + 1) {
                        ssecond = (BaseStat) cardAdapter.getItems().get(selectedPosition + 1);
                    }
                    titleView.measure(0, 0);
                    titleWidth = titleView.getMeasuredWidth();
                    int realTitleWidth = titleView.getWidth();
                    if (null != vsecond && ssecond != null) {
                        if (ssecond.getType() == 3 && !((StatTracker) ssecond).isSent()) {
                            // do nothing
                        } else {
                            if (vsecond.getLeft() <= titleWidth + Utility.dp2px((float) 20)) {
                                titleView.setX(-((titleWidth - vsecond.getLeft()) + Utility.dp2px((float) 0)));
                            } else {
                                titleView.setX(Utility.dp2px((float) 20));
                            }
                            titleView.setVisibility(VISIBLE);
                        }
                    }

                    // This branch runs while the selected card is at or after the first visible
                    // one and is not card 0; a selection before the first visible card, or at 0,
                    // goes to the other branch.
                    if (selectedPosition >= layoutManager.findFirstVisibleItemPosition() && selectedPosition != 0) {
                        //向右滑动
                        if (selectedPosition > layoutManager.findFirstVisibleItemPosition()) {
                            // An earlier card became first visible, so the selection moves back to
                            // it, the following card shows its own title again and the more link
                            // is hidden.
                            selectedPosition = layoutManager.findFirstVisibleItemPosition();
                            View enableItem = layoutManager.findViewByPosition(selectedPosition + 1);//即将打开的内容
                            View disableItem = layoutManager.findViewByPosition(selectedPosition);// 即将消失的内容
                            View extraItem = layoutManager.findViewByPosition(selectedPosition - 1);//额外的位置
                            if (enableItem != null) {
                                TextView titleText = enableItem.findViewById(R.id.cardTitle_tv);
                                titleText.setVisibility(VISIBLE);
                            }
                            moreView.setVisibility(GONE);

                            BaseStat scurrent = (BaseStat) cardAdapter.getItems().get(selectedPosition);
                            if (cardAdapter.getItems().size() > selectedPosition + 1) {
                                ssecond = (BaseStat) cardAdapter.getItems().get(selectedPosition + 1);
                            }
                            if (ssecond != null && enableItem != null) {
                                // A next card of type 3 that is not yet sent hides its own title
                                // and is flagged titleVisible false, and the more link shows
                                // moreInfo.moreUrl when that is not empty; any other next card
                                // keeps its title visible.
                                if (ssecond.getType() == 3 && !((StatTracker) ssecond).isSent()) {
                                    enableItem.findViewById(R.id.cardTitle_tv).setVisibility(INVISIBLE);
                                    ssecond.setTitleVisible(false);
                                    if (!TextUtils.isEmpty(moreInfo.moreUrl)) {

                                        BookViewBinder.bind(moreView, moreInfo);
                                        moreView.setText(moreInfo.moreUrl);
                                        moreView.setVisibility(VISIBLE);

                                    }
                                } else {
                                    enableItem.findViewById(R.id.cardTitle_tv).setVisibility(VISIBLE);
                                    moreView.setVisibility(GONE);
                                    ssecond.setTitleVisible(true);
                                }
                            }
                            // The floating title now names the newly selected card.
                            titleView.setText(scurrent.getTitle());
                        }
                    } else {//向左滑动
                        // The selection jumps to the first visible index, and that card's own
                        // title is hidden and flagged invisible because the floating title now
                        // carries its text.
                        selectedPosition = layoutManager.findFirstVisibleItemPosition();
                        View enableItem = layoutManager.findViewByPosition(selectedPosition);//即将打开的内容
                        View disableItem = layoutManager.findViewByPosition(selectedPosition + 1);// 即将消失的内容
                        BaseStat scurrent = (BaseStat) cardAdapter.getItems().get(selectedPosition);
                        if (cardAdapter.getItems().size() > selectedPosition + 1) {
                            ssecond = (BaseStat) cardAdapter.getItems().get(selectedPosition + 1);
                        }
                        TextView secondTv = enableItem.findViewById(R.id.cardTitle_tv);
                        secondTv.setVisibility(View.INVISIBLE);
                        scurrent.setTitleVisible(false);
                        titleView.setText(scurrent.getTitle());
                        titleWidth = titleView.getWidth();
                        // At position 0 the x set by the slide is kept; any other position snaps
                        // back to 20 dp.
                        if (selectedPosition != 0) {
                            titleView.setX(Utility.dp2px((float) 20));
                        }
                        // When the new current card is of type 3 and a more link is known, the
                        // more view is bound and shown.
                        if (!TextUtils.isEmpty(moreInfo.moreUrl) && scurrent.getType() == 3) {

                            BookViewBinder.bind(moreView, moreInfo);
                            moreView.setText(moreInfo.moreUrl);
                            moreView.setVisibility(VISIBLE);
                        }
                    }
                }
            });
        }else {
            // With no items, the row, its title and the more link are all hidden.
            recyclerView.setVisibility(GONE);
            titleView.setVisibility(GONE);
            moreView.setVisibility(GONE);
        }
    }

    /**
     * Wraps the drawable for compat tinting and mutates it so the tint does not reach other
     * drawables sharing its constant state, then applies the color list.
     */
    public final Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        //包裹
        Drawable wrappedDrawable = DrawableCompatHelper.wrap(drawable).mutate();
        //着色
        DrawableCompatHelper.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    public void loadData(String json, EndPageBookInfo item) {
        // The book info goes to the adapter on every call, even when the card list is already
        // filled.
        if (item != null) {
            cardAdapter.setBookInfo(item);
        }
        JSONArray moreArray;
        {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Each type-3 entry in guessyoulike replaces moreInfo, so the last one wins. Its
                // book id comes from item, its text from "more", and its origin from stat_params
                // of the first element in "data".
                moreArray = jsonObject.optJSONArray("guessyoulike");
                if (moreArray != null) {
                    for (int i = 0; i < moreArray.length(); i++) {
                        JSONObject more = moreArray.optJSONObject(i);
                        if (more != null && more.optInt("type") == 3) {
                            moreInfo = new MoreInfo();
                            if (item != null) {
                                moreInfo.bookId = String.valueOf(item.getBookNetId());
                            }
                            moreInfo.moreUrl = more.optString("more");
                            JSONArray jsonArray = more.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                JSONObject singleJSONObject = jsonArray.getJSONObject(0);
                                if (singleJSONObject != null) {
                                    JSONObject statParams = singleJSONObject.optJSONObject("stat_params");
                                    if (statParams != null) {
                                        moreInfo.origin = statParams.optString("origin");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON only skips the more-link parsing; the card parse below still runs
                // on the same string.
                e.printStackTrace();
            }

        }

        // Cards are parsed only while the adapter holds none, so later calls never replace the
        // list; cardParser must already be set through setParser.
        if (cardAdapter.getItems().size() == 0) {
            cardList.clear();
            cardList.addAll(cardParser.parse(json, item, context));
            cardAdapter.setItems(cardList);
            if (cardAdapter != null) {
                cardAdapter.refreshItems(textColor);
            }
            // notifyRefresh calls refreshList, which now finds items and shows the row.
            notifyRefresh();
        }
    }

    @Override
    public void notifyRefresh() {
        // Without an adapter, only invalidate runs.
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
            refreshList();
        }
        invalidate();
    }

    @Override
    public void setBookFormatType(int formatType) {
        // Each call replaces the click listener. The more link opens the selected card's action
        // URL as a book page only when formatType is 1, and context must be an Activity for the
        // cast.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formatType == 1) {
                    ReaderNavigator.openBookPage((Activity)context, cardList.get(selectedPosition).getActionUrl(),
                            cardAdapter.getBookInfo().getBookNetId(), cardList.get(selectedPosition).getTitle());
                }
            }
        });
    }

    /**
     * A null reason keeps the current moreInfo.
     */
    public void setMoreText(MoreInfo reason) {
        if (reason != null) {
            moreInfo = reason;
        }
    }

    public void setParser(CardParser cardParser) {
        this.cardParser = cardParser;
    }

    @Override
    public void setTextColor(int textColor) {
        // The color is stored first so that loadData can reuse it later.
        this.textColor = textColor;
        if (cardAdapter != null) {
            cardAdapter.refreshItems(textColor);
        }
        titleView.setTextColor(textColor);
        // The more link and its arrow icon use the text color at 50% alpha.
        int textColorWithAlpha = ColorUtil.alpha(textColor, .5f);
        moreView.setTextColor(textColorWithAlpha);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_look_more_arrow);
        Drawable drawable2 = tintDrawable(drawable, ColorStateList.valueOf(textColorWithAlpha));
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the icon would not be sized.
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        moreView.setCompoundDrawables(null, null, drawable2, null);
        // Ends with a full refresh, which also reruns refreshList.
        notifyRefresh();
    }

    /**
     * The loading, empty, error, title-color and header-color hooks do nothing for this view.
     */
    @Override
    public void setLoadingState(boolean isLoading) {
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
    }

    @Override
    public void setErrorState(boolean isError) {
    }

    @Override
    public void setTitleColor(int textColor) {
    }

    @Override
    public void setPageHeaderColor(int color, int textColor) {
    }
}
