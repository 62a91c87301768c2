/*
 * Generates and checks six-digit one-time passwords. HOTP derives a code from a shared secret and
 * a counter through HMAC-SHA1 and dynamic truncation. TOTP wraps one HOTP and feeds it the number
 * of whole intervals since the epoch in place of a stored counter, so codes change every interval
 * seconds. A secret can be set as raw bytes, or from a string in string, hex or base64 form.
 * HOTP.verify without a counter advances the counter on success; gen and the counter-taking verify
 * change no state.
 */
package com.tencent.zx.base.util.account;

import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

/**
 * TOTP 是基于时间戳生成的一次性密码，使用了HOTP的实现
 * 
 */
public class OTP {
	public static class TOTP {
		// 实现TOTP使用了一个HOTP对象，其它工作和HOTP一样，只是将counter因子换成了timestamp因子
		private HOTP hotp = null;
		// 对时间偏移做一个窗口，当前接受多少组时间间隔发过来的密码
		private int window = 3;
		// 每隔多久判断为有效，单位：秒
		private int interval = 30;

		/**
		 * The default TOTP has no secret, so setSecret must be called before gen or verify;
		 * otherwise the HMAC step throws a RuntimeException.
		 */
		public TOTP() {
			this.hotp = new HOTP();
			this.window = 3;
			this.interval = 30;
		}

		/**
		 * 使用字符串秘钥初始化
		 * 
		 * @param secret
		 *            字符串秘钥
		 * @param window
		 *            时间窗口
		 * @param interval
		 *            时间间隔，单位：秒
		 */
		public TOTP(String secret, int window, int interval) {
			// The HOTP counter given here is not used, because every TOTP call passes its own step
			// number to hotp.gen.
			this.hotp = new HOTP(secret, 0);
			this.window = window;
			this.interval = interval;
		}

		/**
		 * 获取密码
		 */
		public String gen() {
			return gen(System.currentTimeMillis());
		}

		/**
		 * 获取密码和相关时间信息
		 */
		public HashMap<String, Object> gen2() {
			return gen2(System.currentTimeMillis());
		}

		/**
		 * 设置秘钥
		 * 
		 * @param secret 原始秘钥
		 */
		public void setSecret(byte[] secret) {
			hotp.setSecret(secret);
		}

		/**
		 * 验证密码
		 * 
		 * @param otp otp码
		 */
		public boolean verify(String otp) {
			return verify(otp, System.currentTimeMillis());
		}

		/**
		 * 设置秘钥
		 * 
		 * @param secret
		 *            字符串秘钥
		 * @param format
		 *            秘钥格式，string/hex/base64
		 */
		public void setSecret(String secret, String format) {
			hotp.setSecret(secret, format);
		}

		/**
		 * 验证密码
		 * 
		 * @param otp totp码
		 * @param timestamp 毫秒
		 */
		public boolean verify(String otp, long timestamp) {
			// 当前的
			long stamp = timestamp / 1000;// 转换成秒
			// interval must be non-zero, or this line divides by zero.
			long reqStamp = stamp / interval; // 先计算因子
			// _reqStamp is the distance from the current step, and totalWin counts the codes tried
			// so far.
			long _reqStamp = 0, totalWin = 0;
			while (true) {
				// Tries steps in the order current, one earlier, one later, two earlier, and so
				// on. With window 3 it checks reqStamp, reqStamp-1, reqStamp+1 and reqStamp-2
				// before returning false; with window 1 it checks only reqStamp. A null otp throws
				// NullPointerException here.
				if (otp.equals(hotp.gen(reqStamp - _reqStamp))) {
					return true;
				}
				totalWin++; // 验证次数
				if (totalWin >= window) {
					return false;
				}
				if (_reqStamp > 0) {
					if (otp.equals(hotp.gen(reqStamp + _reqStamp))) {
						return true;
					}
					totalWin++; // 验证次数
					if (totalWin > window) {
						return false;
					}
				}

				_reqStamp++;
			}
		}

