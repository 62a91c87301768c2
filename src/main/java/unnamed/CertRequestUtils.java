/*
 * Helpers for certificate requests. They build JSON bodies for register, login and password
 * change, and join host, port and path into a URL. parseCertResult reads a download response into
 * a CertDownloadResult. Every password goes through digest before it is placed in a body, while
 * user names and device fields are inserted unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.haitaichina.softchiper.bean.CertDownloadResult;

import org.json.JSONObject;

public class CertRequestUtils {

	public static String digest(String pwd) {
		// Hashes the string's bytes into a 32-byte output and Base64-encodes it, then strips CR
		// and LF so the value stays on one line. pwd must not be null.
		HashDigest hash = new HashDigest();
		hash.update(pwd.getBytes(), 0, pwd.getBytes().length);
		byte out[] = new byte[32];
		hash.doFinal(out, 0);
		String base64Pwd = new Base64Encoder().encode(out);

		base64Pwd = base64Pwd.replace("\r", "");
		base64Pwd = base64Pwd.replace("\n", "");
		return base64Pwd;
	}

	public static String buildRegisterJson(String username, String password, String deviceCode, String devicePublicKey) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"partialSignPublicKey\":\"" + devicePublicKey + "\",");
		sb.append("\"deviceCode\":\"" + deviceCode + "\",");
		sb.append("\"userPassword\":\"" + digest(password) + "\",");
		sb.append("\"userName\":\"" + username + "\"");
		sb.append("}");

		return sb.toString();
	}

	public static String buildUrl(String host, String port, String restfulApi) {
		if (host.startsWith("https") || host.startsWith("http")) {
			return host.endsWith("/") ? (host + restfulApi.substring(1)) : host + restfulApi;
		} else if (!TextUtils.isEmpty(port)) {
			return "http://" + host + ":" + port + restfulApi;
		}
		return null;
	}

	/**
	 * Returns null for null or empty input. If parsing throws, the error is only printed and
	 * null is returned. Absent keys leave their fields unset.
	 */
	public static CertDownloadResult parseCertResult(String result) {
		CertDownloadResult r = null;
		try {
			if (!TextUtils.isEmpty(result)) {
				r = new CertDownloadResult();
				JSONObject jo = new JSONObject(result);
				if (jo.has("code")) {
					r.setStatusCode(jo.getInt("code"));
				}

				if (jo.has("message")) {
					r.setMessage(jo.getString("message"));
				}

				if (jo.has("data")) {
					// A "data" value that is not an object throws here, and the catch then
					// discards the code and message already read.
					JSONObject subJo = jo.getJSONObject("data");
					if (subJo.has("encCertificate")) {
						r.setEncCertificate(subJo.getString("encCertificate"));
					}

					if (subJo.has("partialEncPrivateKey")) {
						r.setPartialDeviceKeyEnc(subJo.getString("partialEncPrivateKey"));
					}

					if (subJo.has("signCertificate")) {
						r.setSignCertificate(subJo.getString("signCertificate"));
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			r = null;
		}

		return r;
	}

	public static String buildChangePasswordJson(String userName, String oldPassword, String newPassword, String deviceCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"userPassword\":\"" + digest(newPassword) + "\",");
		sb.append("\"oldPassword\":\"" + digest(oldPassword) + "\",");
		sb.append("\"deviceCode\":\"" + deviceCode + "\",");
		sb.append("\"userName\":\"" + userName + "\"");
		sb.append("}");

		return sb.toString();
	}

	public static String buildLoginJson(String userName, String pwd, String deviceCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("\"userPassword\":\"" + digest(pwd) + "\",");
		sb.append("\"deviceCode\":\"" + deviceCode + "\",");
		sb.append("\"userName\":\"" + userName + "\"");
		sb.append("}");

		return sb.toString();
	}


}
