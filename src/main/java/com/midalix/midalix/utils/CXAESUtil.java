/*
 * Symmetric helpers that turn a UTF-8 string into uppercase hex of its AES/CBC/PKCS5Padding
 * ciphertext, and turn that hex back into the string. Both sides build the key the same way and
 * use a zero-filled IV one block long, so the same key and text always give the same hex.
 */
package com.midalix.midalix.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CXAESUtil {

    //加密
    public static String encryptToHex(String key, String content) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // A null or empty key or content yields an empty string instead of an exception.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
            return "";
        }

        // Short keys are right-padded with '0', e.g. "abc" becomes "abc" plus thirteen zeros;
        // longer keys are kept, and their byte length must be 16, 24 or 32 or init throws
        // InvalidKeyException.
        while (key.length() < 16) {
            key += "0";
        }
        byte[] raw = key.getBytes();
        byte[] input = content.getBytes("utf-8");


        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));

        byte[] encrypted = cipher.doFinal(input);


        if (encrypted != null) {
            String HEX = "0123456789ABCDEF";
            StringBuffer stringBuffer = new StringBuffer(encrypted.length * 2);
            for (int i = 0; i < encrypted.length; i++) {
                // Each byte becomes two digits, high nibble first; masking with 0x0f drops sign
                // extension, so byte -1 gives "FF".
                stringBuffer.append(HEX.charAt((encrypted[i] >> 4) & 0x0f)).append(HEX.charAt(encrypted[i] & 0x0f));
            }
            return stringBuffer.toString();
        } else {
            return "";
        }
    }

    //解密 16进制的加密字符串
    public static String decryptFromHex(String key, String sSrc) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(sSrc)) {
            return "";
        }

        while (key.length() < 16) {
            key += "0";
        }
        byte[] raw = key.getBytes();
        int size = sSrc.length();
        // Two hex digits make one byte: "FF" parses to 255, and byteValue wraps it to -1; a
        // trailing odd digit is dropped by size/2.
        byte[] encrypted = new byte[size/2];
        for (int i = 0; i < encrypted.length; i++) {
            String tempHex = sSrc.substring(2 * i, 2 * i + 2);
            byte tempByte = Integer.valueOf(tempHex, 16).byteValue();
            encrypted[i] = tempByte;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] original = cipher.doFinal(encrypted);
        String originalString = new String(original, "utf-8");

        return originalString;
    }
}
