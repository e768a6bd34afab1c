/*
 * Keeps accounts in two places, a database store and a preference-backed store, and serves all
 * other data (cookies, primitives, bytes, maps) from the preference store alone. Account writes
 * reach the database only while external storage write permission is granted, but always reach the
 * preferences, whose result is returned. Account reads use only the preferences without that
 * permission. With it, getAccountsByPlatform copies missing or newer preference entries into the
 * database, and getPrimaryAccount returns whichever copy has the later login time. The permission
 * is checked on every call, so the path taken can change while the object lives.
 */
package com.talvavia.dysdk.data;

import android.Manifest;
import android.content.Context;

import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.data.database.DatabaseStore;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.data.entity.CookieEntity;
import com.talvavia.dysdk.data.preference.DataStoreImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DataManagerImpl implements DataStore {
    private DatabaseStore accountDb;
    private DataStoreImpl prefStore;
    private Context context;

    private DataManagerImpl() {
    }

    public DataManagerImpl(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        this.accountDb = new DatabaseStore(context);
        this.prefStore = new DataStoreImpl(context);
        // Only the application context is kept, so this object never holds on to an Activity
        // passed in by the caller.
        this.context = context.getApplicationContext();
    }

    /**
     * Checked on each call rather than cached, because the user can grant or revoke the permission
     * at runtime.
     */
    private boolean hasStoragePermission() {
        return PermissionUtils.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public long saveAccount(AccountEntity account) {
        // The database result is dropped, so the caller sees only the preference result; a
        // database failure is not reported.
        if (hasStoragePermission()) {
            accountDb.saveAccount(account);
        }
        return prefStore.saveAccount(account);
    }

    @Override
    public List<AccountEntity> getAllAccounts() {
        // A null platform reaches AccountPrefStore, which treats it as no filter and returns
        // accounts of every platform.
        return getAccountsByPlatform(null);
    }

    @Override
    public List<AccountEntity> getAccountsByPlatform(Platform platform) {
        // Without the permission the database is never read or written, not even to seed it.
        if (!hasStoragePermission()) {
            return prefStore.getAccountsByPlatform(platform);
        }
        List<AccountEntity> accounts = accountDb.getAccountsByPlatform(platform);
        List<AccountEntity> returnAccounts = new ArrayList<AccountEntity>();
        returnAccounts.addAll(accounts);
        // An empty database is seeded from the preferences, and the preference list itself is
        // returned rather than re-read. For example, with no rows and 2 preference accounts, both
        // are saved and those 2 objects are returned.
        if (accounts.size() == 0) {
            List<AccountEntity> rawAccounts = prefStore.getAccountsByPlatform(platform);
            for (AccountEntity account : rawAccounts) {
                accountDb.saveAccount(account);
            }
            returnAccounts = rawAccounts;
        } else {
            List<AccountEntity> rawAccounts = prefStore.getAccountsByPlatform(platform);
            // With no preference accounts, the copy of the database list is returned unchanged.
            if (rawAccounts.size() != 0) {
                // Copy accounts that are missing from the database or newer in the preferences
                for (AccountEntity rawAccount : rawAccounts) {
                    // Preference entries with a last login time of 0 are never copied into the
                    // database.
                    if (rawAccount.getLastLoginTime() == 0) {
                        continue;
                    }
                    boolean contain = false;
                    for (AccountEntity account : accounts) {
                        // Accounts match on platform id plus uid; uid is compared with equals, so
                        // a preference entry with a null uid throws here.
                        if (rawAccount.getPlatformId() == account.getPlatformId() && rawAccount.getUid().equals
                                (account.getUid())) {
                            contain = true;
                            // Only a strictly newer preference copy overwrites. Preference time
                            // 200 against database time 100 is saved; equal times leave the
                            // database row alone.
                            if (rawAccount.getLastLoginTime() > account.getLastLoginTime()) {
                                accountDb.saveAccount(rawAccount);
                            }
                        }
                    }
                    // A preference account with no matching row is inserted.
                    if (!contain) {
                        accountDb.saveAccount(rawAccount);
                    }
                }
                // The database is read again so that the result reflects the writes above; this
                // happens even when nothing was written.
                returnAccounts = accountDb.getAccountsByPlatform(platform);
            }
        }
        return returnAccounts;
    }

    /**
     * This and every other non-account method hand their arguments straight to prefStore; the
     * database plays no part in them.
     */
    @Override
    public void setFloat(float value) {
        prefStore.setFloat(value);
    }

    @Override
    public void setInt(int value) {
        prefStore.setInt(value);
    }

    @Override
    public boolean saveCookie(CookieEntity cookie) {
        return prefStore.saveCookie(cookie);
    }

    @Override
    public boolean removeCookie(String key) {
        return prefStore.removeCookie(key);
    }

    @Override
    public boolean putBytes(String key, byte[] values) {
        return prefStore.putBytes(key, values);
    }

    @Override
    public boolean putMap(Map<String, String> value) {
        return prefStore.putMap(value);
    }

    @Override
    public float getFloat(float defaultValue) {
        return prefStore.getFloat(defaultValue);
    }

    @Override
    public int getInt(int defaultValue) {
        return prefStore.getInt(defaultValue);
    }

    @Override
    public int removeAccount(AccountEntity account) {
        // Same order as saveAccount: database first when permitted, then the preference result is
        // returned.
        if (hasStoragePermission()) {
            accountDb.removeAccount(account);
        }
        return prefStore.removeAccount(account);
    }

    @Override
    public AccountEntity getPrimaryAccount() {
        return getPrimaryAccount(null);
    }

    @Override
    public AccountEntity getPrimaryAccount(Platform platform) {
        // The preferences are read first, whether or not the permission is granted.
        AccountEntity account = prefStore.getPrimaryAccount(platform);
        if (!hasStoragePermission()) {
            return account;
        }
        AccountEntity accountInDb = accountDb.getPrimaryAccount(platform);
        if (account == null) {
            return accountInDb;
        }
        if (accountInDb == null) {
            return account;
        }
        // When the login times are equal the database copy wins. For example, 300 against 300
        // returns accountInDb.
        if (account.getLastLoginTime() > accountInDb.getLastLoginTime()) {
            return account;
        }
        return accountInDb;
    }

    @Override
    public HashSet<String> getCookiesFor(String url) {
        return prefStore.getCookiesFor(url);
    }

    @Override
    public boolean replaceMap(Map<String, String> value) {
        return prefStore.replaceMap(value);
    }

    @Override
    public int updateAccountFlag(AccountEntity account) {
        if (hasStoragePermission()) {
            accountDb.updateAccountFlag(account);
        }
        return prefStore.updateAccountFlag(account);
    }

    @Override
    public List<CookieEntity> getAllCookies() {
        return prefStore.getAllCookies();
    }

    @Override
    public void storeFloat(float value) {
        prefStore.storeFloat(value);
    }

    @Override
    public void storeInt(int value) {
        prefStore.storeInt(value);
    }

    @Override
    public boolean removeBytes(String key) {
        return prefStore.removeBytes(key);
    }

    @Override
    public float loadFloat(float defaultValue) {
        return prefStore.loadFloat(defaultValue);
    }

    @Override
    public int loadInt(int defaultValue) {
        return prefStore.loadInt(defaultValue);
    }

    @Override
    public int updateAccountDetails(AccountEntity account) {
        if (hasStoragePermission()) {
            accountDb.updateAccountDetails(account);
        }
        return prefStore.updateAccountDetails(account);
    }

    @Override
    public List<Map<String, String>> getMaps() {
        return prefStore.getMaps();
    }

    @Override
    public byte[] getBytes(String key) {
        return prefStore.getBytes(key);
    }
}
