/*
 * Shows one failed post as a card. attachView fills the card from the task and error message
 * stored earlier by setTask and setErrorMsg, so those two calls come first. A tap on the card runs
 * resend. resend drops the task from FailedTaskStore and resets its retry count when it is a JSON
 * protocol task, then hands it to the executor again.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.protocol.PostTopicTask;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.FailedTaskStore;
import unnamed.ReaderTaskExecutor;
import unnamed.ViewFinder;

/**
 * A post of the user's that the server did not take (a failed task kept in FailedTaskStore): its
 * text and why it failed; a tap sends it again.
 */
public class FansClubFailedTopicCard extends BaseCommentCard {
    public ReaderTask task;
    public long topicId;
    public String errorMsg;

    public FansClubFailedTopicCard(NativeBasePage page, String type, int ctype) {
        super(page, type, ctype);
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTask(ReaderTask task, long topicId) {
        this.task = task;
        this.topicId = topicId;
    }

    @Override
    public void attachView() {
        TextView content = (TextView) ViewFinder.findView(getCardRootView(), R.id.failed_topic_content);
        TextView error = (TextView) ViewFinder.findView(getCardRootView(), R.id.failed_topic_error);
        // Only a PostTopicTask has the post's text in its request JSON; for any other task the
        // content line keeps what the layout gives it.
        if (task instanceof PostTopicTask) {
            content.setText(((PostTopicTask) task).requestJson().optString("content"));
        }
        // A null or empty error message falls back to the resend hint string.
        error.setText(TextUtils.isEmpty(errorMsg) ? getCardRootView().getContext().getString(R.string.failed_topic_resend) : errorMsg);
        getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resend();
            }
        });
    }

    /** Takes the post out of the failed ones and sends it again. */
    public void resend() {
        FailedTaskStore.getInstance().removeTask(task);
        // resetFaiedAutoTryedTime is called only for a ReaderProtocolJSONTask; any other task is
        // sent again as it is.
        if (task instanceof ReaderProtocolJSONTask) {
            ((ReaderProtocolJSONTask) task).resetFaiedAutoTryedTime();
        }
        ReaderTaskExecutor.getInstance().execute(task);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fansclub_failed_topic_card;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        return true;
    }
}
