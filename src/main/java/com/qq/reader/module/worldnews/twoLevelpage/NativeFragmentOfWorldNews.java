/*
 * Fragment for a full-screen list of world-news message cards, driven by handler messages.
 * loadPage runs the base load and also starts a WorldNewsDataLoader, which reads stored messages
 * into a separate page; handleMessage2 then copies or prepends pages into the shown page and
 * redraws the list. Deleting goes through doFunction, where a confirm dialog removes the card, and
 * a page left empty closes the host activity with result code 10. When the fragment is destroyed
 * it tells WorldNewsManager and records the visit time.
 */
package com.qq.reader.module.worldnews.twoLevelpage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.question.card.FooterNoDivier;
import com.qq.reader.view.AlertDialog;

import unnamed.NativePageBuilder;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.WorldNewsManager;

/**
 * 世界动态二级页面fragment
 */

public class NativeFragmentOfWorldNews extends NativePageFragmentforOther {

    @Override
    public Boolean isFullPage() {
        return true;
    }

    /**
     * Installs a footer without a divider; a page that is not multi-page shows the no-more footer
     * right away.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        if (listView != null && getContext() != null) {
            listView.setXListFooter(new FooterNoDivier(getContext()));
            if (!page.isMultiPage()) {
                listView.showNoMore();
            }
        }
    }

    /**
     * Dispatches handler message codes; returns true for each code it handles and false for any
     * other, which leaves that code unhandled here.
     */
    @Override
    public boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 7000002:
                refresh();
                return true;
            case 500000:
                hideStatusViews();
                return true;
            case 500001: {
                Object obj = msg.obj;
                // Only a world-news page is merged: its cards go to the top of the current page,
                // and the list is redrawn only when at least one card was added.
                if(obj!=null && obj instanceof NativeServerPageOfWorldNews){
                    boolean addPageCards = ((NativeServerPageOfWorldNews) page).addPageCards((NativeBasePage) obj);
                    if(addPageCards){
                        notifyData();
                    }
                }
                return true;
            }
            case 500002: {
                initPresenter();
                return true;
            }
            case 500004: {
                // This is the loader's answer when nothing is stored: it stops the pull-to-refresh
                // spinner and hides the status views, and the list is left as it is.
                refreshLayout.setRefreshing(false);
                hideStatusViews();
                return true;
            }
            case 500005:
                onLoadFailed();
                return true;
            // WorldNewsDataLoader sends this after it has filled a separate page from the
            // database. That page's contents are copied into page here, on the handler's thread.
            case 500012:
                //缓存数据刷新
                refreshLayout.setRefreshing(false);
                Object obj = msg.obj;
                // A message object of any other type is not copied, but the list is still redrawn.
                if(obj!=null && obj instanceof NativeServerPageOfWorldNews){
                    page.copyFrom((NativeBasePage) obj);
                }
                hideStatusViews();
                notifyData();
                return true;
            case 111:
                // Shows a login-expired toast, then passes function_type 3 to doFunction; 3 is not
                // 22, so only the base class acts on it.
                ReaderToast.makeText(getAppContext(), "登录态失效，请重新登录", Toast.LENGTH_SHORT).show();

                Bundle bundle = new Bundle();
                bundle.putInt("function_type", 3);
                doFunction(bundle);
                return true;
        }
        return false;
    }

    @Override
    public String getDynamicPageId() {
        return String.valueOf(3);
    }

    @Override
    public void loadPage(boolean z) {
        super.loadPage(z);
        //读数据库
        WorldNewsDataLoader worldNewsDataLoader = new WorldNewsDataLoader(page.recreate(), handler);
        ReaderTaskExecutor.getInstance().execute(worldNewsDataLoader);

    }

    /**
     * Acts only while no page exists: with arguments it builds the page and loads it, and without
     * them it just redraws and hides the status views. A call made after the page exists does
     * nothing.
     */
    private void initPresenter(){
        if (page == null) {
            if (baseArgs != null) {
                page = NativePageBuilder.getInstance().createPage(baseArgs, NativeFragmentOfWorldNews.this);
                loadPage(false);
            } else {
                notifyData();
                hideStatusViews();
            }
        }
    }

    @Override
    public void doFunction(Bundle data) {
        super.doFunction(data);
        final int funtionId = data.getInt("function_type");
        // Only function 22, deleting one message, is handled here, after the base class has seen
        // the bundle.
        if (funtionId == 22) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.drawable.alert_dialog_icon);
            builder.setTitle("删除");
            builder.setMessage("删除本条消息吗");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A bundle without message_id reads as -1.
                    long messageId = data.getLong("message_id",-1);
                    long messageTime = data.getLong("message_create_time");
                    int messageType = data.getInt("message_type");
                    long messageUnionType = data.getLong("message_union_type");
                    boolean isGroup = data.getBoolean("message_is_group");

                    ((NativeServerPageOfWorldNews) page).removeMessage(messageId);
                    listAdapter.setPage(page);
                    listAdapter.notifyDataSetChanged();
                    // When the last card is gone, the host activity is closed with result code 10
                    // and no data.
                    if (page.isEmpty()) {
                        getFromActivity().setResult(10, null);
                        getFromActivity().finish();
                    }
                }
            });
            builder.setNegativeButton("取消", null);
            Dialog dialog = builder.create();
            // The dialog is built first but shown only while the activity is alive and not
            // finishing; otherwise the delete request is dropped without a prompt.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            dialog.show();
        }
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        RDM.stat("event_Z641", null, getAppContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current time is stored as the last visit after WorldNewsManager has been told the
        // page is gone.
        WorldNewsManager.getInstance().onPageDestroy();
        Config.WorldNewsConfig.setLastVisitTime(System.currentTimeMillis());
    }

}
