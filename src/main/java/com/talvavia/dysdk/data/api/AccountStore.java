package com.talvavia.dysdk.data.api;

import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;

import java.util.List;

/**
 * This interface defines the operations on the saved accounts. Each account belongs to a platform.
 */
public interface AccountStore {

    /**
     * Implementations identify an account by its platform id together with its uid, not by uid
     * alone.
     */
    long saveAccount(AccountEntity account);

    List<AccountEntity> getAllAccounts();

    List<AccountEntity> getAccountsByPlatform(Platform platform);

    int removeAccount(AccountEntity account);

    AccountEntity getPrimaryAccount();

    /**
     * A null platform means the primary account is chosen across all platforms.
     */
    AccountEntity getPrimaryAccount(Platform platform);

    int updateAccountFlag(AccountEntity account);

    int updateAccountDetails(AccountEntity account);
}
