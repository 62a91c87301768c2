/*
 * Posted after a successful praise so the card's resave notice, notifyResaveData, is sent on the
 * main thread.
 */
package com.qq.reader.module.sns.reply.card;

public class ResaveDataRunnable implements Runnable
{
    public final ReplyPraiseCallback callback;

    public ResaveDataRunnable(ReplyPraiseCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.card.notifyResaveData();
    }
}
