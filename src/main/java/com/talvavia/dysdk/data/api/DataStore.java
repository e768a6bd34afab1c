package com.talvavia.dysdk.data.api;

import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;

import java.util.List;
import java.util.Map;

/**
 * Combines the account, cookie, binary, primitive and map store operations.
 *
 */
public interface DataStore extends AccountStore, CookieStore, BinaryStore, PrimitiveStore, MapStore {

    /**
     * The names the login and pay screens use, each handed on to the store operation of the same
     * job.
     */
    default List<AccountEntity> getAccounts(Platform platform) {
        return getAccountsByPlatform(platform);
    }

    default AccountEntity getLastAccount() {
        return getPrimaryAccount();
    }

    default int deleteAccount(AccountEntity account) {
        return removeAccount(account);
    }

    default boolean saveOrderData(Map<String, String> order) {
        return putMap(order);
    }
}
