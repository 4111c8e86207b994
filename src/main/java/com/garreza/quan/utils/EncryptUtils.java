package com.garreza.quan.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptUtils {
    /**
     * Largest plain block a 1024-bit key takes with PKCS#1 padding.
     */
    private static final int RSA_BLOCK = 117;

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte unsigned, so %02x always gives two digits. For example,
                // -1 gives "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as MD5 being unavailable, comes out unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Encrypts data with the X.509 Base64 public key (RSA/ECB/PKCS1Padding, 117-byte blocks) and
     * returns the joined cipher blocks as Base64 without line breaks.
     */
    public static String rsa(String data, String base64PublicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // For example, 300 bytes are split into blocks of 117, 117 and 66, giving three
            // 128-byte cipher blocks with a 1024-bit key. Empty data makes no block and returns
            // "".
            for (int offset = 0; offset < plain.length; offset += RSA_BLOCK) {
                // doFinal resets the cipher, so the same instance encrypts each block.
                out.write(cipher.doFinal(plain, offset, Math.min(RSA_BLOCK, plain.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
