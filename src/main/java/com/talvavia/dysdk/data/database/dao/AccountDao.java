/*
 * Keeps AccountEntity rows in the "account" table, using the shared handles that BaseDao obtains
 * from DatabaseManager. Each method acquires a read or write handle, runs a single replace, query,
 * delete or update, and releases the handle in finally, so the manager's counter returns to its
 * earlier value even when SQL throws. Failures are logged and become -1, an empty list or null.
 * Writes select rows by uid, and reads sort by last_login_time descending, optionally filtered by
 * platform_id.
 */
package com.talvavia.dysdk.data.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.api.AccountStore;
import com.talvavia.dysdk.data.database.DatabaseManager;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户管理的方法实现
 */
public class AccountDao extends BaseDao implements AccountStore {

    private final String tag = AccountDao.class.getSimpleName();

    public AccountDao(Context context, DatabaseManager dbManager) {
        super(context, dbManager);
    }

    @Override
    public long saveAccount(AccountEntity entity) {
        ContentValues values = entity == null ? null : entity.toContentValues();
        // trim() makes a whitespace-only uid such as "  " count as missing, and the check runs
        // before any handle is taken, so no release is needed on this path.
        if (entity == null || entity.getUid() == null || entity.getUid().trim().isEmpty() || values == null){
            return -1;
        }
        long rst = -1;
        try {
            // SQLiteDatabase.replace performs INSERT OR REPLACE, so a row that conflicts on a
            // unique constraint is replaced. It returns the new row id, or -1 on error.
            rst = getWriteDb().replace("account", null, values);
        } catch (Exception e){
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDb();
        }
        return rst;
    }

    @Override
    public List<AccountEntity> getAllAccounts() {
        return getAccountsByPlatform(null);
    }

    @Override
    public List<AccountEntity> getAccountsByPlatform(Platform platform) {
        List<AccountEntity> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Selection arguments must be strings, so the platform id is concatenated, for example
            // id 3 becomes "3".
            cursor = platform == null ? getReadDb().query("account", null, null, null, null, null, "last_login_time DESC")
                    : getReadDb().query("account", null, "platform_id=?", new String[]{""+platform.getId()}, null, null, "last_login_time DESC");
            if (cursor != null) {
                // On an empty cursor, moveToFirst leaves the position after the last row, so the
                // loop body never runs and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    AccountEntity entity = new AccountEntity();
                    // Rows that loadFromCursor rejects are skipped, and the scan continues with
                    // the next row.
                    if (entity.loadFromCursor(cursor)) {
                        list.add(entity);
                    }
                    cursor.moveToNext();
                }
            }
        }catch (Exception e) {
            LogHelper.w(tag, e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            releaseReadDb();
        }
        return list;
    }

    @Override
    public int removeAccount(AccountEntity entity) {
        if (entity == null || entity.getUid() == null || entity.getUid().trim().isEmpty()){
            return -1;
        }
        int rst = -1;
        try {
            rst = getWriteDb().delete("account", "uid = ? ", new String[]{entity.getUid()});
        } catch (Exception e){
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDb();
        }
        return rst;
    }

    @Override
    public AccountEntity getPrimaryAccount() {
        return getPrimaryAccount(null);
    }

    @Override
    public AccountEntity getPrimaryAccount(Platform platform) {
        AccountEntity rst = null;
        Cursor cursor = null;
        try {
            cursor = platform == null ? getReadDb().query("account", null, null, null, null, null, "last_login_time DESC") :
                    getReadDb().query("account", null, "platform_id=?", new String[]{"" + platform.getId()}, null, null, "last_login_time DESC");
            // Only the first row, the latest login, is read. If it fails to load, null is returned
            // instead of a partial entity.
            if (cursor != null && cursor.moveToFirst()){
                rst = new AccountEntity();
                if (rst.loadFromCursor(cursor)){
                    // The finally block still runs after this return, so the cursor is closed and
                    // the read handle is released.
                    return rst;
                }
                return null;
            }
        } catch (Exception e){
            LogHelper.w(tag, e);
            rst = null;
        } finally {
            if (cursor != null){
                cursor.close();
            }
            releaseReadDb();
        }
        return rst;

    }

    @Override
    public int updateAccountFlag(AccountEntity entity) {
        if (entity == null || entity.getUid() == null || entity.getUid().trim().isEmpty()){
            return -1;
        }
        int code = -1;
        try {
            ContentValues values = new ContentValues();
            // Affects zero rows when no record has this uid, and that 0 is returned as is.
            values.put("password", entity.getEncryptedPassword());
            code = getWriteDb().update("account", values, "uid = ?", new String[]{entity.getUid()});
        } catch (Exception e){
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDb();
        }
        return code;
    }

    @Override
    public int updateAccountDetails(AccountEntity entity) {
        if (entity == null || entity.getUid() == null || entity.getUid().trim().isEmpty()){
            return -1;
        }
        int code = -1;
        try {
            ContentValues values = new ContentValues();
            // Booleans are stored as the integers 1 and 0.
            values.put("remind_psw", entity.isRememberPassword() ? 1 : 0);
            values.put("auto_login", entity.isAutoLogin() ? 1 : 0);
            code = getWriteDb().update("account", values, "uid = ?", new String[]{entity.getUid()});
        } catch (Exception e){
            LogHelper.w(tag, e);
        } finally {
            releaseWriteDb();
        }
        return code;
    }

}
