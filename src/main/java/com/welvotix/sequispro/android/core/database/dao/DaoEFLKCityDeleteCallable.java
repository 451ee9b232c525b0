/*
 * Deletes every eflk_city row for one province when its Completable is subscribed, using the DAO's
 * shared delete statement inside a transaction.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DaoEFLKCityDeleteCallable implements Callable {
    public final DaoEFLKCity_Impl dao;
    public final long provinceId;

    public DaoEFLKCityDeleteCallable(DaoEFLKCity_Impl dao, long provinceId) {
        super();
        this.dao = dao;
        this.provinceId = provinceId;
    }

    @Override
    public final Object call() {
        // Each call acquires the shared statement and releases it in the outer finally, even if
        // the delete throws.
        SupportSQLiteStatement statement = this.dao.deletionAdapter.acquire();
        statement.bindLong(1, this.provinceId);
        RoomDatabase database = this.dao.database;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without this mark, endTransaction rolls the delete back.
                database.setTransactionSuccessful();
                return null;
            } finally {
                database.endTransaction();
            }
        } finally {
            this.dao.deletionAdapter.release(statement);
        }
    }
}
