/*
 * Stores, removes and reads back byte arrays by string key.
 */
package com.talvavia.dysdk.data.api;

public interface BinaryStore {
    boolean putBytes(String key, byte[] values);

    boolean removeBytes(String key);

    byte[] getBytes(String key);

}
