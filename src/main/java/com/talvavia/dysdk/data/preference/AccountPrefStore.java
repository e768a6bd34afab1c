/*
 * Each account is stored as one JSON string in a single preference string set and is identified by
 * its platform id plus uid. Save, remove and both update methods load the full list, change the
 * matching entry in memory and commit the complete set again. They return 0 when the commit
 * succeeds and -1 for a null account, an empty uid, a failed commit, or (except for save, which
 * appends) no matching account. Reads parse every entry, skip those that do not parse, and filter
 * by platform in memory. The primary account is the one with the latest login time.
 */
package com.talvavia.dysdk.data.preference;

import android.content.Context;

import com.talvavia.dysdk.data.api.AccountStore;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class stores account data into SharedPreference as a set of JSON strings, one per account.
 * Each change reads all accounts, modifies them and writes the whole set back.
 */
public class AccountPrefStore extends PrefsStore implements AccountStore {

    public AccountPrefStore(Context context) {
        super(context);
    }

    /**
     * The only key this store writes; every account lives in the one set under it.
     */
    private final String accountsKey = "sharepre_accounts";

    @Override
    public long saveAccount(AccountEntity account) {
        long result = -1;
        // A null uid throws NullPointerException here rather than returning -1.
        if (account == null || account.getUid().isEmpty()) {
            return result;
        }
        List<AccountEntity> accounts = getAllAccounts();
        boolean find = false;
        for (AccountEntity stored : accounts) {
            // The break right after remove and add ends the for-each loop before its iterator
            // advances again, which avoids a ConcurrentModificationException.
            if (stored.getPlatformId() == account.getPlatformId() && stored.getUid().equals(account.getUid())) {
                find = true;
                accounts.remove(stored);
                // The argument replaces the stored entry whole, so fields it leaves unset
                // overwrite the stored values.
                accounts.add(account);
                break;
            }
        }
        if (!find) {
            accounts.add(account);
        }
        // A set of JSON strings: two accounts with identical JSON end up as one entry, and list
        // order is not kept across saves.
        Set<String> accountSet = new HashSet<>();
        for (AccountEntity stored : accounts) {
            accountSet.add(stored.toJson());
        }
        boolean success = putStringSet(accountsKey, accountSet);
        if (success) {
            // 0 signals success; it is not a row id.
            result = 0;
        }
        return result;
    }

    @Override
    public List<AccountEntity> getAllAccounts() {
        List<AccountEntity> accountList = new ArrayList<>();
        // A missing key yields an empty set, so an empty list rather than null comes back. The
        // returned set is only read, as SharedPreferences requires.
        Set<String> accountSet = getStringSet(accountsKey, new HashSet<String>());
        for (String jsonStr : accountSet) {
            // Entries that parseJson cannot turn into an account are skipped silently.
            AccountEntity account = new AccountEntity().parseJson(jsonStr);
            if (account != null) {
                accountList.add(account);
            }
        }
        return accountList;
    }

    @Override
    public List<AccountEntity> getAccountsByPlatform(Platform platform) {
        List<AccountEntity> accountList = new ArrayList<>();
        List<AccountEntity> all = getAllAccounts();
        // A null platform means no filter, and the unfiltered list is returned.
        if (null == platform) {
            return all;
        }
        for (AccountEntity account : all) {
            if (account.getPlatformId() == platform.getId()) {
                accountList.add(account);
            }
        }
        return accountList;
    }

    @Override
    public int removeAccount(AccountEntity account) {
        int result = -1;
        if (account == null || account.getUid().isEmpty()) {
            return result;
        }
        List<AccountEntity> accounts = getAllAccounts();
        boolean find = false;
        for (AccountEntity stored : accounts) {
            if (stored.getPlatformId() == account.getPlatformId() && stored.getUid().equals(account.getUid())) {
                find = true;
                // As in saveAccount, break follows remove so the iterator is not used after the
                // list changes.
                accounts.remove(stored);
                break;
            }
        }
        // With no match nothing is written and -1 is returned.
        if (find) {
            Set<String> accountSet = new HashSet<>();
            for (AccountEntity stored : accounts) {
                accountSet.add(stored.toJson());
            }
            if (putStringSet(accountsKey, accountSet)) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public AccountEntity getPrimaryAccount() {
        return getPrimaryAccount(null);
    }

    @Override
    public AccountEntity getPrimaryAccount(Platform platform) {
        AccountEntity account = null;
        List<AccountEntity> all = getAccountsByPlatform(platform);

        // Sorted newest login first. Times 100, 300 and 200 give the account with 300. Among equal
        // times the sort keeps list order, and list order comes from the set's iteration order.
        if (all.size() > 1) {
            Collections.sort(all, new AccountLastLoginComparator(this));
            account = all.get(0);
        } else {
            // No accounts gives null; a single account is returned without sorting.
            account = all.size() == 0 ? null : all.get(0);
        }

        return account;
    }

    @Override
    public int updateAccountFlag(AccountEntity account) {
        int result = -1;
        if (account == null || account.getUid().isEmpty()) {
            return result;
        }
        List<AccountEntity> accounts = getAllAccounts();
        boolean find = false;
        for (AccountEntity stored : accounts) {
            if (stored.getPlatformId() == account.getPlatformId() && stored.getUid().equals(account.getUid())) {
                find = true;
                // Only the password is copied from the argument; every other stored field stays as
                // it was.
                stored.setPassword(account.getPassword());
                break;
            }
        }
        if (find) {
            Set<String> accountSet = new HashSet<>();
            for (AccountEntity stored : accounts) {
                accountSet.add(stored.toJson());
            }
            if (putStringSet(accountsKey, accountSet)) {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int updateAccountDetails(AccountEntity account) {
        int result = -1;
        if (account == null || account.getUid().isEmpty()) {
            return result;
        }
        List<AccountEntity> accounts = getAllAccounts();
        boolean find = false;
        for (AccountEntity stored : accounts) {
            if (stored.getPlatformId() == account.getPlatformId()
                    && stored.getUid().equals(account.getUid())) {
                find = true;
                // Only the remember-password and auto-login flags are copied; other stored fields,
                // including the password, are kept.
                stored.setRememberPassword(account.isRememberPassword());
                stored.setAutoLogin(account.isAutoLogin());
                break;
            }
        }
        if (find) {
            Set<String> accountSet = new HashSet<>();
            for (AccountEntity stored : accounts) {
                accountSet.add(stored.toJson());
            }
            if (putStringSet(accountsKey, accountSet)) {
                result = 0;
            }
        }
        return result;
    }
}
