/*
 * Runnable that fetches device certificates and reports the outcome through a ResultCallback3. It
 * first generates a key pair, then sends the Base64 public part as the device ID in a registration
 * JSON body, POSTed to the downloadCertificate path on the host and port held in SdkContext. The
 * result callback receives 1000 with the merged result on server status 200. Otherwise it receives
 * a failure code: 8 when key generation fails, 9 for an empty response or any exception raised
 * here, 10 when the response cannot be parsed, or the server's own status and message.
 */
package unnamed;

import android.text.TextUtils;

import com.haitaichina.softchiper.bean.CertDownloadResult;

public final class CertDownloadTask implements Runnable {
    public final ResultCallback3 callback;
    public final String appId;
    public final String secret;

    @Override
    public void run() {
        CertDownloadResult certDownloadResult;
        try {
            certDownloadResult = new CertDownloadResult();
            // Fixed-size output buffers that generateKeyPair fills in place; their contents are
            // only used after the return code is checked.
            byte[] signPartPrivateKey = new byte[32];
            byte[] signPartPublicKey = new byte[65];
            int response = SdkContext.keyPairGenerator.generateKeyPair(signPartPrivateKey, signPartPublicKey);
            if (SdkContext.debugEnabled) {
                String str = "Generate signPartPrivateKey:" + ByteUtils.toHexString(signPartPrivateKey);
            }
            if (SdkContext.debugEnabled) {
                String str2 = "Generate signPartPublicKey:" + ByteUtils.toHexString(signPartPublicKey);
            }
            // Only a return value of 1 counts as success; anything else stops before any network
            // call with failure code 8.
            if (response != 1) {
                this.callback.onFail(8, "参数错误！");
                return;
            }
            // Line breaks the Base64 encoder may insert are stripped so the device ID is a single
            // unbroken token inside the JSON body.
            String deviceId = new Base64Encoder().encode(signPartPublicKey).replace("\r", "").replace("\n", "");
            // The private part is stored on the result before the request, so a successful
            // callback carries it together with the server-supplied fields.
            certDownloadResult.setPartialDeviceKeySign(new Base64Encoder().encode(signPartPrivateKey).replace("\r", "").replace("\n", ""));
            String json = CertRequestUtils.buildRegisterJson(this.appId, this.secret, SdkContext.clientInfo, deviceId);
            if (SdkContext.debugEnabled) {
                String str3 = "downloadCertJson: " + json;
            }
            String url = CertRequestUtils.buildUrl(SdkContext.serverHost, SdkContext.serverPort, "/mcm/api/downloadCertificate");
            if (SdkContext.debugEnabled) {
                String str4 = "downloadCertActionUrl: " + url;
            }
            SdkContext.sendRequest(url, "application/json", json, "POST", new SdkContext.ResponseCallback() {
                @Override
                public void onResponse(String str5) {
                    if (TextUtils.isEmpty(str5)) {
                        CertDownloadTask.this.callback.onFail(9, "功能异常！");
                        return;
                    }
                    CertDownloadResult certDownloadResultParseCertResult = CertRequestUtils.parseCertResult(str5);
                    if (certDownloadResultParseCertResult != null) {
                        // Only status 200 is success; the parsed fields are copied into the local
                        // result instead of passing the parsed object on, which keeps the private
                        // part set before the request.
                        if (certDownloadResultParseCertResult.getStatusCode() == 200) {
                            certDownloadResult.setStatusCode(certDownloadResultParseCertResult.getStatusCode());
                            certDownloadResult.setData(certDownloadResultParseCertResult.getData());
                            certDownloadResult.setMessage(certDownloadResultParseCertResult.getMessage());
                            certDownloadResult.setPartialDeviceKeyEnc(certDownloadResultParseCertResult.getPartialDeviceKeyEnc());
                            certDownloadResult.setEncCertificate(certDownloadResultParseCertResult.getEncCertificate());
                            certDownloadResult.setSignCertificate(certDownloadResultParseCertResult.getSignCertificate());
                            CertDownloadTask.this.callback.onSuccess(1000, certDownloadResult);
                            return;
                        }
                        // A parsed reply with any other status is forwarded with the server's own
                        // code and message.
                        CertDownloadTask.this.callback.onFail(certDownloadResultParseCertResult.getStatusCode(), certDownloadResultParseCertResult.getMessage());
                        return;
                    }
                    // parseCertResult returning null means the reply could not be interpreted,
                    // reported as code 10.
                    CertDownloadTask.this.callback.onFail(10, "未知错误！");
                }

                @Override
                public void onFail(int i, String message) {
                    // Transport-level failures from sendRequest pass through with their original
                    // code and message.
                    CertDownloadTask.this.callback.onFail(i, message);
                }
            });
        } catch (Exception e) {
            // Any exception while generating keys, encoding or building and sending the request
            // ends in failure code 9.
            e.printStackTrace();
            this.callback.onFail(9, "功能异常！");
        }
    }

    public CertDownloadTask(ResultCallback3 resultCallback, String appId, String secret) {
        this.callback = resultCallback;
        this.appId = appId;
        this.secret = secret;
    }
}
