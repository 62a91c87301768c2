/*
 * Applies a failed treasure request on the main thread. The error code becomes the treasure
 * status, except -99999, which keeps the old status. Then the failure message is shown, the icon
 * is redrawn from the status, and the card's data is saved again.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import org.json.JSONException;

class TreasureFailTask implements Runnable {

    final TreasureCallback callback;
    final int errorCode;

    public TreasureFailTask(TreasureCallback callback,
                            int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if(errorCode != -99999){
            callback.card.mTreasure.status = errorCode;
        }
        callback.card.showObtainTreasureFailMsg(errorCode);
        // The icon is drawn from the stored status, so with -99999 it keeps its earlier state.
        callback.card.setTreasureIcon(callback.view, callback.card.mTreasure.status);
        try {
            callback.card.doReSave();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
