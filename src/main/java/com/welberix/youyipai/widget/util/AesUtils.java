/*
 * Provides AES in CBC mode. The encrypt methods take text or bytes with a caller-given key and IV
 * and return raw bytes, a Latin-1 string or Base64, while every decrypt method uses the built-in
 * KEY and IV. Key and IV strings are padded with spaces or cut to 16 characters and encoded as
 * UTF-8 before use. encrypt and decrypt catch every exception, print it and return null, so a
 * wrong key, bad padding or malformed input shows up as a null result.
 */
package com.welberix.youyipai.widget.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

//AES 加密的工具类
public class AesUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /**
     * 默认的 AES 加密密钥，不足 16 位补空格，超出截断
     */
    private static final String KEY = "YOUR_AES_KEY";

    /**
     * AES 算法的 CBC 模式需要填充向量
     */
    private static final String IV = "YOUR_AES_IV";

    /**
     * 构建密钥
     */
    private static SecretKeySpec buildKey(String key) {
        if (key == null) {
            key = "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(key);

        // For example "abc" becomes "abc" plus 13 spaces, and a 20-character key keeps its first
        // 16.
        while (sb.length() < 16) {
            sb.append(" ");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }

        byte[] data = null;
        try {
            // Padding counts characters, not bytes: a key with multi-byte characters yields more
            // than 16 bytes, init accepts only 16, 24 or 32, and otherwise the caller gets null.
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SecretKeySpec skeySpec = new SecretKeySpec(data, "AES");
        return skeySpec;
    }

    /**
     * 构建向量
     * A block cipher must have at least one iv buffer, even if uninitialized (no IV).
     */
    private static IvParameterSpec buildIv(String iv) {
        if (iv == null) {
            iv = "";
        }
        StringBuffer tmp = new StringBuffer(16);
        tmp.append(iv);
        {
            // Same rule as buildKey; CBC needs exactly 16 IV bytes, so multi-byte characters here
            // also make the call fail.
            while (tmp.length() < 16) {
                tmp.append(" ");
            }

            if (tmp.length() > 16) {
                tmp.setLength(16);
            }
        }

        byte[] data = null;
        try {
            data = tmp.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new IvParameterSpec(data);


    }

    /**
     * 加密
     *
     * @param cleartext 需要加密的字节
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] cleartext, String key, String iv) {
        try {
            SecretKeySpec skeySpec = buildKey(key);
            // A new Cipher is created per call; the padding rounds output up to the next multiple
            // of 16 bytes and always adds at least one byte, so 20 bytes encrypt to 32 and 16
            // bytes also to 32.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, buildIv(iv));
            byte[] result = cipher.doFinal(cleartext);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加密
     *
     * @param cleartext 需要加密的字节
     * @return 加密后的数据 String
     */
    public static String encryptToString(byte[] cleartext, String key, String iv) {
        byte[] result = encrypt(cleartext, key, iv);
        // ISO-8859-1 maps each byte to one character, so decryptText's getBytes with the same
        // charset restores the exact ciphertext.
        return new String(result, StandardCharsets.ISO_8859_1);
    }

    /**
     * 加密
     *
     * @param cleartext 需要加密的字节
     * @return 加密后的 base64 串
     */
    public static String encryptToBase64(byte[] cleartext, String key, String iv) {
        byte[] result = encrypt(cleartext, key, iv);
        // Base64.DEFAULT wraps long output into lines and ends with a newline; decoding with
        // DEFAULT accepts that form.
        return new String(Base64.encode(result, Base64.DEFAULT));
    }


    /**
     * 加密
     *
     * @param cleartextStr 需要加密的文字
     * @return 加密后的byte结果
     */
    public static byte[] encryptText(String cleartextStr, String key, String iv) {
        byte[] cleartext = null;
        try {
            // If this fails, cleartext stays null and encrypt's catch turns the failure into a
            // null result.
            cleartext = cleartextStr.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt(cleartext, key, iv);
    }

    /**
     * 加密
     *
     * @param cleartextStr 需要加密的文字
     * @return 加密后的字符串
     */
    public static String encryptTextToString(String cleartextStr, String key, String iv) {
        byte[] cleartext = null;
        try {
            cleartext = cleartextStr.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] result = encrypt(cleartext, key, iv);
        return new String(result, StandardCharsets.ISO_8859_1);
    }

    /**
     * 使用默认的 key 加密，并返回 base64 之后的数据
     */
    public static String encryptDefault(String cleartextStr) {
        byte[] cleartext = null;
        try {
            cleartext = cleartextStr.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pairs with decryptBase64 and decryptBase64ToString, which use the same built-in KEY and
        // IV.
        byte[] result = encrypt(cleartext, KEY, IV);
        return new String(Base64.encode(result, Base64.DEFAULT));
    }
    /**
     * 解密 - 用默认的 key
     *
     * @param encrypted 需要解密的数据
     * @return 解密后的字节
     */
    public static byte[] decrypt(byte[] encrypted) {
        try {
            SecretKeySpec skeySpec = buildKey(KEY);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, buildIv(IV));
            // A wrong key, changed bytes or a length that is not a multiple of 16 throws here and
            // ends as null.
            byte[] result = cipher.doFinal(encrypted);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param encryptedString 需要解密的文字 (每个字符一个字节，ISO-8859-1)
     * @return 返回的字节
     */
    public static byte[] decryptText(String encryptedString) {
        byte[] encrypted = null;
        try {
            encrypted = encryptedString.getBytes(StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt(encrypted);
    }

    /**
     * 解密
     *
     * @param base64 base64格式的数据，返回的结果，会先使用 base64 解码，然后再用默认的 key 去解密
     * @return 解密后的字节
     */
    public static byte[] decryptBase64(String base64) {
        byte[] encrypted = null;
        try {
            encrypted = Base64.decode(base64, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt(encrypted);
    }

    /**
     * 解密
     *
     * @param encrypted 需要解密的字节
     * @return 解密后的字符串
     */
    public static String decryptToString(byte[] encrypted) {
        byte[] result = decrypt(encrypted);
        // Decodes with the platform default charset, which is UTF-8 on Android, matching the UTF-8
        // used by the encrypt helpers.
        return result == null ? null : new String(result);
    }

    /**
     * 解密
     *
     * @param base64 base64格式的数据，返回的结果，会先使用 base64 解码，然后再用默认的 key 去解密
     * @return 解密后的字符串
     */
    public static String decryptBase64ToString(String base64) {
        // Unlike decryptBase64, malformed Base64 here throws IllegalArgumentException to the
        // caller instead of giving null.
        return decryptToString(Base64.decode(base64, Base64.DEFAULT));
    }
}
