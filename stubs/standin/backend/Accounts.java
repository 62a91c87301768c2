// Stand-in for the app's backend (not served): sign-in, SMS codes and tokens.
//
// The app SM2-encrypts its sign-in fields with a public key it embeds; no private key for it exists
// here, so those bodies (SignIn, ThirteenthSignIn, RefreshToken's RefreshToken, GrantSignIn's State)
// are taken as opaque: a non-empty ciphertext signs in the sign-in account (the seeded user, or the
// one BackendServer.signInAs names) and the password in it cannot be checked. What this server can
// check, it does: the account's status, the SMS code it issued for the sign-in (one use, 5 minutes),
// the auth codes it issued, and the tokens it issued and their expiry.
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Accounts {

    static final long SMS_VALID_MS = 5 * 60 * 1000L;
    static final long SIGN_IN_VALID_MS = 30 * 60 * 1000L;

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    long tokenLifetime = 7L * 24 * 60 * 60 * 1000;
    String signInUserId = Seed.USER_ID;

    private static final class Session {
        String userId;
        long expiresAt;
        boolean revoked;
    }

    private static final class SignIn {
        String userId;
        long createdAt;
        String sms;
        long smsAt;
    }

    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, SignIn> signIns = new HashMap<>();
    private final Map<String, String> grantCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();

    Accounts(BackendServer server) {
        this.server = server;
    }

    synchronized void clear() {
        tokens.clear();
        signIns.clear();
        grantCodes.clear();
        lastSms.clear();
        tokenLifetime = 7L * 24 * 60 * 60 * 1000;
        signInUserId = Seed.USER_ID;
    }

    synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    synchronized String issueGrantCode(String userId) {
        String code = hex(16);
        grantCodes.put(code, userId);
        return code;
    }

    synchronized void expireAll() {
        for (Session s : tokens.values()) {
            s.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    synchronized void revokeAll() {
        for (Session s : tokens.values()) {
            s.revoked = true;
        }
    }

    /** The user a valid token belongs to, or null (for open routes). */
    synchronized String userOf(String token) {
        Session s = token == null ? null : tokens.get(token);
        return s == null || s.revoked || s.expiresAt < System.currentTimeMillis() ? null : s.userId;
    }

    /** The user of the request's token, or the 401 error the app's ExceptionHandler acts on. */
    synchronized String authenticate(String token) throws BackendServer.ApiError {
        if (token == null || token.isEmpty()) {
            throw new BackendServer.ApiError(401, "AuthFailure.TokenNotExist", "token不存在。");
        }
        Session s = tokens.get(token);
        if (s == null || s.revoked) {
            throw new BackendServer.ApiError(401, "AuthFailure.TokenFailure", "token 错误。");
        }
        if (s.expiresAt < System.currentTimeMillis()) {
            throw new BackendServer.ApiError(401, "AuthFailure.TokenExpired", "token已过期。");
        }
        checkAccount(s.userId, 401);
        return s.userId;
    }

    private JsonObject checkAccount(String userId, int status) throws BackendServer.ApiError {
        JsonObject user = server.store("CppccMember").get(userId);
        if (user == null) {
            throw new BackendServer.ApiError(status, "UserNotExist", "用户不存在。");
        }
        String state = Store.has(user, "Status") ? Store.text(user.get("Status")) : "1";
        if (state.equals("0")) {
            throw new BackendServer.ApiError(status, "AccountStatusFailed", "该账号已被停用。");
        }
        if (state.equals("2")) {
            throw new BackendServer.ApiError(status, "AccountFrozenFailed", "该账号已被冻结。");
        }
        return user;
    }

    /** A new token for the user, as LoginBean: BizId, Token, TokenExpirationTime (ms), UserSig. */
    synchronized JsonObject issueTokens(String userId) {
        Session s = new Session();
        s.userId = userId;
        s.expiresAt = System.currentTimeMillis() + tokenLifetime;
        String token = hex(24);
        tokens.put(token, s);
        JsonObject login = new JsonObject();
        login.addProperty("BizId", userId);
        login.addProperty("Token", token);
        login.addProperty("TokenExpirationTime", s.expiresAt);
        login.addProperty("UserSig", "sig-" + userId + "-" + hex(8));
        return login;
    }

    /** SignIn / ThirteenthSignIn: an SM2 body → SignInBean {Code, Phone, UserName}. */
    synchronized JsonObject signIn(Call c, boolean sendSms) throws BackendServer.ApiError {
        if (c.request.body == null || c.request.body.trim().isEmpty()) {
            throw new BackendServer.ApiError("MissingParameter", "缺少参数错误。");
        }
        JsonObject user = checkAccount(signInUserId, 200);
        SignIn signIn = new SignIn();
        signIn.userId = signInUserId;
        signIn.createdAt = System.currentTimeMillis();
        String code = hex(16);
        signIns.put(code, signIn);
        String mobile = Store.has(user, "MobileNumber") ? Store.text(user.get("MobileNumber")) : "";
        if (sendSms && !mobile.isEmpty()) {
            sendSms(signIn, mobile);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("Code", code);
        bean.addProperty("Phone", mobile);
        bean.addProperty("UserName", Store.has(user, "Account") ? Store.text(user.get("Account")) : "");
        return bean;
    }

    /** GetSignInSmsCode?Code= : sends a new code to the sign-in's number and answers the number. */
    synchronized String signInSms(Call c) throws BackendServer.ApiError {
        SignIn signIn = signIn(c.param("Code"));
        JsonObject user = checkAccount(signIn.userId, 200);
        String mobile = Store.has(user, "MobileNumber") ? Store.text(user.get("MobileNumber")) : "";
        if (mobile.isEmpty()) {
            throw new BackendServer.ApiError("FailedOperation", "该账号未绑定手机号。");
        }
        sendSms(signIn, mobile);
        return mobile;
    }

    /** ValidSms {Code, VerificationCode} → LoginBean. */
    synchronized JsonObject validSms(Call c) throws BackendServer.ApiError {
        String code = c.param("Code");
        SignIn signIn = signIn(code);
        String entered = c.param("VerificationCode");
        if (signIn.sms == null || entered == null || !signIn.sms.equals(entered)
                || System.currentTimeMillis() - signIn.smsAt > SMS_VALID_MS) {
            throw new BackendServer.ApiError("InvalidParameterValue", "验证码错误或已过期。");
        }
        signIns.remove(code);
        checkAccount(signIn.userId, 200);
        return issueTokens(signIn.userId);
    }

    /** PinCodeSignIn {Code}: the PIN was checked on the device by the certificate SDK. */
    synchronized JsonObject pinSignIn(Call c) throws BackendServer.ApiError {
        String code = c.param("Code");
        SignIn signIn = signIn(code);
        signIns.remove(code);
        checkAccount(signIn.userId, 200);
        return issueTokens(signIn.userId);
    }

    /** GrantSignIn?Code=&State= : an auth code this server issued, used once. */
    synchronized JsonObject grantSignIn(Call c) throws BackendServer.ApiError {
        String state = c.param("State");
        if (state == null) {
            throw new BackendServer.ApiError("MissingParameter", "缺少参数错误。");
        }
        String userId = grantCodes.remove(String.valueOf(c.param("Code")));
        if (userId == null) {
            throw new BackendServer.ApiError("FailedOperation", "授权失败，请重新授权。");
        }
        checkAccount(userId, 200);
        return issueTokens(userId);
    }

    /** RefreshToken {RefreshToken}?Timestamp= with the current (possibly expired) token. */
    synchronized JsonObject refresh(Call c) throws BackendServer.ApiError {
        String token = c.request.token;
        Session s = token == null ? null : tokens.get(token);
        if (s == null || s.revoked) {
            throw new BackendServer.ApiError(401, "AuthFailure.TokenFailure", "token 错误。");
        }
        if (c.param("RefreshToken") == null) {
            throw new BackendServer.ApiError("MissingParameter", "缺少参数错误。");
        }
        // The timestamp only seeds the one-time code inside the ciphertext; it is not compared with
        // this server's clock (under Robolectric the app's clock is the simulated one).
        try {
            Long.parseLong(String.valueOf(c.param("Timestamp")));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError("TimestampNotValid", "头时间戳不是一个有效时间值。");
        }
        checkAccount(s.userId, 401);
        s.revoked = true;
        return issueTokens(s.userId);
    }

    /** GetModifyPasswordSmsCode: a code to the signed-in user's number; answers the number. */
    synchronized String passwordSms(Call c) throws BackendServer.ApiError {
        JsonObject user = c.user();
        String mobile = user != null && Store.has(user, "MobileNumber") ? Store.text(user.get("MobileNumber")) : "";
        if (mobile.isEmpty()) {
            throw new BackendServer.ApiError("FailedOperation", "该账号未绑定手机号。");
        }
        SignIn holder = new SignIn();
        holder.userId = c.userId;
        sendSms(holder, mobile);
        return mobile;
    }

    private SignIn signIn(String code) throws BackendServer.ApiError {
        SignIn signIn = code == null ? null : signIns.get(code);
        if (signIn == null || System.currentTimeMillis() - signIn.createdAt > SIGN_IN_VALID_MS) {
            throw new BackendServer.ApiError("InvalidParameterValue", "登录已失效，请重新登录。");
        }
        return signIn;
    }

    private void sendSms(SignIn signIn, String mobile) {
        // 4 digits: the app's code fields take 4 characters (SMS_CODE_LENGTH).
        String code = String.format("%04d", random.nextInt(10000));
        signIn.sms = code;
        signIn.smsAt = System.currentTimeMillis();
        lastSms.put(mobile, code);
        JsonObject sms = new JsonObject();
        sms.addProperty("MobileNumber", mobile);
        sms.addProperty("Code", code);
        sms.addProperty("UserId", signIn.userId);
        server.store("Sms").put(sms);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
