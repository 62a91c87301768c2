/*
 * Sets up a load-more list whose footer uses its own layout, and binds page data into it.
 * setupListView builds the list view once, then sets the empty view, visibility and footer on each
 * call. When the page can grow, a load-more request is posted to the inherited handler. notifyData
 * appends a pending new page (pendingMode 1) at the old scroll position, or else binds the current
 * page's cards. Editor pages are also rebound through handleEditorPage. The list view, page,
 * newPage, pendingMode and adapter are inherited fields that these methods share.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseListCard;
import com.qq.reader.view.pullupdownlist.XListView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;

import java.util.List;

import unnamed.EditorRecommendPage;
import unnamed.ExposureScrollListener;
import com.bumptech.glide.Glide;
import unnamed.ReaderApplication;
import unnamed.CardListAdapter2;

public class NativePageFragmentForEditorRecommend extends NativePageFragmentforOther {


    @Override
    public int getLayoutId() {
        return R.layout.editor_recommend_fragment_layout;
    }



    @Override
    public void setupListView(final View view, final boolean isRefresh) {
        // The list view and its footer are built only once; later calls skip straight to the
        // page-dependent setup.
        if (this.listView == null) {
            this.listView = (XListView) view.findViewById(R.id.list_layout);
            this.listView.setXListFooter(new EditorRecommendFootView(ReaderApplication.getContext()));
            // Optional custom loading drawable for the footer progress bar, passed in the arguments
            if (this.baseArgs != null) {
                // A missing key or a zero value leaves the footer's default drawable in place.
                int resourceId = this.baseArgs.getInt("NATIVE_LISTVIEW_FOOTER_LOADING_PROGRESSBAR_INDETEMINATE_DRAWABLE_RES_ID", 0);
                if (resourceId != 0 && null != this.listView) {
                    this.listView.setFooterProgressBarLoadingDrawable(resourceId);
                }
            }
            this.listView.setCrashTag("NativePageFragmentforOther");
            // Pull-down refresh is off; only pull-up loading is turned on further below.
            this.listView.setPullRefreshEnable(false);
            this.listView.setRecyclerListener(new AbsListView.RecyclerListener() {
                @Override
                public void onMovedToScrapHeap(View view) {

                }
            });
        }
        // With no page yet, the empty view, visibility and load listener stay unset until a later
        // call.
        if (null == this.page) {
            return;
        }
        this.listView.setEmptyView(this.emptyView);
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setPullLoadEnable(true);
        // A page that can grow gets a load-more listener and a reset footer; otherwise the no-more
        // footer shows at once.
        if (this.page.isMultiPage()) {
            this.listView.setXListViewListener(new XListView.XListViewListener() {
                @Override
                public void onLoadMore() {
                    // The load is not done here; it runs when the fragment's handler processes
                    // message 500005.
                    NativePageFragmentForEditorRecommend.this.handler.sendEmptyMessage(500005);
                }
            });
            // The exposure listener takes a Glide request manager tied to this fragment's
            // lifecycle.
            ExposureScrollListener scrollListener = new ExposureScrollListener(Glide.with(this), true, true);
            this.listView.setOnScrollListener(scrollListener);
            this.listView.resetFooter();
        } else {
            this.listView.showNoMore();
        }
    }


    @Override
    public void notifyData() {
        // Results that arrive after the fragment is detached are dropped, so no view is touched.
        if (isDetached()) {

            return;
        }
        // A newPage with pendingMode 1 is a load-more result to append; any other state rebinds
        // the current page.
        if (this.newPage != null && this.pendingMode == 1) {
            // An empty appended page means the end, so the existing rows stay and only the footer
            // changes.
            if (this.newPage.getCards().size() <= 0) {
                this.listView.showNoMore();
            } else {
                this.page.addMore(this.newPage);
                this.listView.resetFooter();

                if (null != this.listAdapter) {
                    try {
                        // The old last row and the top of the second-to-last visible child are
                        // read before the page grows. For example, with 20 rows and 8 children
                        // this records position 19 and child 6's top.
                        int lastPosition = this.listAdapter.getCount() - 1;
                        int childIndex = this.listView.getChildCount() - 2;
                        int top;
                        View child;
                        if (childIndex >= 0 && childIndex < this.listView.getChildCount()) {
                            child = this.listView.getChildAt(childIndex);
                        } else {
                            child = null;
                        }

                        if (null != child) {
                            top = child.getTop();
                        } else {
                            top = 0;
                        }

                        this.listAdapter.setPage(this.page);
                        if (!this.listAdapter.needsReset() && this.listView.getAdapter() != null) {
                            this.listAdapter.notifyDataSetChanged();
                        } else {
                            // Setting the adapter again loses the scroll position, so the old last
                            // row is restored at its old offset.
                            this.listView.setAdapter(this.listAdapter);
                            if (lastPosition >= 0 && lastPosition < this.listAdapter.getCount()) {
                                this.listView.setSelectionFromTop(lastPosition, top);
                            }
                        }
                    } catch (Exception e) {
                        // A failed rebind is only logged; the footer check and the pending-state
                        // reset still run.
                        Logger.e("NativePageFragmentforOther", e.getMessage());
                    }
                }

                if (!this.page.isMultiPage()) {
                    this.listView.showNoMore();
                }
            }

            // Clearing these ensures the same page is not appended again on the next call.
            this.newPage = null;
            this.pendingMode = 0;
        } else if (this.page != null) {

            List<BaseCard> cardList = this.page.getCards();
            if (null != this.page) {
                // cardList was taken before prepareCards ran, so the size check below uses that
                // same list reference.
                this.prepareCards();
            }

            if (cardList != null && cardList.size() > 0) {
                // A page holding a list card is bound through that card; otherwise its cards are
                // bound directly.
                BaseListCard listCard = this.findListCard(cardList);
                if (listCard != null) {
                    listCard.setIsFromCharis(this.isFromCharis);
                    this.bindListCard(this.isRefresh, listCard);
                    // Editor pages are then also pushed through the adapter by handleEditorPage.
                    if (page instanceof EditorRecommendPage){
                        handleEditorPage((EditorRecommendPage) page);
                    }
                } else {
                    this.bindCards(this.isRefresh, cardList);
                }

                if (this.emptyView != null) {
                    this.emptyView.setVisibility(View.GONE);
                }

                if (this.listView != null) {
                    this.listView.setVisibility(View.VISIBLE);
                }

                this.onDataBound();
            } else if (!this.emptyCardShown) {
                this.setEmptyState(true);

                if (this.emptyView != null) {
                    this.emptyView.setVisibility(View.VISIBLE);
                }

                if (this.listView != null) {
                    this.listView.setVisibility(View.GONE);
                }
            } else if (this.emptyView != null) {
                this.emptyView.setVisibility(View.GONE);
            }

        }
    }

    /** The editor page's cards, its list card among them, become the list's rows (as notifyData of the base binds a page). */
    public void handleEditorPage(EditorRecommendPage editorPage) {
        // The adapter is created lazily with the host context on first use.
        if (this.listAdapter == null) {
            this.listAdapter = new CardListAdapter2(getHostContext());
        }
        this.listAdapter.setPage(editorPage);
        // A reset is needed, or no adapter is attached yet, so the adapter is set; otherwise a
        // change notice is enough.
        if (this.listAdapter.needsReset() || this.listView.getAdapter() == null) {
            this.listView.setAdapter(this.listAdapter);
        } else {
            this.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * A footer that keeps the parent footer's fields but takes its views from a different layout.
     */
    public class EditorRecommendFootView extends XListViewFooter {
        public EditorRecommendFootView(Context context) {
            super(context);
        }

        @Override
        public void initView(Context context) {
            this.mContext = context;
            // The layout is inflated without a parent and then added to this footer by hand.
            RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.editorrecommend_xlistview_footer, null);
            addView(contentView);
            // These are the same content, progress, hint and divider fields the parent footer
            // works with.
            mContentView = contentView.findViewById(R.id.xlistview_footer_content);
            mProgressBar = contentView.findViewById(R.id.xlistview_footer_progressbar);
            mHintView = (TextView) contentView.findViewById(R.id.classic_footer_hint_textview);
            divider = findViewById(R.id.xlistview_footer_divider);
        }
    }


}
