/*
 * Decrypts 8-byte blocks with the TEA block cipher, using keys derived from a secret string that
 * the native "epub" library returns. A key is either the secret's own UTF-8 bytes (getDefaultKey,
 * cached) or a digest of a file name joined with the secret (keyFromString). Each key is read as
 * four little-endian ints. Data blocks pass through bytesToIntPair, the decryption rounds and
 * intsToBytes.
 */
package com.qq.reader.common.drm.teb;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.DigestUtil;

public class TeaTool {

    /**
     * Round count used by decryptDefault.
     */
    private static final int ROUND_COUNT = 16;
    public static int[] defaultKey = null;
    public static String teaKey = null;

    static {
        // Loaded in the static initializer so the native getTeaKey is bound before any key method
        // calls it.
        System.loadLibrary("epub");
    }

    /**
     * Reads only the first 8 bytes as two little-endian ints; a shorter array throws
     * BufferUnderflowException.
     */
    public static int[] bytesToIntPair(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new int[]{buffer.getInt(), buffer.getInt()};
    }

    public static byte[] decryptBlock(byte[] input, int roundCount, int[] key) {
        int[] intInput = bytesToIntPair(input);
        int v0 = intInput[0];
        int v1 = intInput[1];
        int k0 = key[0];
        int k1 = key[1];
        int k2 = key[2];
        int k3 = key[3];
        int DELTA = 0x9e3779b9;
        int sum;
        // The starting sum is roundCount * DELTA wrapped to 32 bits; the two constants are that
        // product precomputed, e.g. 16 * 0x9e3779b9 = 0x9e3779b90, whose low 32 bits are
        // 0xe3779b90.
        if (roundCount == 32) {
            sum = 0xc6ef3720;
        } else if (roundCount == 16) {
            sum = 0xe3779b90;
        } else {
            sum = roundCount * DELTA;
        }
        for (int i = 0; i < roundCount; i++) {
            // Since + binds tighter than ^, this is ((v0<<4)+k2) ^ (v0+sum) ^ ((v0>>5)+k3); v1 is
            // undone before v0 to reverse the encryption order.
            v1 -= (v0 << 4) + k2 ^ v0 + sum ^ (v0 >> 5) + k3;
            v0 -= (v1 << 4) + k0 ^ v1 + sum ^ (v1 >> 5) + k1;
            sum -= DELTA;
        }

        intInput[0] = v0;
        intInput[1] = v1;
        byte[] output = intsToBytes(intInput);
        return output;
    }

    public static byte[] decryptDefault(byte[] input, int[] key) {
        return decryptBlock(input, ROUND_COUNT, key);
    }

    /**
     * @return 适用于decryptDefault的密钥 int[]
     */
    public static int[] keyFromString(String fileName) {
        // The secret is fetched from native code once and shared with getDefaultKey.
        if (null == teaKey) {
            teaKey = getTeaKey();
        }
        byte[] key = null;
        try {
            fileName = fileName + teaKey;
            key = fileName.getBytes("utf-8");
            key = DigestUtil.digest(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // bytesToKey needs at least 16 digest bytes.
        return bytesToKey(key);
    }

    public static int[] getDefaultKey() {
        if (null == teaKey) {
            teaKey = getTeaKey();
        }
        // Built once; later changes to teaKey do not affect the cached key.
        if (null == defaultKey) {
            byte[] key = null;
            try {
                key = teaKey.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            defaultKey = bytesToKey(key);
        }
        return defaultKey;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static byte[] intsToBytes(int[] ints) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(ints[0]);
        buffer.putInt(ints[1]);
        return buffer.array();
    }

    /**
     * Consumes the first 16 bytes as four little-endian ints; fewer bytes throw
     * BufferUnderflowException.
     */
    public static int[] bytesToKey(byte[] input) {
        ByteBuffer buffer = ByteBuffer.wrap(input);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int[] ret = new int[4];
        for (int i = 0; i < 4; i++) {
            ret[i] = buffer.getInt();
        }
        return ret;
    }

    private static native String getTeaKey();
}
