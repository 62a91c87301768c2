// Stand-in for the PIN-certificate SDK (not served). Plain certificate service kept in
// SharedPreferences: downloadCert makes a certificate (two EC key pairs) for the account and sets
// its PIN; verifyPin, alterPwdByPin and alterPin check the PIN set at download (alterPin then sets
// the new one). Only a salted hash of the PIN is stored. Answers come on the main looper; success
// is reported with code 1000.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.haitaichina.softchiper.bean.CertDownloadResult;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class SdkContext {

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_BAD_PARAM = 8;
    private static final int CODE_ERROR = 9;
    private static final int CODE_NO_CERT = 11;
    private static final int CODE_WRONG_PIN = 2010;

    private static final SdkContext instance = new SdkContext();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SharedPreferences store;
    private boolean debug;

    private SdkContext() {
    }

    public static SdkContext getInstance() {
        return instance;
    }

    /** The service is local: the server URL and the third argument are not used. */
    public void init(Context context, String serverUrl, String extra) {
        store = context.getApplicationContext().getSharedPreferences("pin_cert_sdk", Context.MODE_PRIVATE);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void downloadCert(String account, String pin, ResultCallback3<CertDownloadResult> callback) {
        if (store == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(pin)) {
            answerFail(callback, CODE_BAD_PARAM, "参数错误！");
            return;
        }
        try {
            KeyPair sign = newKeyPair();
            KeyPair enc = newKeyPair();
            CertDownloadResult result = new CertDownloadResult();
            result.setStatusCode(200);
            result.setMessage("success");
            result.setData(account);
            result.setSignCertificate(base64(sign.getPublic().getEncoded()));
            result.setEncCertificate(base64(enc.getPublic().getEncoded()));
            result.setPartialDeviceKeySign(base64(sign.getPrivate().getEncoded()));
            result.setPartialDeviceKeyEnc(base64(enc.getPrivate().getEncoded()));
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            store.edit()
                    .putString(account + ".cert", result.getSignCertificate())
                    .putString(account + ".salt", base64(salt))
                    .putString(account + ".pin", pinHash(salt, pin))
                    .commit();
            handler.post(() -> callback.onSuccess(CODE_SUCCESS, result));
        } catch (Exception e) {
            answerException(callback, CODE_ERROR, "功能异常！");
        }
    }

    public void verifyPin(String account, String pin, ResultCallback3<String> callback) {
        if (checkPin(account, pin, callback)) {
            handler.post(() -> callback.onSuccess(CODE_SUCCESS, account));
        }
    }

    public void alterPwdByPin(String account, String pin, ResultCallback3<String> callback) {
        verifyPin(account, pin, callback);
    }

    public void alterPin(String account, String oldPin, String newPin, ResultCallback3<String> callback) {
        if (TextUtils.isEmpty(newPin)) {
            answerFail(callback, CODE_BAD_PARAM, "参数错误！");
            return;
        }
        if (checkPin(account, oldPin, callback)) {
            byte[] salt = Base64.decode(store.getString(account + ".salt", ""), Base64.NO_WRAP);
            store.edit().putString(account + ".pin", pinHash(salt, newPin)).commit();
            handler.post(() -> callback.onSuccess(CODE_SUCCESS, account));
        }
    }

    /** True when the account has a certificate and pin is its PIN; otherwise answers the failure. */
    private boolean checkPin(String account, String pin, ResultCallback3<?> callback) {
        if (store == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(pin)) {
            answerFail(callback, CODE_BAD_PARAM, "参数错误！");
            return false;
        }
        if (!store.contains(account + ".cert")) {
            answerFail(callback, CODE_NO_CERT, "证书不存在，请先下载证书！");
            return false;
        }
        byte[] salt = Base64.decode(store.getString(account + ".salt", ""), Base64.NO_WRAP);
        if (!pinHash(salt, pin).equals(store.getString(account + ".pin", null))) {
            answerFail(callback, CODE_WRONG_PIN, "用户PIN码错误！");
            return false;
        }
        return true;
    }

    private void answerFail(ResultCallback3<?> callback, int code, String message) {
        handler.post(() -> callback.onFail(code, message));
    }

    private void answerException(ResultCallback3<?> callback, int code, String message) {
        handler.post(() -> callback.onExcption(code, message));
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        return generator.generateKeyPair();
    }

    private static String pinHash(byte[] salt, String pin) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return base64(digest.digest(pin.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
