/*
 * Requests the user's balance for a book and turns the JSON reply into a BalanceInfo2 for the
 * caller's Callback. A network error, malformed data or a non-zero code each end in onError
 * instead.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONObject;

import unnamed.BalanceInfo2;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * Asks the reader's server for the user's balance (book coins, yuan, tickets) for book bid:
 * BALANCE_URL bid=&amp;type=, answer {"code":0,"bookCoin","yuan","ticket","gift"}.
 */
public class QueryUserBalanceTask extends ReaderProtocolJSONTask {

    public interface Callback {
        void onBalanceLoaded(BalanceInfo2 balanceInfo);

        void onError();
    }

    public QueryUserBalanceTask(final Callback callback, String bid, int type) {
        super(new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long size) {
                try {
                    JSONObject o = new JSONObject(data);
                    // A missing or non-numeric code reads as -1, so only an explicit 0 succeeds;
                    // for example {"code":2} goes to onError.
                    if (o.optInt("code", -1) != 0) {
                        callback.onError();
                        return;
                    }
                    BalanceInfo2 info = new BalanceInfo2();
                    // optInt gives 0 for an absent field, so a bare {"code":0} yields an all-zero
                    // balance, not an error.
                    info.bookCoinCount = o.optInt("bookCoin");
                    info.yuanCount = o.optInt("yuan");
                    info.ticketCount = o.optInt("ticket");
                    info.giftCount = o.optInt("gift");
                    callback.onBalanceLoaded(info);
                } catch (Exception e) {
                    callback.onError();
                }
            }

            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                callback.onError();
            }
        });
        mUrl = UrlConfig.BALANCE_URL + "bid=" + bid + "&type=" + type;
    }
}
