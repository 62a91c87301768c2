/*
 * Posted when the praise response is empty, so the optimistic agree is rolled back on the main
 * thread.
 */
package com.qq.reader.module.sns.reply.card;

public class UnAgreeOnEmptyResponse implements Runnable
{
    public final ReplyPraiseCallback callback;

    public UnAgreeOnEmptyResponse(ReplyPraiseCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.card.doUnAgreeOnMainThread(callback.commentItem);
    }
}
