/*
 * Callable that writes a whole list of phone countries through the DAO's insertion adapter, inside
 * one transaction on the DAO's database.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

class DaoPhoneCountry_Impl$3 implements Callable<Object> {
    public final DaoPhoneCountry_Impl dao;
    public final List list;

    public DaoPhoneCountry_Impl$3(DaoPhoneCountry_Impl daoPhoneCountry_Impl, List arrayList) {
        this.dao = daoPhoneCountry_Impl;
        this.list = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DaoPhoneCountry_Impl daoPhoneCountry_Impl = this.dao;
        RoomDatabase database = daoPhoneCountry_Impl.database;
        // A single transaction covers the whole list: if any row throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back the rows already written. It returns null
        // because Completable ignores the result.
        database.beginTransaction();
        try {
            daoPhoneCountry_Impl.insertAdapter.insert(this.list);
            database.setTransactionSuccessful();
            return null;
        } finally {
            database.endTransaction();
        }
    }
}
