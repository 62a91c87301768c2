package unnamed;

/**
 * 支付结果回调接口
 */
public interface PayCallback {
    /**
     * 支付成功
     */
    void onPaySuccess(PayResult result);

    /**
     * 支付失败
     */
    void onPayFailed(PayResult result);
}
