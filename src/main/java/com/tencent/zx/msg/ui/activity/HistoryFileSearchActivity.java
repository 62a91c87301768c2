/*
 * Searches a group conversation for shared file messages and lists the matches. Typed input is
 * debounced and then routed by isGroupLook. In group mode the view model receives a keyword and a
 * message-sequence cursor and answers through the mDatas and mIsSuccess LiveData. Otherwise the
 * V2TIM message manager's local search is queried page by page, and its callback builds the rows
 * itself. Both paths fill the shared mSearchDatas list behind mSearchAdapter, whose load-more
 * module asks for further pages. Tapping a row opens either a message detail screen or the chat
 * positioned at that message.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageSearchParam;
import com.tencent.imsdk.v2.V2TIMMessageSearchResult;
import com.tencent.imsdk.v2.V2TIMMessageSearchResultItem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.DescribeGroupNewSearchBean;
import com.tencent.zx.api.dto.message.HistoryFileSearchBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.HistoryFileSearchAdapter;
import com.tencent.zx.msg.databinding.ActivityHistoryFileSearchBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.HistoryFileSearchVM;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import androidx.lifecycle.ViewModelProvider;

public class HistoryFileSearchActivity extends BaseMvvmActivity<ActivityHistoryFileSearchBinding, HistoryFileSearchVM>
{
    /**
     * Filled from launch extras by HistoryFileSearchActivity$$ARouter$$Autowired. conversationId
     * is the bare group ID; searchFile prefixes it with "group_" for the local search.
     */
    public String conversationId;
    public String searchKey;
    /**
     * Chooses between the view-model search with a sequence cursor and the local SDK search with a
     * page index, here and in every handler below.
     */
    public boolean isGroupLook;
    public String groupName;
    /**
     * Rows shown by mSearchAdapter and shared by both search paths. A fresh search clears them and
     * a load-more appends to them.
     */
    private ObservableArrayList<HistoryFileSearchBean> mSearchDatas = new ObservableArrayList<>();
    private HistoryFileSearchAdapter mSearchAdapter;
    private static final int SEARCH_FONT_SIZE = 14;
    /**
     * Batch-size threshold for the view-model path: a batch of fewer than 20 items is taken as the
     * last one and switches load-more off.
     */
    private static final int MIN_SIZE = 20;
    /**
     * Zero-based page index for the local search. It is reset to 0 for each new keyword,
     * incremented by loadMoreData, and stepped back by searchFile's onError when that page fails.
     */
    private int mPageNumIndex = 0;
    private final int INTERVAL = 500;//搜索输入防抖间隔，单位毫秒

    @Override
    public int onBindLayout() {
        return R.layout.activity_history_file_search;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        toolbar.setContent(getResources().getString(R.string.file))
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the view model the group ID before any search can be triggered by the subscription
        // below.
        mViewModel.mGroupId.set(conversationId);
        // Setup runs only while no adapter exists, so a repeated initView keeps the existing
        // adapter and its list.
        if(mSearchAdapter == null)
        {
            mBinding.recyclerViewResult.setLayoutManager(new ZLinearLayoutManager(this));
            mSearchAdapter = new HistoryFileSearchAdapter(this , mSearchDatas);
            mSearchAdapter.setEmptyView(R.layout.public_no_data_view_search);
            mBinding.recyclerViewResult.setAdapter(mSearchAdapter);
            mSearchAdapter.isSearch(true);
            mBinding.recyclerViewResult.addItemDecoration( new DividerItemDecoration.Builder(getContext())
                    .color(R.color.public_color_line_EAEAEA)
                    .size(DisplayUtil.dip2px(1))
                    .showLastDivider(true)
                    .build());
            // Font scaling applies only to the local-search mode; group mode keeps the layout's
            // text size. Example: a proportion of 1.92 gives 1.92 × 14 = 26.88, applied as sp by
            // setTextSize(float).
            if(!isGroupLook){
                float fontSizeProportion = (float) SPUtils.get(this, "font_size_proportion", 1.92f);
                mBinding.searchview.getSearchView().
                        setTextSize(fontSizeProportion * SEARCH_FONT_SIZE);
            }
            mSearchAdapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter, view, position));
            initLoadMore();
        }
        // Each text change restarts a 500 ms quiet window, so only the text left once typing
        // pauses triggers a search. Events are delivered on the main thread because the handler
        // touches views and the view model.
        RxTextView.textChangeEvents(mBinding.searchview.getSearchView())
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        KLog.e("textChangeEvents", "onSubscribe");
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textChangeEvent) {
                        KLog.e("textChangeEvents", "onNext");
                        // Reads the field's current text, trimmed, rather than the event's text,
                        // so the search uses what is shown after the debounce.
                        String searchWord = mBinding.searchview.getSearchView().getText().toString().trim();
                        if(isGroupLook){
                            // A cursor of -1 marks a fresh search, which makes updateSearchResults
                            // clear the old rows instead of appending to them.
                            mViewModel.mMsgSqe.set(-1L);
                            mViewModel.mKeyword.set(searchWord);
                            mViewModel.searchFile();
                        }else {
                            // A new keyword always restarts the local search from page 0, and page
                            // 0 results replace the list in the callback.
                            mPageNumIndex = 0;
                            searchFile(searchWord, mPageNumIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("textChangeEvents", "onError");
                        mSearchAdapter.setEmptyView(R.layout.public_no_data_view_search);
                    }

                    @Override
                    public void onComplete() {
                        KLog.e("textChangeEvents", "onComplete");
                    }
                });

    }

    @Override
    public void initData() {}

    @Override
    public void initViewObservable() {

        // Group-mode results and load-more outcomes arrive through these LiveData. The raw List
        // holds DescribeGroupNewSearchBean items.
        mViewModel.mDatas.observe(this, new androidx.lifecycle.Observer<List>() {
            @Override
            public void onChanged(List list) {
                updateSearchResults(list);
            }
        });

        mViewModel.mIsSuccess.observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                onLoadMoreResult(isSuccess);
            }
        });

    }

    /**
     * Converts one batch of view-model results into rows. The list is cleared only when the cursor
     * is -1, which means a new search; with a real cursor the batch is a load-more page and is
     * appended. Example: a first search returning 20 items keeps load-more on, and a follow-up
     * returning 7 turns it off.
     */
    private void updateSearchResults(List list)
    {
        if(!mSearchDatas.isEmpty())
        {
            if(mViewModel.mMsgSqe.get() == -1L){
                mSearchDatas.clear();
            }
        }
        if(list.size() < MIN_SIZE){
            mSearchAdapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            mSearchAdapter.getLoadMoreModule().setAutoLoadMore(true);
            mSearchAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        for(Object data: list){
            DescribeGroupNewSearchBean msgBean = (DescribeGroupNewSearchBean) data;
            // Only the first message body supplies the file name and size, so getMsgBody must be
            // non-empty or get(0) throws.
            DescribeGroupNewSearchBean.MsgBodyDTO.MsgContentDTO msgContent = msgBean.getMsgBody().get(0).getMsgContent();
            HistoryFileSearchBean bean = new HistoryFileSearchBean(msgBean.getAccount_Img(), msgBean.getAccount_Name(), String.valueOf(msgBean.getMsgTime()), msgContent.getFileName(), String.valueOf(msgContent.getFileSize()), conversationId);
            // The sequence number is kept so loadMoreData can use the last row as the next cursor
            // and a tap can open that message.
            bean.setMsgSqe(msgBean.getMsgSeq());
            mSearchDatas.add(bean);
        }
        if (mSearchAdapter.getData().size() == 0) {
            mSearchAdapter.setEmptyView(R.layout.public_no_data_view_search);
        }
        mSearchAdapter.setSearchWords(mBinding.searchview.getSearchView().getText().toString());
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Settles the load-more footer after a view-model request: success marks the load complete so
     * the next one can start, and failure puts the footer in its failed state.
     */
    private void onLoadMoreResult(Boolean isSuccess){
        if(isSuccess){
            mSearchAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mSearchAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Configures paging. Loading starts when the last item is reached (pre-load 1), never while
     * the list does not fill the screen, and the end footer is not clickable.
     */
    private void initLoadMore()
    {
        mSearchAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSearchAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mSearchAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mSearchAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mSearchAdapter.getLoadMoreModule().setPreLoadNumber(1);
        mSearchAdapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            loadMoreData();
        } );
    }

    /**
     * Group mode pages by cursor: the msgSqe of the last shown row is sent as the starting point,
     * and nothing is requested while the list is empty. Local mode pages by index; for example,
     * after pages 0 and 1 the next call asks for page 2 with the same trimmed keyword.
     */
    private void loadMoreData()
    {
        if(isGroupLook){
            List<HistoryFileSearchBean> data = mSearchAdapter.getData();
            int size = data.size();
            if(size > 0){
                mViewModel.mMsgSqe.set(data.get(size-1).getMsgSqe());
                mViewModel.searchFile();
            }
        }else{
            mPageNumIndex++;
            searchFile(mBinding.searchview.getSearchView().getText().toString().trim(), mPageNumIndex);
        }
    }

    /**
     * Opens the tapped result. In group mode it opens the message detail screen, addressed by a
     * sequence number narrowed to int. Otherwise it opens the group chat with the row's
     * V2TIMMessage set as the message to locate and the searchHistory flag set.
     */
    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        HistoryFileSearchBean bean = (HistoryFileSearchBean) adapter.getData().get(position);
        if(isGroupLook){
            Postcard postcard = ARouter.getInstance().build("/msg/GroupSearchMsgLookDetailActivity");
            postcard.withInt("msgSeq", (int)bean.getMsgSqe());
            postcard.withString("groupID", conversationId);
            postcard.withString("groupName", groupName);
            postcard.navigation();
        }else {
            // Only rows built by searchFile carry a V2TIMMessage. This branch relies on
            // isGroupLook being false whenever those rows are shown.
            V2TIMMessage v2TIMMessage = (V2TIMMessage) bean.getV2TIMMessage();
            ChatInfo info = new ChatInfo();
            info.setType(V2TIMConversation.V2TIM_GROUP);
            info.setId(conversationId);
            info.setChatName(groupName);
            info.setLocateTimMessage(v2TIMMessage);
            Postcard postcard = ARouter.getInstance().build("/msg/ChatActivity");
            postcard.withSerializable("chatInfo", info);
            postcard.withBoolean("searchHistory",true);
            postcard.navigation();
        }
    }

    /**
     * peekDecorView returns null before the window has a decor view; in that case there is no
     * token and nothing is hidden.
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public Class<HistoryFileSearchVM> onBindViewModel()
    {
        return HistoryFileSearchVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory()
    {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        //取消下载任务
        DownloadFileUtil.get().cancelDownload();
        super.onDestroy();
    }

    /**
     * Runs one page of the local file search for keyword in this group. The query asks only for
     * file-type messages, ten per page, at the zero-based pageIndex. The callback rebuilds or
     * extends mSearchDatas and updates load-more: page 0 replaces the rows, and later pages are
     * appended.
     */
    public void searchFile(String keyword,int pageIndex) {
        //搜索文字
        List<String> list = new ArrayList<String>();
        list.add(keyword);
        List<Integer> list1 = new ArrayList<Integer>();
        list1.add(V2TIMMessage.V2TIM_ELEM_TYPE_FILE);
        V2TIMMessageSearchParam v2TIMMessageSearchParam = new V2TIMMessageSearchParam();
        KLog.i("searchFile","conversationId" +"\t"+conversationId);
        // The search parameter takes the conversation ID as "group_" followed by the bare group
        // ID.
        v2TIMMessageSearchParam.setConversationID("group_" + conversationId);
        v2TIMMessageSearchParam.setMessageTypeList(list1);
        v2TIMMessageSearchParam.setKeywordList(list);
        // This page size must stay equal to the 10 used in the page-count arithmetic in onSuccess.
        v2TIMMessageSearchParam.setPageSize(10);
        v2TIMMessageSearchParam.setPageIndex(pageIndex);
        V2TIMManager.getMessageManager().searchLocalMessages(v2TIMMessageSearchParam, new V2TIMValueCallback<V2TIMMessageSearchResult>() {
            @Override
            public void onSuccess(V2TIMMessageSearchResult v2TIMMessageSearchResult) {
                int totalCount = v2TIMMessageSearchResult.getTotalCount();
                //计算总页数
                int pageTotal = totalCount % 10 == 0 ? totalCount / 10:(totalCount / 10) + 1;
                mSearchAdapter.getLoadMoreModule().loadMoreComplete();
                // pageIndex is zero-based, so pageIndex + 1 >= pageTotal means this is the last page.
                // Otherwise load-more stays on.
                if(pageIndex + 1 >= pageTotal){
                    mSearchAdapter.getLoadMoreModule().setEnableLoadMore(false);
                }else {
                    mSearchAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                // Only a first page replaces existing rows. Clearing here, after results arrive,
                // keeps the old rows visible while a new search is in flight.
                if(pageIndex == 0){
                    mSearchDatas.clear();
                }

                KLog.i("searchFile","totalCount" +"\t"+totalCount);
                List<V2TIMMessageSearchResultItem> messageSearchResultItems = v2TIMMessageSearchResult.getMessageSearchResultItems();

                for (V2TIMMessageSearchResultItem v2TIMMessageSearchResultItem:messageSearchResultItems
                ) {
                    String conversationID = v2TIMMessageSearchResultItem.getConversationID();
                    int messageCount = v2TIMMessageSearchResultItem.getMessageCount();
                    KLog.i("searchFile","totalMessageCount" +"\t"+messageCount);


                    List<V2TIMMessage> v2TIMMessageList = v2TIMMessageSearchResultItem.getMessageList();
                    KLog.i("searchFile","v2TIMMessageList" +"\t"+v2TIMMessageList.size());

                    for (V2TIMMessage v2TIMMessage:v2TIMMessageList
                    ) {
                        KLog.i("searchFile","V2TIMMessage" +"\t"+v2TIMMessage.getFileElem().getFileName());
                        String nickName = v2TIMMessage.getNickName();
                        // Falls back to the sender ID when no nickname is set.
                        if (TextUtils.isEmpty(nickName)){
                            nickName = v2TIMMessage.getSender();
                        }
                        HistoryFileSearchBean bean = new HistoryFileSearchBean(v2TIMMessage.getFaceUrl(), nickName, v2TIMMessage.getTimestamp() +"",
                                v2TIMMessage.getFileElem().getFileName(), v2TIMMessage.getFileElem().getFileSize() + "", v2TIMMessage.getGroupID());
                        bean.setV2TIMMessage(v2TIMMessage);
                        // The download URL is read through the private field "message" of the
                        // V2TIMMessage, taking its first base element as a FileElement. A row is
                        // added only if this reflection succeeds; a missing field or denied access
                        // skips that message.
                        Class<? extends V2TIMMessage> aClass = v2TIMMessage.getClass();
                        //拿到手之后得把它转化为实体类 Message，通过反射读取文件下载地址。
                        try {
                            Field messageField = aClass.getDeclaredField("message");
                            messageField.setAccessible(true);
                            com.tencent.imsdk.message.Message message = null;
                            message = (com.tencent.imsdk.message.Message) messageField.get(v2TIMMessage);
                            FileElement fileElement = (FileElement) message.getMessageBaseElements().get(0);
                            String filePath1 = fileElement.getFileDownloadUrl();
                            bean.setFileUrl(filePath1);
                            mSearchDatas.add(bean);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mSearchDatas.size() == 0) {
                    mSearchAdapter.setEmptyView(R.layout.public_no_data_view_search);
                }
                mSearchAdapter.setSearchWords(mBinding.searchview.getSearchView().getText().toString().trim());
                mSearchAdapter.setNewInstance(mSearchDatas);
                mSearchAdapter.getLoadMoreModule().loadMoreComplete();
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                // Steps the index back only if the failed page is still the latest request, so the
                // next load-more retries it. For example, if page 2 fails, the index returns to 1
                // and the next load-more asks for page 2 again.
                if (pageIndex == mPageNumIndex) {
                    mPageNumIndex--;
                }
                mSearchAdapter.getLoadMoreModule().loadMoreFail();
                KLog.i("searchFile","onError" +"\t"+desc);
            }
        });
    }

}
