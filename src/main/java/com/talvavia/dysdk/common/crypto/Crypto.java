package com.talvavia.dysdk.common.crypto;

/**
 * 算法接口
 */
public interface Crypto {

    /**
     * 加密
     * @param source 原始数据
     * @return 加密
     */
    byte[] encrypt(byte[]source);

    /**
     * 解密
     * @param source 加密数据
     * @return 原始数据
     */
    byte[]decrypt(byte[]source);
}
