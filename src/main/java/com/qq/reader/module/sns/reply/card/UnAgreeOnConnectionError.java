/*
 * Posted when the praise request fails to connect, so the optimistic agree is rolled back on the
 * main thread.
 */
package com.qq.reader.module.sns.reply.card;

public class UnAgreeOnConnectionError implements Runnable
{
    public final ReplyPraiseCallback callback;

    public UnAgreeOnConnectionError(ReplyPraiseCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.card.doUnAgreeOnMainThread(callback.commentItem);
    }
}
