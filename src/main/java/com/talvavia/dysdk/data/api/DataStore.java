package com.talvavia.dysdk.data.api;

/**
 * Combines the account, cookie, binary, primitive and map store operations.
 *
 */
public interface DataStore extends AccountStore, CookieStore, BinaryStore, PrimitiveStore, MapStore {

}
