/*
 * Lazily creates one shared SQLiteManager. getInstance is synchronized, so concurrent first calls
 * cannot build two instances.
 */
package com.tools.sqlite;

/**
 * SQLite单例操作
 */
public class SQLiteSingle {

    private static SQLiteManager mInstance = null;

    private SQLiteSingle() {
    }

    /**
     * 加载SQLiteManager对象
     *
     * @return SQLiteManager单例
     */
    synchronized public static SQLiteManager getInstance() {
        if (mInstance == null)
            mInstance = new SQLiteManager();

        return mInstance;
    }

}