		/**
		 * 指定时间戳获取密码
		 * 
		 * @param timestamp
		 *            单位：毫秒
		 */
		public String gen(long timestamp) { // 获取动态密码和时间戳因子
			// 转换为秒
			long stamp = timestamp / 1000;
			// 算出请求号，hotp里面的counter，就是时间戳的因子
			long reqStamp = stamp / interval;
			// Example: timestamp 95000 ms with interval 30 gives stamp 95 and counter 3, so the
			// code changes at each 30-second boundary.
			return hotp.gen(reqStamp);
		}

		public HashMap<String, Object> gen2(long timestamp) { // 获取动态密码和时间戳因子
			// 转换为秒
			long stamp = timestamp / 1000;
			// 算出请求号，hotp里面的counter，就是时间戳的因子
			long reqStamp = stamp / interval;
			// 动态密码
			String otp = hotp.gen(reqStamp);
			// 返回相关信息
			long loopStep = stamp % interval;// 当前点之于周期的偏移位置
			// Continuing the example, 95000 ms gives loop_step 5, refresh_interval 30000, and
			// refresh_time 90000, which is the start of the current period.
			HashMap<String, Object> output = new HashMap<String, Object>();
			output.put("token", otp);
			output.put("loop_length", interval);
			output.put("loop_step", loopStep);
			output.put("refresh_interval", interval * 1000);// 大约多久刷新一次
			output.put("refresh_time", reqStamp * interval * 1000);// 当前周期开始的时间戳（毫秒）
			output.put("timestamp", timestamp);
			return output;
		}
	}

	// TOTP实现需要用到的MAC算法
	private static final String MAC_NAME = "HmacSHA1";

	/**
	 * 基于HMAC实现的HOTP
	 * 
	 */
	public static class HOTP {
		// 共享秘钥
		private byte[] secret = null;
		// 记数因子
		private long counter = 0;

		/**
		 * 默认初始化，无secret，counter因子为0
		 * 
		 */
		public HOTP() {
			this.secret = null;
			this.counter = 0;
		}

		/**
		 * 使用字符串秘钥初始化
		 * 
		 * @param secret
		 *            字符串秘钥
		 * @param counter
		 *            记数因子
		 */
		public HOTP(String secret, long counter) {
			// A null secret string leaves the key null; otherwise the platform default charset
			// turns the string into bytes.
			this.secret = (secret != null ? secret.getBytes() : null);
			this.counter = counter;
		}

		/**
		 * 设置秘钥
		 * 
		 * @param secret 原始秘钥
		 */
		public void setSecret(byte[] secret) {
			this.secret = secret;
		}

		/**
		 * 验证密码，验证成功后counter因子递增
		 * 
		 * @param otp otp码
		 */
		public boolean verify(String otp) {
			// Only a match at the current counter advances it by one; a failed check leaves the
			// counter unchanged.
			if (verify(otp, this.counter)) {
				this.counter++;
				return true;
			}
			return false;
		}

		/**
		 * 验证密码
		 * 
		 * @param otp otp码
		 * @param c 使用指定的因子，不会自动增加
		 */
		public boolean verify(String otp, long c) {
			return otp.equals(gen(c));
		}

		/**
		 * 获取当前因子的密码
		 */
		public String gen() {
			return gen(this.counter);
		}

		/**
		 * 获取指定因子的密码，不会自动递增
		 * 
		 * @param counter
		 */
		public String gen(long counter) {
			return _gen(this.secret, counter);
		}

		/**
		 * 设置秘钥
		 * 
		 * @param secret
		 *            原始秘钥
		 * @param format
		 *            秘钥格式，string/hex/base64
		 */
		public void setSecret(String secret, String format) {
			this.secret = _convertSecret(secret, format);
		}

