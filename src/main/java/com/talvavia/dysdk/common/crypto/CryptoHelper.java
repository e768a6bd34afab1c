/*
 * Adds string handling and empty-input guards around a Crypto algorithm that the wrapper delegates
 * to. The text helpers turn a String into UTF-8 bytes before encrypting and turn ciphertext back
 * into a String in one of two ways: encryptToText uses the platform default charset, while
 * encryptToString uses ISO-8859-1. Null or empty input returns an empty array or empty string
 * without reaching the algorithm, except in encrypt, which passes input straight through.
 */
package com.talvavia.dysdk.common.crypto;

import java.nio.charset.StandardCharsets;

public class CryptoHelper extends CryptoWrapper {

    public CryptoHelper(Crypto algorithm) {
        super(algorithm);
    }

    @Override
    public byte[] encrypt(byte[] source) {
        return super.encrypt(source);
    }

    public byte[] encryptString(String data) {
        if (data == null || data.length() == 0) {
            return new byte[0];
        }
        try {
            return super.encrypt(data.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    @Override
    public byte[] decrypt(byte[] source) {
        if (source == null || source.length == 0) {
            return new byte[0];
        }
        return super.decrypt(source);
    }

    // 对字符串执行加密运算，结果以字符串返回
    public String encryptToText(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }
        String result;
        try {
            byte[] encrypt = super.encrypt(data.getBytes("UTF-8"));
            result = new String(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public String encryptToString(byte[] data){
        if (data == null || data.length == 0) {
            return "";
        }
        // ISO-8859-1 maps each byte 0..255 to exactly one char, so the string length equals the
        // ciphertext length.
        return new String(super.encrypt(data), StandardCharsets.ISO_8859_1);
    }
    public String decryptToString(byte[] data){
        if (data == null || data.length == 0) {
            return "";
        }
        return new String(super.decrypt(data));
    }
}
