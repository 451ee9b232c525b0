/*
 * Callable that clears phone_country by running the DAO's shared delete statement inside a
 * transaction, then handing the statement back.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DaoPhoneCountry_Impl$4 implements Callable<Object> {
    public final DaoPhoneCountry_Impl dao;

    public DaoPhoneCountry_Impl$4(DaoPhoneCountry_Impl daoPhoneCountry_Impl) {
        this.dao = daoPhoneCountry_Impl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteAdapter;
        RoomDatabase roomDatabase = this.dao.database;
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it returns to the shared pool even when the delete throws or the transaction
        // rolls back.
        final SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return null;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
    }
}
