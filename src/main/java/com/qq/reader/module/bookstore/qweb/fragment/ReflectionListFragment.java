/*
 * Shows a paged, refreshable list of reflections for one book, with a button to publish a new one
 * and an edit button on entries whose user id matches the stored BizId. The view is inflated and
 * wired in onCreateView. The book is read from the arguments in onActivityCreated. Each onResume
 * triggers autoRefresh, which resets pageNumber to 1 and calls loadReflections. Each response is
 * appended to reflectionList and pushed into the adapter, then pageNumber advances. The refresh
 * and load-more listeners share pageNumber, reflectionList and emptyViewPending through the
 * fragment's fields.
 */
package com.qq.reader.module.bookstore.qweb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qq.reader.R;
import com.qq.reader.activity.NewChapterViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.academy.ReflectionListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.res.adapter.BaseCommonAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ReflectionListFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView tvPublish;
    public BaseCommonAdapter<ReflectionListBean.ReflectionBean> adapter;

    /**
     * 书id
     */
    public String bookId;

    /**
     * One-based page number sent to the server. Refresh sets it back to 1 and each successful
     * response increments it, so it always names the next page to request.
     */
    public int pageNumber = 1;
    public int pageSize = 10;

    /**
     * Holds every page loaded so far. It is cleared only when a page-1 response arrives.
     */
    public List<ReflectionListBean.ReflectionBean> reflectionList = new ArrayList<>();
    public NewChapterViewActivity.TabViewBookInfo bookInfo;

    /**
     * Created only in initData when the book has a nonzero net id. While it is null,
     * loadReflections subscribes without tracking the subscription.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Lets the empty view be installed once, when the first request ends, so it cannot show before
     * any response has come back.
     */
    public boolean emptyViewPending = true;

    /**
     * The arguments get a copy of the given bundle, so later changes to the caller's bundle do not
     * reach this fragment.
     */
    public static ReflectionListFragment newInstance(Bundle bundle) {
        ReflectionListFragment fragment = new ReflectionListFragment();
        if (bundle != null) {
            fragment.setArguments(new Bundle(bundle));
        }
        return fragment;
    }


    @Override
    public void loadInBackground() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void initView2() {

    }

    /**
     * initData runs here rather than in onCreateView because it wires tvPublish, which exists only
     * after initView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is applied to the host activity before inflation, so the layout resolves its
        // attributes against it.
        getActivity().setTheme(R.style.BookCoinChargeTheme);
        View view = inflater.inflate(R.layout.fragment_reflection_list, null);
        // The superclass view is not used; only the view inflated above is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    public final void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_list);
        recyclerView = view.findViewById(R.id.rv_list);
        tvPublish = view.findViewById(R.id.tv_publish);
        initRecyclerView();
        initRefreshView();
    }

    /**
     * Refresh resets pageNumber so the next onNext clears the list. Load-more keeps the current
     * pageNumber, which already points at the following page.
     */
    public final void initRefreshView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout loadMoreSource) {
                loadReflections();
            }

            @Override
            public void onRefresh(RefreshLayout loadMoreSource) {
                pageNumber = 1;
                loadReflections();
            }
        });
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new ZLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration.Builder(getContext())
                        .color(R.color.public_color_F5F6FA)
                        .size(DisplayUtil.dip2px(16f))
                        .showLastDivider(true)
                        .build());
        // The adapter is stored in the field in the same expression, because loadReflections later
        // feeds it through that field.
        recyclerView.setAdapter(adapter = new BaseCommonAdapter<ReflectionListBean.ReflectionBean>(R.layout.item_reflection_list) {
            @Override
            public void convert(BaseViewHolder helper, ReflectionListBean.ReflectionBean bean) {
                ImageLoaderImpl.getInstance()
                        .loadAvatarImage((ImageView) helper.findView(R.id.riv_icon)
                                , bean.getHeadImg());
                helper.setText(R.id.tv_title, bean.getTitle());
                helper.setText(R.id.tv_name, bean.getUserName());
                helper.setText(R.id.tv_time, "发表于：" + bean.getCreateTime());
                // BizId is read from shared preferences on every bind. An entry gets a visible
                // edit button when its user id equals BizId. INVISIBLE, unlike GONE, keeps the
                // button's space in the row.
                String bizId = (String) SPUtils.get(getContext(), "BizId", "");
                TextView rtvEdit =(TextView) helper.findView(R.id.rtv_edit);
                TextView content = (TextView)helper.findView(R.id.tv_content);
                TextView more = (TextView)helper.findView(R.id.tv_more);
                if (bean.getUserId().equals(bizId)) {
                    rtvEdit.setVisibility(View.VISIBLE);
                } else {
                    rtvEdit.setVisibility(View.INVISIBLE);
                }
                // Opens the editor in edit mode, prefilled with this entry's title and content,
                // and passes the entry's BizId under the key Cbid.
                rtvEdit.setOnClickListener(v -> {
                    Postcard post = ARouter.getInstance().build("/academy/AddReflectionActivity");
                    //设置该值为true	编辑模式
                    post.withBoolean("isEdit", true);
                    post.withString("title", bean.Title);
                    post.withString("Cbid",bean.BizId);
                    post.withString("content", bean.Content);
                    post.navigation();
                });
                content.setText(bean.getContent());
                // The line count is known only after layout, so the check is posted to run once
                // the TextView has been laid out. For example, an 8-line entry records maxLines 8,
                // shows the toggle, and displays 5 lines unless expanded.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        bean.setMaxLines(content.getLineCount());
                        if (content.getLineCount() >= 5) {
                            more.setVisibility(View.VISIBLE);
                            if (bean.isExpand()) {
                                content.setMaxLines(bean.getMaxLines());
                                more.setText("收起");
                            } else {
                                content.setMaxLines(5);
                                more.setText("查看更多");
                            }
                        } else {
                            more.setVisibility(View.GONE);
                        }
                    }
                });
                // The expanded flag lives on the bean, so a recycled row restores the same state
                // when it is bound again.
                more.setOnClickListener(v -> {
                    if (!bean.isExpand()) {
                        bean.setExpand(true);
                        content.setMaxLines(bean.getMaxLines());
                        content.postInvalidate();
                        more.setText("收起");
                    } else {
                        bean.setExpand(false);
                        content.setMaxLines(5);
                        content.postInvalidate();
                        more.setText("查看更多");
                    }
                });
            }
        });
    }

    public final void initData() {
        bookInfo = (NewChapterViewActivity.TabViewBookInfo) getArguments().getSerializable("resultBook");
        // Without a nonzero net id, bookId stays null, the publish button gets no click handler
        // and no disposable container is created.
        if (bookInfo != null && bookInfo.getBookNetId() != 0) {
            bookId = Long.toString(bookInfo.getBookNetId());
            tvPublish.setOnClickListener(this::onPublishClick);
            compositeDisposable = new CompositeDisposable();
        }
    }

    public void loadReflections() {
        // Request body for one page: the book id, page number and page size (10). The value "0"
        // under IsLookMe is passed as given.
        RequestBody body = JsonUtils.json(
                "Cbid", bookId,
                "IsLookMe", "0",
                "PageNumber", pageNumber,
                "PageSize", pageSize
        );
        RetrofitManager.getAcademyService().postReadBookThoughts(body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<ReflectionListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (compositeDisposable != null) {
                            compositeDisposable.add(d);
                        }
                    }


                    @Override
                    public void onNext(ReflectionListBean bean) {
                        // The server's flag decides whether load-more stays enabled after this
                        // page.
                        if (bean.isDisableLoadMore()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // A page-1 response replaces the existing items instead of appending to
                        // them.
                        if (pageNumber == 1) {
                            reflectionList.clear();
                        }
                        reflectionList.addAll(bean.getList());
                        // The same accumulated list instance is passed to the adapter on every
                        // response.
                        adapter.setList(reflectionList);
                        // The page advances only on success. After an error the same page is
                        // requested again.
                        pageNumber++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error runs the same cleanup as completion, so both indicators stop
                        // and the empty view is still installed.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (emptyViewPending) {
                            adapter.setEmptyView(R.layout.public_no_reflection_data_view);
                            emptyViewPending = false;
                        }
                    }
                });
    }

    /**
     * 发布评论
     */
    private void onPublishClick(View view) {
        // Publishing passes only the book id, without the isEdit flag that the edit button sets.
        Postcard post = ARouter.getInstance().build("/academy/AddReflectionActivity");
        post.withString("Cbid", bookId);
        post.navigation();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning from the editor shows the updated list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks do not touch the view after
        // destruction.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
