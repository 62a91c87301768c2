/*
 * Lists the books held in the adapter's marks together with comment-zone data from the server,
 * under an optional header. The footer below the list shows either a no-more marker or an
 * empty-state view. When the handler receives 9000003, the list is redrawn, the footer is set, and
 * every book id is sent in groups of 30 to the comment-zone service. That reply comes back on the
 * handler as 9000001 and is applied as comment data. Opening a book folds its new comments into
 * its total and starts the detail page with request code 20200. On return, that one book is
 * queried again, and its reply, 9000006, is applied as progress.
 */
package com.qq.reader.module.sns.bookcomment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.readertask.protocol.DiscoveryCommentZoneTask;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.dicovery.DiscoveryCommentBookListAdapter;
import com.qq.reader.view.EmptyView;
import com.qq.reader.view.pullupdownlist.XListViewFooter;
import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.ProtocolTaskListener;

/**
 * 书籍点评广场，书架书籍列表
 */
public class CommentSquareMyShelfFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public ListView listView;

    public View headerView;

    public DiscoveryCommentBookListAdapter adapter;

    //空状态页面
    public View emptyView;
    //作为listview中footer的容器
    public FrameLayout footerContainer;

    @Override
    public void initView2() {
    }


    @Override
    public void onLoadFinished() {
    }

    @Override
    public void loadInBackground() {
    }


    /**
     * The header and the footer are attached before setAdapter, which matches the order required
     * by the note in addHeaderView.
     */
    public final void initView(final View rootView) {
        listView = (ListView) rootView.findViewById(R.id.discovery_comment_layout_list);
        addHeaderView();
        setupEmptyFooter();
        adapter = new DiscoveryCommentBookListAdapter(getActivity(), getHandler());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        listView.setDivider(null); //让listview的item紧密相连，而不带分割线
    }

    /**
     * Returns null when the fragment is not attached to an activity, and addHeaderView then adds
     * no header.
     */
    public final View createHeaderView() {
        if (getActivity() != null) {
            return getActivity().getLayoutInflater().inflate(R.layout.comment_square_my_shelf_header, null);
        } else {
            return null;
        }
    }

    /**
     * The JSON reply is posted to the handler as 9000001. Connection errors, unparseable replies
     * and a missing handler are all dropped, so the list keeps its current comment data.
     */
    public final void requestZoneList() {
        String jsonString = buildAllBookInfosJson();
        DiscoveryCommentZoneTask discoveryCommentZoneTask = new DiscoveryCommentZoneTask(
                new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long sequence) {
                        try {
                            if (getHandler() != null) {
                                JSONObject json = new JSONObject(data);
                                Message msg = getHandler().obtainMessage();
                                msg.what = 9000001;
                                msg.obj = json;
                                msg.sendToTarget();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                , jsonString);
        ReaderTaskExecutor.getInstance().execute(discoveryCommentZoneTask);

    }

    /**
     * Nothing is sent if the JSON builder failed and returned an empty string. A book id that is
     * not in the marks still sends a request, with an empty bookInfos array.
     */
    public final void requestZoneForBook(long bookId) {
        String jsonString = buildBookInfoJson(bookId);
        if (!TextUtils.isEmpty(jsonString)) {
            DiscoveryCommentZoneTask discoveryCommentZoneTask = new DiscoveryCommentZoneTask(
                    new ProtocolTaskListener() {
                        @Override
                        public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                        }

                        @Override
                        public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long sequence) {
                            try {
                                if (getHandler() != null) {
                                    JSONObject json = new JSONObject(data);
                                    Message msg = getHandler().obtainMessage();
                                    msg.what = 9000006;
                                    msg.obj = json;
                                    msg.sendToTarget();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    , jsonString);
            ReaderTaskExecutor.getInstance().execute(discoveryCommentZoneTask);
        }

    }

    /**
     * Adds one object per id string, holding that string under "bids" plus the given type. For
     * example, ["1,2,3"] with type 0 adds {"bids":"1,2,3","type":0}. The array is changed in place
     * and also returned, and a null array or list leaves it unchanged.
     */
    public final JSONArray appendBookInfos(JSONArray bookInfos, List<String> bids, int type) throws JSONException {
        if (bookInfos == null || bids == null) {
            return bookInfos;
        } else {
            if (bids != null) {
                for (String bid : bids) {
                    JSONObject o = new JSONObject();
                    o.put("bids", bid);
                    o.put("type", type);
                    bookInfos.put(o);
                }

            }
            return bookInfos;
        }
    }

    /**
     * Returns {"bookInfos":[...]}, where each entry carries up to 30 comma-joined ids, or an empty
     * array when there are no marks. The empty string is returned only on a JSONException.
     */
    public final String buildAllBookInfosJson() {
        try {
            JSONArray bookInfos = new JSONArray();

            ArrayList<Mark> marks = adapter.getMarks();
            if (marks != null && marks.size() > 0) {
                List<String> bookMarkList = new ArrayList<>();
                List<String> bookMarkListInShelf = new ArrayList<>();
                /*一次性传多个bid包体太大，优化为最多30个bid一组*/
                StringBuilder tempBids = new StringBuilder();
                StringBuilder tempInShelfBids = new StringBuilder();
                int count = 0;
                for (int i = 0; i < marks.size(); i++) {
                    Mark bookMark = marks.get(i);
                    tempBids.append(String.valueOf(bookMark.getBookId()));
                    tempBids.append(",");
                    count++;
                    // Worked example: 65 marks give groups of 30, 30 and 5. After the 30th and the
                    // 60th id, the trailing comma is removed and the group is stored. The last 5
                    // ids are stored after the loop.
                    if ((count % 30 == 0) && !TextUtils.isEmpty(tempBids)) {
                        tempBids.deleteCharAt(tempBids.length() - 1);
                        bookMarkList.add(tempBids.toString());
                        tempBids = new StringBuilder();
                    }
                }
                if (!TextUtils.isEmpty(tempBids)) {
                    tempBids.deleteCharAt(tempBids.length() - 1);
                    bookMarkList.add(tempBids.toString());
                }
                if (!TextUtils.isEmpty(tempInShelfBids)) {
                    tempInShelfBids.deleteCharAt(tempInShelfBids.length() - 1);
                    bookMarkListInShelf.add(tempInShelfBids.toString());
                }

                appendBookInfos(bookInfos, bookMarkList, 0);
            }

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("bookInfos", bookInfos);

            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the first mark whose id matches and sends it as a one-id group of type 0; if none
     * matches, the bookInfos array stays empty.
     */
    public final String buildBookInfoJson(long bookId) {
        try {
            JSONArray bookInfos = new JSONArray();
            ArrayList<Mark> marks = adapter.getMarks();
            if (marks != null && marks.size() > 0) {
                List<String> bookMarkListInShelf = new ArrayList<>();
                StringBuilder tempInShelfBids = new StringBuilder();

                for (int i = 0; i < marks.size(); i++) {
                    Mark bookMark = marks.get(i);
                    if (bookMark.getBookId() == bookId) {
                        tempInShelfBids.append(String.valueOf(bookMark.getBookId()));
                        tempInShelfBids.append(",");
                        break;
                    }
                }

                if (!TextUtils.isEmpty(tempInShelfBids)) {
                    tempInShelfBids.deleteCharAt(tempInShelfBids.length() - 1);
                    bookMarkListInShelf.add(tempInShelfBids.toString());
                }
                appendBookInfos(bookInfos, bookMarkListInShelf, 0);
            }

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("bookInfos", bookInfos);

            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean handleLoadMessage(Message msg) {
        // Every 9000003 message starts a full comment-zone request. All messages, including the
        // three handled here, are still passed to the parent handler afterwards.
        switch (msg.what) {
            case 9000003:
                adapter.notifyDataSetChanged();
                updateEmptyState();
                requestZoneList();
                break;
            case 9000001: {
                JSONObject json = (JSONObject) msg.obj;
                // A reply without a zonelist array is ignored, and the adapter keeps its data.
                JSONArray jsonArray = json.optJSONArray("zonelist");
                if (jsonArray != null) {
                    adapter.applyServerComments(jsonArray);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 9000006: {
                JSONObject json = (JSONObject) msg.obj;
                JSONArray jsonArray = json.optJSONArray("zonelist");
                if (jsonArray != null) {
                    adapter.applyServerProgress(jsonArray);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
        return super.handleLoadMessage(msg);
    }

    public final void addHeaderView() {
        headerView = createHeaderView();
        if (headerView != null) {
            listView.addHeaderView(headerView); //必须在setAdapter之前添加
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Return from the detail page opened in onItemClick: only that one book is queried
            // again. A missing or non-numeric bid throws here, and the exception is caught and
            // only logged.
            case 20200:
                if (data == null)
                    return;
                try {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Object bid = extras.get("bid");
                        String bidStr = bid.toString();
                        requestZoneForBook(Long.valueOf(bidStr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View rootView = inflater.inflate(getLayoutId(), null);
        // initView runs before the handler is created and before the parent's onCreateView.
        initView(rootView);
        handler = new WeakReferenceHandler(this);
        super.onCreateView(inflater, container, state);
        return rootView;
    }

    public final int getLayoutId() {
        return R.layout.comment_square_my_shelf_layout;
    }

    @Override
    public void onDestroy() {
        Handler handler = getHandler();
        // Clears pending messages and callbacks so that no reply reaches the list after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include the header row, so it is subtracted; with one header, position 1
        // maps to item 0. Clicks on the header or the footer fall outside 0..count-1 and are
        // ignored.
        int actualIndex = position - listView.getHeaderViewsCount();

        if (actualIndex >= 0 && actualIndex < adapter.getCount()) {
            final DiscoveryCommentBookListAdapter.CommentBookItem item = (DiscoveryCommentBookListAdapter.CommentBookItem) adapter.getItem(actualIndex);
            Mark mark = item.mark;
            final long bookId = mark.getBookId();

            // New comments are folded into the total: 12 read plus 3 new gives 15. That total is
            // saved with 0 new in the background and also set on the item at once, so the redraw
            // no longer shows the 3 as new.
            final int commentCount = item.commentCount + item.newCommentCount;
            ReaderShortTask task = new ReaderShortTask() {
                @Override
                public void run() {
                    adapter.saveBookState(bookId, commentCount, 0, item.progress, item.signStatus);
                }
            };
            ReaderTaskExecutor.getInstance().execute(task);

            item.newCommentCount = 0;
            item.commentCount = commentCount;

            adapter.notifyDataSetChanged();

            // Request code 20200 brings the result back to onActivityResult, which refreshes this
            // book's progress.
            ReaderNavigator.goBookDetail(getReaderActivity(), mark.getBookId(), mark.getBookName(), null, 0, 4,
                    false, 4, new JumpActivityParameter().setRequestCode(20200));

            RDM.stat("event_Z192", null, ReaderApplication.getApp());
        }

    }

    public final void updateEmptyState() {
        //如果有数据的话就显示footer，否则显示空状态
        if (adapter.getCount() > 0) {
            if (footerContainer.getChildCount() > 0) {
                footerContainer.removeAllViews();
            }
            if (getActivity() != null) {
                XListViewFooter footer = new XListViewFooter(getActivity());
                footer.setState(XListViewFooter.STATE_NO_MORE);
                footerContainer.addView(footer);
            }
        } else {
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
            if (footerContainer.getChildCount() < 1 || footerContainer.getChildAt(0) != emptyView) {
                footerContainer.removeAllViews();
                footerContainer.addView(emptyView);
            }
        }
    }

    /**
     * 设置listview 的footer为空状态
     */
    public final void setupEmptyFooter() {
        //只有之前没有添加footer view，才在这边添加一个
        if (listView.getFooterViewsCount() == 0 && getActivity() != null) {
            // The container starts empty; updateEmptyState decides whether it holds the empty view
            // or a no-more footer.
            footerContainer = new FrameLayout(getActivity());
            EmptyView emptyLayout = new EmptyView(getActivity());
            emptyLayout.setType(3);
            emptyLayout.setButtonText(getAppContext().getString(R.string.comment_square_my_shelf_empty_button));
            emptyLayout.setContentText(getAppContext().getString(R.string.comment_square_my_shelf_empty_content));
            emptyLayout.setIconResource(R.drawable.empty05);
            emptyLayout.setAutoCenter(true);//自动居中
            // The empty view's button broadcasts AppConfig.ACTION_TO_WEB and then closes the host
            // activity.
            emptyLayout.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        Intent intent = new Intent();
                        intent.setAction(AppConfig.ACTION_TO_WEB);
                        getActivity().getApplicationContext().sendBroadcast(intent);
                        getActivity().finish();
                    }
                }
            });
            emptyView = emptyLayout;
            listView.addFooterView(footerContainer);
        }
    }
}
