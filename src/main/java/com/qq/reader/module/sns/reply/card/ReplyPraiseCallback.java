/*
 * Carries one praise request's result back to CommonReplyCard: it holds the card and the exact
 * CommentData that was agreed, and turns each outcome into a small runnable posted on
 * card.mainHandler. Only success for types outside chapter, book list and paragraph replies also
 * resaves the data.
 */
package com.qq.reader.module.sns.reply.card;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.component.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommentData;
import unnamed.ProtocolTaskListener;

/**
 * Receives the praise response and hands all view work to the card's main handler. Empty data, any
 * code other than 0 or 1, or a JSON parse error reverts the agree.
 */
public class ReplyPraiseCallback implements ProtocolTaskListener
{
    public final CommonReplyCard card;
    public final CommentData commentItem;

    public ReplyPraiseCallback(CommonReplyCard card, CommentData commentItem)
    {
        this.card = card;
        this.commentItem = commentItem;
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long dataPacketLength)
    {
        if (TextUtils.isEmpty(data))
        {
            card.mainHandler.post(new UnAgreeOnEmptyResponse(this));
            return;
        }
        try
        {
            JSONObject json = new JSONObject(data);
            int code = json.optInt("code");
            // Codes 0 and 1 both count as success; a missing code reads as 0.
            if (code == 0 || code == 1)
            {
                // These types stop here, with no resave and no notice; the optimistic agree simply
                // stays.
                if ("CHAPTER_REPLY".equals(card.cardType) || "BOOK_LIST_REPLY".equals(card.cardType) || "PARA_REPLY".equals(card.cardType))
                {
                    return;
                }
                // doReSave runs on the thread that delivered the response, before the notice is
                // posted to the main thread.
                card.doReSave();
                card.mainHandler.post(new ResaveDataRunnable(this));
            }
            else
            {
                card.mainHandler.post(new UnAgreeOnErrorCode(this));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            card.mainHandler.post(new UnAgreeOnErrorCode(this));
        }
    }

    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception e)
    {
        // The exception is only logged; the rollback then runs on the main thread.
        Logger.d(card.TAG, "onConnectionError " + e);
        card.mainHandler.post(new UnAgreeOnConnectionError(this));
    }
}
