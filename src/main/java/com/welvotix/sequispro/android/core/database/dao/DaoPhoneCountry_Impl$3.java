package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

class DaoPhoneCountry_Impl$3 implements Callable<Object> {
    public final DaoPhoneCountry_Impl this$0;
    public final List val$list;

    public DaoPhoneCountry_Impl$3(DaoPhoneCountry_Impl daoPhoneCountry_Impl, List arrayList) {
        this.this$0 = daoPhoneCountry_Impl;
        this.val$list = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DaoPhoneCountry_Impl daoPhoneCountry_Impl = this.this$0;
        RoomDatabase database = daoPhoneCountry_Impl.database;
        // All rows go in one transaction. If insert throws, setTransactionSuccessful is skipped
        // and endTransaction in finally rolls back the whole list, including rows already written.
        database.beginTransaction();
        try {
            daoPhoneCountry_Impl.insertAdapter.insert(this.val$list);
            database.setTransactionSuccessful();
            return null;
        } finally {
            database.endTransaction();
        }
    }
}
