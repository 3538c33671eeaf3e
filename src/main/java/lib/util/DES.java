/*
 * Encrypts and decrypts UTF-8 text with DES in CBC mode. cipher builds a Cipher for either
 * direction from the key text and the fixed IV; encryptDES Base64-encodes the cipher bytes without
 * line breaks, and decryptDES decodes and decrypts them. Both directions need the same key text.
 */
package lib.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding with an 8-byte key (the first 8 bytes of the key text) and the IV
 * 1,2,...,8; cipher text travels as standard Base64.
 */
public final class DES {
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};

    private DES() {
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // Bytes past the eighth are ignored and a shorter key leaves its remaining bytes 0, so
        // "abcdefgh" and "abcdefghXYZ" give the same key.
        byte[] k = new byte[8];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, k, 0, Math.min(8, given.length));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "DES"), new IvParameterSpec(IV));
        return cipher;
    }

    public static String encryptDES(String plain, String key) throws Exception {
        // PKCS5 padding rounds up to whole 8-byte blocks: 5 bytes of text give 8 cipher bytes,
        // which become 12 Base64 characters.
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return android.util.Base64.encodeToString(out, android.util.Base64.NO_WRAP);
    }

    public static String decryptDES(String encrypted, String key) throws Exception {
        // DEFAULT decoding also accepts line breaks, so it reads the NO_WRAP text that encryptDES
        // writes.
        byte[] in = android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT);
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
    }
}
