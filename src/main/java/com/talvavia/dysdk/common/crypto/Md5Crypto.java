/*
 * Computes an MD5 digest and returns it as lowercase hex text encoded to UTF-8 bytes, so a
 * successful call yields 32 bytes (16 digest bytes, two hex chars each); decrypt always throws
 * because a digest cannot be reversed.
 */
package com.talvavia.dysdk.common.crypto;

import com.talvavia.dysdk.common.utils.LogHelper;

import java.security.MessageDigest;

/**
 * MD5加密
 *
 */
public class Md5Crypto implements Crypto {

    private final String tag = Md5Crypto.class.getSimpleName();
    private final String algorithm = "MD5";

    public Md5Crypto() {
    }

    /**
     * MD5 加密
     *
     * @param source 原始数据
     * @return 加密后数据
     */
    @Override
    public byte[] encrypt(byte[] source) {
        // Null or empty input returns an empty array instead of the digest of nothing.
        if (source == null || source.length == 0) {
            return new byte[0];
        }
        byte[] result;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance(algorithm);
            md5.update(source);
            byte[] bytes = md5.digest();
            StringBuilder builder = new StringBuilder();
            String temp;
            for (byte b : bytes) {
                // Masking with 0xFF maps a negative byte into 0..255, e.g. -1 gives "ff" rather
                // than "ffffffff"; a one-digit result such as 0x0A giving "a" is padded to "0a"
                // below.
                temp = Integer.toHexString(b & 0xFF);
                if (temp.length() == 1) {
                    builder.append("0");
                }
                builder.append(temp);
            }
            result = builder.toString().getBytes("utf-8");
        } catch (Exception e) {
            LogHelper.w(tag, e);
            result = new byte[0];
        }
        return result;
    }

    /**
     * MD5不支持解密
     *
     * @param source 原始数据
     * @throws UnsupportedOperationException 总是抛出
     */
    @Override
    public byte[] decrypt(byte[] source) {
        throw new UnsupportedOperationException("不支持解密算法");
    }
}
