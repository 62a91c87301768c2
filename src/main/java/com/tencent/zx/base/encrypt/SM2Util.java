/*
 * Wraps hutool's SM2 for string round trips. Keys arrive Base64-encoded and are decoded to raw
 * bytes, ciphertext is exchanged as a BCD string, and decrypted bytes are read back as UTF-8.
 */
package com.tencent.zx.base.encrypt;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

public class SM2Util {

    /**
     * 国密解密
     *
     * @param ciphertext   需要解密的BCD格式密文信息
     * @param privkeyStrBase64 私钥
     */
    public static String decryptBase64Str(String ciphertext, String privkeyStrBase64) {
        byte[] privkeyByte = Base64.decode(privkeyStrBase64);
        // Builds an instance holding only the private key; the public key slot is null.
        SM2 sm2 = SmUtil.sm2(privkeyByte,null);
        byte[] decrypt = sm2.decryptFromBcd(ciphertext, KeyType.PrivateKey);
        return StrUtil.utf8Str(decrypt);
    }

    /**
     * 国密加密
     *
     * @param inputstr         需要加密的原文
     * @param pubkeyStrBase64  公钥
     */
    public static String encryptToBase64(String inputstr, String pubkeyStrBase64) {
        byte[] pubkeyByte = Base64.decode(pubkeyStrBase64);

        // Holds only the public key, so this instance serves encryption alone, and the returned
        // text is the BCD output of encryptBcd.
        SM2 sm2 = SmUtil.sm2(null,pubkeyByte);
        return sm2.encryptBcd(inputstr, KeyType.PublicKey);
    }
}
