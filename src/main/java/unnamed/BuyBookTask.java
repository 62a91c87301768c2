package unnamed;

import android.content.Context;

/**
 * BuyTask told through a PayCallback2: the answer comes as a LabeledCount whose label is the id
 * bought and whose count is the server's code.
 */
public class BuyBookTask extends BuyTask {

    public BuyBookTask(Context context, String bookId) {
        super(context, bookId);
    }

    public void setPayCallback(final PayCallback2 payCallback) {
        setCallback(new PayCallback() {
            @Override
            public void onPaySuccess(PayResult result) {
                payCallback.onPaySuccess(toLabeledCount(result));
            }

            @Override
            public void onPayFailed(PayResult result) {
                payCallback.onPayFailed(toLabeledCount(result));
            }
        });
    }

    public LabeledCount toLabeledCount(PayResult result) {
        LabeledCount labeledCount = new LabeledCount(bookId);
        labeledCount.setCount(result.getCode());
        return labeledCount;
    }
}
