/*
 * Base class for the DAOs, holding a DatabaseManager and an application context. Subclasses obtain
 * handles through getReadDb and getWriteDb and must call the matching release after each use,
 * normally in finally. Each get raises the manager's counter and each release lowers it. The
 * constructor rejects null arguments.
 */
package com.talvavia.dysdk.data.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvavia.dysdk.data.database.DatabaseManager;

/**
 * 数据层操作
 */
public abstract class BaseDao {

    protected DatabaseManager dbManager;
    private Context context;

    @SuppressWarnings("unused")
    private BaseDao(){}

    public BaseDao(Context context, DatabaseManager dbManager){
        if (context == null){
            throw new NullPointerException("context is null");
        }
        if (dbManager == null){
            throw new NullPointerException("dbManager is null");
        }
        // The application context is stored instead of the given one, so the DAO does not keep a
        // shorter-lived context alive.
        this.context = context.getApplicationContext();
        this.dbManager = dbManager;
    }

    /**
     *
     * 读缓存
     */
    protected SQLiteDatabase getReadDb(){
        // Each call raises the manager's read count and must be matched by one releaseReadDb call.
        return dbManager.openReadDb();
    }

    /**
     * 释放读缓存的数据库对象
     */
    protected void releaseReadDb(){
        dbManager.closeReadDb();
    }

    protected SQLiteDatabase getWriteDb(){
        // Each call raises the manager's write count and must be matched by one releaseWriteDb
        // call.
        return dbManager.openWriteDb();
    }

    protected void releaseWriteDb(){
        dbManager.closeWriteDb();
    }
}
