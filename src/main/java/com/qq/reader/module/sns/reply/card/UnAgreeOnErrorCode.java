/*
 * Posted for a failure code or unparsable JSON, so the optimistic agree is rolled back on the main
 * thread.
 */
package com.qq.reader.module.sns.reply.card;

public class UnAgreeOnErrorCode implements Runnable
{
    public final ReplyPraiseCallback callback;

    public UnAgreeOnErrorCode(ReplyPraiseCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.card.doUnAgreeOnMainThread(callback.commentItem);
    }
}
