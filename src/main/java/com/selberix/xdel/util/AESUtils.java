/*
 * Encrypts and decrypts strings with a password through the AESCrypt library, falling back to the
 * shared defaultSeed when no seed is given, and converts between byte arrays and uppercase hex
 * strings. The one-argument encrypt and decrypt delegate to the two-argument forms. A failure in
 * either direction surfaces only as a null return and a printed stack trace.
 */
package com.selberix.xdel.util;

import android.os.Build;

import com.scottyab.aescrypt.AESCrypt;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils{

    /**
     * Public and non-final, so any caller can reassign it; the one-argument encrypt and decrypt
     * read its current value on each call.
     */
    public static String defaultSeed = "YOUR_AES_SEED";

    /**
     * 解密
     *
     * @param encryptText
     * @return
     */
    public static String decrypt(String encryptText) {
        // Uses whatever defaultSeed holds at call time; text encrypted under one value decrypts
        // only while the same value is set.
        return decrypt(encryptText,defaultSeed);
    }

    /**
     * 解密
     *
     * @param encryptText
     * @return
     */
    public static String decrypt(String encryptText,String seed) {
        String desText = null;
        // A null text or null seed skips AESCrypt entirely and returns null.
        if( encryptText !=  null &&  seed != null ) {
            //用AESCrypt类解密
            try {
                // The seed is passed as AESCrypt's password and the text as the message; any
                // exception it throws is caught, so wrong keys and malformed input also end as
                // null.
                desText = AESCrypt.decrypt(seed, encryptText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return desText;
    }

    /**
     * 加密
     *
     * @param clearText
     * @return
     */
    public static String encrypt(String clearText) {
        // Uses the current defaultSeed, so it pairs only with a decrypt made under the same seed.
        return encrypt(clearText,defaultSeed);
    }

    /**
     * 加密
     *
     * @param clearText
     * @return
     */
    public static String encrypt(String clearText,String seed) {

        String encryptedD = null;
        // Null input or seed returns null rather than throwing, and so does any exception from
        // AESCrypt.
        if( clearText!=null && seed != null ) {
            //使用AESCrpt类加密
            try {
                encryptedD = AESCrypt.encrypt(seed, clearText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptedD;
    }

    /**
     * 加解密
     * @param raw
     * @param clear
     * @return
     * @throws Exception
     */
    private static byte[] decrypt(byte[] raw, byte[] clear) throws
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    /**
     * 加解密
     * @param raw
     * @param encrypted
     * @return
     * @throws Exception
     */
    private static byte[] encrypt(final byte[] raw, final byte[] encrypted) throws
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * 组成密钥
     * @param seed
     * @return
     * @throws Exception
     */
    private static byte[] getKey(byte[] seed) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        SecureRandom sr = new SecureRandom();
        byte salt[] = new byte[16];
        sr.nextBytes(salt);
        int iterationCount = 1000;
        int keyLength = 128;
        PBEKeySpec keySpec = new PBEKeySpec(defaultSeed.toCharArray(), salt, iterationCount,
                keyLength);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(
                "PBKDF2WithHmacSHA1");
        byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();

        SecretKey key = new SecretKeySpec(keyBytes, "AES");
        return key.getEncoded();
    }

    /**
     * 取原始密钥
     * @param seed
     * @return
     * @throws Exception
     */
    private static byte[] getRawKey(byte[] seed) throws NoSuchAlgorithmException,
            NoSuchProviderException,InvalidKeySpecException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");

        // API 23 以上改用 PBKDF2 派生密钥
        if (android.os.Build.VERSION.SDK_INT > 23) {
            return  getKey(seed);
        }else {
            SecureRandom sr = null;
            // android 4.2以后
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            } else {
                sr = SecureRandom.getInstance("SHA1PRNG");
            }
            sr.setSeed(seed);
            kgen.init(128, sr);
            SecretKey skey = kgen.generateKey();
            byte[] raw = skey.getEncoded();
            return raw;
        }
    }

    /**
     * 转化二进制
     * @param hexString
     * @return
     */
    public static byte[] toByte(String hexString) {
        // Two hex characters make one byte, so for an odd-length string the final character is
        // dropped; for example "ABC" gives length 1 and only "AB" is parsed.
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        return result;
    }

    /**
     * 转字符串
     * @param buf
     * @return
     */
    public static String toHex(byte[] buf) {
        // A null array yields an empty string, not null.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    /**
     * Index n gives the uppercase hex digit for n in 0 to 15, so toHex output is uppercase.
     */
    private final static String HEX = "0123456789ABCDEF";

    /**
     * 追加
     * @param sb
     * @param b
     */
    private static void appendHex(StringBuffer sb, byte b) {
        // The mask after the shift removes sign extension. For example, byte 0xA5 (-91): -91>>4 is
        // -6, and -6&0x0f is 10, giving 'A'; -91&0x0f is 5, giving '5'.
        sb.append(HEX.charAt((b>>4)&0x0f)).append(HEX.charAt(b&0x0f));
    }
}
