/*
 * Deletes every general_master row with a given name when its Completable is subscribed, inside a
 * transaction, using the DAO's shared statement.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DaoGeneralMasterDeleteByNameCallable implements Callable {
    public final DaoGeneralMaster_Impl dao;
    public final String name;

    public DaoGeneralMasterDeleteByNameCallable(DaoGeneralMaster_Impl dao, String name) {
        super();
        this.dao = dao;
        this.name = name;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.deletionAdapter.acquire();
        // The name is bound before beginTransaction, so a bind failure leaves no transaction open,
        // and the outer finally still releases the statement.
        statement.bindString(1, this.name);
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