		/**
		 * 转换格式
		 * 
		 * @param secret
		 * @param format
		 */
		private static byte[] _convertSecret(String secret, String format) {
			// 秘钥由字符串转成二进制
			if ("hex".equals(format)) {
				// Malformed hex, such as an odd length, is rethrown as a RuntimeException. A
				// format other than hex, base64 or string, including null, reaches the final else
				// and throws as well.
				try {
					return Hex.decodeHex(secret.toCharArray());
				} catch (Exception e) {
					throw new RuntimeException("参数错误");
				}
			} else if ("base64".equals(format)) {
				return Base64.decodeBase64(secret.getBytes());
			} else if ("string".equals(format)) {
				return secret.getBytes();
			} else {
				throw new RuntimeException("参数错误");
			}
		}

		/**
		 * 核心算法
		 * 
		 * @param secret
		 * @param counter
		 */
		private static String _gen(byte[] secret, long counter) {
			// 二进制的数据(数字)转成二进制的数据(比特串)
			byte[] data = new byte[8];
			// Writes the counter as 8 bytes, most significant first; for example, counter 1
			// becomes seven zero bytes followed by 1. The >>> shift fills with zeros, so all 64
			// bits of a negative counter are kept.
			for (int i = 7; i >= 0; i--) {
				data[i] = (byte) (counter & 0xff);
				counter = counter >>> 8;
			}
			// HMAC加密
			byte[] hash = _hmacSHA1Encrypt(secret, data);

			// 动态截取
			int offset = hash[19] & 0xf;
			// The low 4 bits of the last of the 20 hash bytes give an offset from 0 to 15, so the
			// four bytes read always stay inside the hash. Masking the top byte with 0x7f keeps
			// the int non-negative.
			int bCode = (hash[offset] & 0x7f) << 24 | (hash[offset + 1] & 0xff) << 16 | (hash[offset + 2] & 0xff) << 8
					| (hash[offset + 3] & 0xff);
			// The remainder is between 0 and 999999, and %06d pads it to six digits; for example,
			// 42 becomes "000042".
			long code = bCode % 1000000;

			String result = String.format("%06d", code);
			return result;
		}

		/**
		 * 使用HMAC加密
		 * 
		 * @param encryptText
		 *            原始字符串，比特串
		 * @param encryptKey
		 *            秘钥，比特串
		 * @return 加密结果
		 */
		private static byte[] _hmacSHA1Encrypt(byte[] encryptKey, byte[] encryptText) {
			byte[] b = null;
			try {
				// Any failure, including a null or empty key rejected by SecretKeySpec, is
				// rethrown as a RuntimeException with the cause attached.
				Mac hmac = Mac.getInstance(MAC_NAME);
				SecretKeySpec ks = new SecretKeySpec(encryptKey, MAC_NAME);
				hmac.init(ks);
				b = hmac.doFinal(encryptText);
			} catch (Exception e) {
				throw new RuntimeException("hmacSHA1加密失败", e);
			}
			return b;
		}
	}

	/**
	 * 使用示例
	 * 
	 */
	public static void main(String[] args) {
		// HOTP 使用例子
		{
			HOTP hotp = new HOTP("123456", 0);

			System.out.println(hotp.gen());
			System.out.println();
			System.out.println(hotp.gen(1234));
			System.out.println(hotp.verify("263197", 1234));
			System.out.println();
		}

		// TOTP
		{
			// 秘钥123456，加上window=3，30秒一次的因子
			TOTP totp = new TOTP("123456", 3, 30);

			// 以毫秒为单位
			System.out.println(totp.gen(1614054214456L));
			System.out.println(totp.verify("330925", 1614054214456L));

			totp = new TOTP("helloworld", 3, 30);

			// 测试明文秘钥
			totp.setSecret("helloworld", "string");
			// 测试hex秘钥
			totp.setSecret("68f31e757ca8a78288f4", "hex");
			// 测试base64秘钥
			totp.setSecret("aGDgjW72h0NkJR==", "base64");

			// Each setSecret call replaces the previous key, so this gen and verify use only the
			// base64 key.
			System.out.println(totp.gen(1614054214456L));
			System.out.println(totp.verify("759440", 1614054214456L));
		}
	}
}
