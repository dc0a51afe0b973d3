/*
 * Decrypts RSA data with a private key given as Base64 PKCS8 text, and handles ciphertext longer
 * than one RSA block.
 */
package com.welnevia.app.daoyou.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA解密
 */
public class RSAUtils {

    /**
     * 用私钥（Base64的PKCS8）分段解密，每段为密钥长度的字节数
     */
    public static byte[] decryptByPrivateKey2(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The block size is the modulus length in bytes, rounded up: a 2048-bit key gives 256 and
        // a 1024-bit key gives 128.
        int block = (key.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            // Each block is decrypted on its own with PKCS1 padding and the plaintexts are joined
            // in order. Empty input gives an empty array.
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }
}
