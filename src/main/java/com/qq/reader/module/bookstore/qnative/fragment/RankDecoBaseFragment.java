/*
 * Loads a server list of dress items of one type, parses each entry into an item the subclass
 * creates, groups them into a card list and reports each outcome as a message to the fragment's
 * handler. It also sends a request to wear one item and reports that result the same way.
 * Subclasses supply the item factory, the type id, card building and action binding. This class
 * handles only the auto-apply and failure messages and passes the rest to the superclass. The
 * response's monthStatus is stored before buildCards runs, so subclasses can read it there.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseFragment;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.DecoListTask;
import com.qq.reader.common.readertask.protocol.DressOnDecoTask;
import com.qq.reader.component.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardList;
import unnamed.DressInfo;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;

public abstract class RankDecoBaseFragment<T extends DressInfo> extends ReaderBaseFragment {
    /**
     * Written from each successful list response just before buildCards is called, and stays 0
     * until the first response arrives.
     */
    public int monthStatus;
    /**
     * Null until ensureLoadFailedView inflates it, then reused so the stub is inflated at most
     * once.
     */
    public View loadFailedView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Disabled before calling super, so the superclass view setup already sees page statistics
        // turned off.
        setPageStatEnabled(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onPrepare() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void onRelease() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Applies the item after its list has been posted. The action view is null on this
            // path, so bindActionView implementations must accept a null TextView.
            case 10000610:// 列表加载完成后设置指定装扮
                DressInfo demoInfo = (DressInfo) msg.obj;
                bindActionView((T) demoInfo, null);
                break;
            case 10000609:// 装扮列表加载失败
                setLoadFailedVisible(true);
                break;
            default:
                // Messages not listed here, such as the list-loaded message, are left to the
                // subclass override or the superclass, and their return value is passed through.
                return super.handleMessage(msg);
        }
        return true;
    }

    public void reloadData() {
        // Passing null means no item is auto-applied after the list loads. This path is also used
        // by the retry click on the failure view.
        loadDecoList(null);
    }

    /**
     * Either list can be null, because parseList returns null for a missing or empty array.
     * Returning an empty card list makes the load count as failed.
     */
    public abstract CardList<T> buildCards(List<T> vipDecoList, List<T> freeDecoList);

    /**
     * Called once per array element, and each result is filled by parseJson, so it must return a
     * new object every time.
     */
    public abstract T createItem();

    public abstract int getDecoType();

    /**
     * demoInfo, when non-null, is worn after a successful load through a second message. The list
     * message is sent first, so the list is in place before the item is applied.
     */
    public void loadDecoList(final T demoInfo) {
        DecoListTask task = new DecoListTask(getDecoType(), new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                Logger.e("Error", e.getMessage());
                if (getHandler() != null) {
                    getHandler().sendEmptyMessage(10000609);
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String rawData, long taskId) {
                try {
                    Handler handler = getHandler();
                    // An empty body or a missing handler sends no message at all, so the failure
                    // view is neither shown nor hidden.
                    if (!TextUtils.isEmpty(rawData) && handler != null) {
                        JSONObject json = new JSONObject(rawData);
                        // A missing "code" reads as -1 and so takes the failure branch, like any
                        // other nonzero code.
                        int code = json.optInt("code", -1);
                        if (code == 0) {
                            RankDecoBaseFragment.this.monthStatus = json.optInt("monthStatus");
                            List<T> vipList = parseList(json.optJSONArray("dressVipList"));
                            List<T> freeList = parseList(json.optJSONArray("dressList"));
                            /**
                             * 数据的显示汇总在这里
                             */
                            CardList<T> cardList = buildCards(vipList, freeList);
                            // Both lists being empty or absent gives an empty card list, which is
                            // reported as a load failure rather than an empty page.
                            if (!cardList.isEmpty()) {
                                // 装扮列表加载成功
                                Message message = handler.obtainMessage(10000602);
                                message.obj = cardList;
                                handler.sendMessage(message);

                                if (demoInfo != null) {
                                    message = handler.obtainMessage(10000610);
                                    message.obj = demoInfo;
                                    handler.sendMessage(message);
                                }
                            } else {
                                handler.sendEmptyMessage(10000609);
                            }
                        } else {
                            handler.sendEmptyMessage(10000609);
                        }
                    }
                } catch (Exception e) {
                    Logger.e("Error", e.getMessage());
                    if (getHandler() != null) {
                        getHandler().sendEmptyMessage(10000609);
                    }
                }

            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public final List<T> parseList(JSONArray array) {
        // Returns null, not an empty list, for both a missing and an empty array. Callers must
        // check for null.
        if (array == null || array.length() == 0) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            T item = createItem();
            item.parseJson(obj);
            list.add(item);

        }
        return list;
    }

    /**
     * demoInfo must be non-null, because its dressType and dressId are read right away to build
     * the request. isMonthGift is passed to the task unchanged.
     */
    public void wearDeco(final DressInfo demoInfo, int isMonthGift) {
        DressOnDecoTask task = new DressOnDecoTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                Logger.e("Error", e.getMessage());
                if (getHandler() != null) {
                    // 网络不可用
                    getHandler().sendEmptyMessage(10004);
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String rawData, long taskId) {
                Handler handler = getHandler();
                if (handler != null) {
                    try {
                        JSONObject json = new JSONObject(rawData);
                        int code = json.optInt("code", -1);
                        // A code of -4 is treated exactly like 0, so both send the success message
                        // carrying the worn item. Any other code, including the default -1, sends
                        // the failure message.
                        if (code == 0 || code == -4) {
                            // 装扮设置成功
                            Message message = handler.obtainMessage(10000605);
                            message.obj = demoInfo;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(10000608);
                        }

                    } catch (Exception ex) {
                        Logger.e("Error", ex.getMessage());
                        handler.sendEmptyMessage(10000608);
                    }
                }
            }

        }, demoInfo.dressType, demoInfo.dressId, isMonthGift);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Hiding never creates the view. Showing inflates it on first use, and if the fragment has no
     * view yet nothing is shown.
     */
    public void setLoadFailedVisible(boolean visible) {
        if(visible) {
            ensureLoadFailedView();
        }

        if(loadFailedView != null) {
            loadFailedView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void ensureLoadFailedView() {
        if(getView() == null)
            return;
        if(loadFailedView == null) {
            // After inflate a ViewStub is removed from the hierarchy, so this lookup only succeeds
            // once. Caching loadFailedView prevents a second lookup that would return null.
            ViewStub failedStub = (ViewStub) getView().findViewById(R.id.loading_failed_layout);
            if(failedStub == null) {
                return;
            }
            loadFailedView = failedStub.inflate();
            loadFailedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads with no item to auto-apply. The view is hidden again when the
                    // subclass handles the list-loaded message.
                    reloadData();
                }
            });
        }

    }


    /**
     * Called both from a user tap with the tapped button and from the auto-apply message with
     * null.
     */
    public abstract void bindActionView(final T demoInfo, TextView actionView);
}
