/*
 * Lists crowdfunding messages read from the local database. initAdapter starts a database load
 * task on the current page and gives it the fragment's handler so the task can report its result
 * back. Refresh requests go to loadNextPage. Deleting a message goes through a confirmation
 * dialog; confirming removes the message from the page, which also deletes it from the database,
 * and closes the host activity once nothing is left. On destruction, any messages beyond 100 are
 * deleted from the database.
 */
package com.qq.reader.module.qmessage.crowdfunding.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.module.bookstore.qnative.fragment.NativeGeneralRefreshListFragment;
import com.qq.reader.module.qmessage.crowdfunding.page.MessageCrowdfundingPage;
import com.qq.reader.module.qmessage.crowdfunding.task.MessageCrowdFundingDBLoadTask;
import com.qq.reader.view.AlertDialog;

import unnamed.MessageDbHelper;
import unnamed.CardListAdapter2;
import unnamed.ReaderTaskExecutor;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

public class NativeFragmentOfCrowdfunding extends NativeGeneralRefreshListFragment {
    @Override
    public void initViews(View view) {
        super.initViews(view);

        if (backButton != null) {
            // The back button closes the hosting activity; the null check covers a fragment that
            // is no longer attached.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (activity != null) activity.finish();
                }
            });
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Local messages are requested as soon as the adapter is set up, not on a later refresh.
        loadLocalMessages();
    }

    @Override
    public void refreshPage() {
        // Both refresh entry points only load the next page; neither clears the cards already
        // shown.
        loadNextPage();
    }

    @Override
    public void refreshData() {
        loadNextPage();
    }

    @Override
    public void onRetry() {
        super.onRetry();
    }

    @Override
    public void showErrorIfEmpty(NativeBasePage page) {
        CardListAdapter2 adapter = this.listAdapter;
        // The failure view appears only when the adapter exists and holds no items, so a page that
        // still has cards keeps showing them after an error.
        if (adapter != null && adapter.getCount() == 0)
            showFailedView();
    }

    @Override
    public void doFunction(Bundle item) {
        super.doFunction(item);
        int function_id = item.getInt("function_type");
        switch (function_id) {
            // Function type 22 is the delete action; the page is changed only after the user
            // confirms.
            case 22:
                final Bundle bundle = item;
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setIcon(R.drawable.alert_dialog_icon);
                builder.setTitle("删除");
                builder.setMessage("删除本条消息吗");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // A bundle without message_id yields -1, which removeMessage
                                // matches only against a card whose id is also -1.
                                long messageId = bundle.getLong("message_id", -1L);
                                long messageTime = bundle.getLong("message_create_time", 0);
                                int messageType = bundle.getInt("message_type", 0);
                                long messageUnionType = bundle.getLong("message_union_type", 0);
                                boolean isGroup = bundle.getBoolean("message_is_group", false);
                                ((MessageCrowdfundingPage) currentPage).removeMessage(messageId);
                                // The adapter is handed the page again and notified so the removed
                                // card disappears at once.
                                listAdapter.setPage(currentPage);
                                listAdapter.notifyDataSetChanged();
                                // Once the last message is gone, the activity finishes with result
                                // code 11 for its caller.
                                if (currentPage.isEmpty()) {
                                    getFromActivity().setResult(11, null);
                                    getFromActivity().finish();
                                }
                            }
                        });
                builder.setNegativeButton("取消", null);
                final Dialog dialog = builder.create();
                // The dialog is shown only while the activity is alive, because showing a dialog
                // on a finishing activity can fail.
                if (getActivity() != null
                        && !getActivity().isFinishing())
                    dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public String getDynamicPageId() {
        return String.valueOf(4L);
    }

    @Override
    public boolean handleMessage2(Message message) {
        return super.handleMessage2(message);
    }

    @Override
    public void updateFooter() {
        if (currentPage.isEmpty()) {
            // An empty page switches the footer to its empty-page view; otherwise the footer shows
            // the no-more-data hint.
            listView.setFooterEmpty();
        } else {
            listView.showNoMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 本地最多保留 100 条消息，多出的从数据库删除
        final int delCount = currentPage.getCards()
                .size() - 100;
        if (delCount > 0) ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {
            @Override
            public void run() {
                super.run();
                MessageDbHelper.getInstance().deleteOldMessages(delCount);
            }
        });
    }

    public final void loadLocalMessages() {
        ReaderShortTask dbTask = new MessageCrowdFundingDBLoadTask(currentPage);
        // The handler lets the task post its result back to this fragment once the database read
        // completes.
        dbTask.setHandler(handler);
        ReaderTaskExecutor.getInstance().execute(dbTask);
    }
}
