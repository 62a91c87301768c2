/*
 * Computes SHA-family digests of strings and renders them as lowercase hexadecimal text, two
 * characters per byte. encode and shaEncode both use SHA-1 (the standard JCA names "SHA1" and
 * "SHA" both select it) and differ in how they turn text into bytes and how they handle failure.
 * shaEnc256 and shaEnc512 share bytes2Hex for formatting. The three hex encoders produce identical
 * text for the same bytes, so digests from different methods compare equal when the input bytes
 * match. Each call takes a fresh MessageDigest, so no state is shared between calls.
 */
package com.tencent.zx.api.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15, which keeps the output lowercase.
     */
    private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytes2Hex(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff" instead
            // of "ffffffff"; one-digit results are padded, e.g. 10 gives "a" and then "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            ret += hex;
        }
        return ret;

    }

    /**
     * 返回的加密后的字符串
     * 
     * @param pPassword
     *            原始字符串
     * @return 加密后的密文
     */
    public static String encode(String pPassword) {
        if (pPassword == null) {
            return null;
        }
        // getBytes() uses the platform default charset, so non-ASCII text can hash differently
        // here than in shaEncode, which forces UTF-8.
        try {

            // 返回实现指定摘要算法的 MessageDigest 对象
            MessageDigest lAlgorithm = MessageDigest.getInstance("SHA1");
            // 使用指定的字节数组更新摘要
            lAlgorithm.update(pPassword.getBytes());
            // 通过执行诸如填充之类的最终操作完成哈希计算
            byte[] lByteData = lAlgorithm.digest();

            return getFormattedText(lByteData);

        } catch (Exception ex) {
            // Any failure, including an unknown algorithm name, surfaces as an unchecked
            // exception.
            throw new RuntimeException(ex);
        }
    }

    /**
     * 返回形式为数字跟字符串
     */
    private static String getFormattedText(byte[] bByte) {
        int len = bByte.length;
        StringBuilder buf = new StringBuilder(len * 2);
        // 把密文转换成十六进制的字符串形式
        for (int j = 0; j < len; j++) {
            // Shifting and then masking isolates the high nibble even for negative bytes: 0xA5
            // (-91) shifts to -6, and -6 & 0x0f is 10, giving "a"; the low nibble 5 then gives
            // "5".
            buf.append(hexDigits[(bByte[j] >> 4) & 0x0f]);
            buf.append(hexDigits[bByte[j] & 0x0f]);
        }
        return buf.toString();
    }

    /**
     * Demo entry point that prints each digest and its length: 40 characters for SHA-1, 64 for
     * SHA-256 and 128 for SHA-512.
     */
    public static void main(String[] args) throws Exception {
        String inputStr = "123456789 Hello 小笨蛋";
        System.out.println("原始：" + inputStr);
        System.out.println("SHA模式1：" + encode(inputStr));
        String key = shaEncode(inputStr);
        System.out.println("SHA模式2：" + key);
        System.out.println("长度：" + key.length());

        String key256 = shaEnc256(inputStr);
        System.out.println(key256);
        System.out.println("长度：" + key256.length());
        String key512 = shaEnc512(inputStr);
        System.out.println(key512);
        System.out.println("长度：" + key512.length());
    }

    /**
     * 使用SHA256算法对输入进行加密.加密后返回一个64位的16进制字符串
     */
    public static String shaEnc256(String input) {
        // This runs before the try, so a null input throws NullPointerException instead of
        // returning null; like encode, it uses the platform default charset.
        byte[] inputInBytes = input.getBytes();
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(inputInBytes);
            return bytes2Hex(sha256.digest());
        } catch (NoSuchAlgorithmException e) {
            // An unavailable algorithm yields null, so callers must check the result.
            return null;
        }
    }

    /**
     * 使用SHA512算法对输入进行加密.加密后返回一个128位的16进制字符串
     */
    public static String shaEnc512(String input) {
        byte[] inputInBytes = input.getBytes();
        try {
            MessageDigest sha512 = MessageDigest.getInstance("SHA-512");
            sha512.update(inputInBytes);
            return bytes2Hex(sha512.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Returns an empty string when the digest cannot be created, while the checked exception
     * declared by getBytes("UTF-8") passes out through the throws clause.
     */
    public static String shaEncode(String inStr) throws Exception {
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        byte[] byteArray = inStr.getBytes("UTF-8");
        byte[] md5Bytes = sha.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Same masking and padding as bytes2Hex: a val below 16 is a single hex digit, so the
            // leading "0" keeps two characters per byte.
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
