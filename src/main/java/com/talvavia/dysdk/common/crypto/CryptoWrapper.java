/*
 * Base decorator that forwards encrypt and decrypt to a required non-null Crypto held in delegate;
 * the private no-arg constructor leaves subclasses only the checked constructor.
 */
package com.talvavia.dysdk.common.crypto;

public abstract class CryptoWrapper implements Crypto {

    protected Crypto delegate;

    private CryptoWrapper(){}

    public CryptoWrapper(Crypto algorithm){
        if (algorithm == null){
            throw new NullPointerException("algorithm is null");
        }
        this.delegate = algorithm;
    }

    public byte[] encrypt(byte[] source){
        return this.delegate.encrypt(source);
    }

    public byte[] decrypt(byte[] source){
        return this.delegate.decrypt(source);
    }

}
