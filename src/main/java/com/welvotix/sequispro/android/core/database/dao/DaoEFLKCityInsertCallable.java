/*
 * Inserts one DBEFLKCity inside a transaction when its Completable is subscribed.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;

import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import java.util.concurrent.Callable;

class DaoEFLKCityInsertCallable implements Callable {
    public final DaoEFLKCity_Impl dao;
    public final DBEFLKCity city;

    public DaoEFLKCityInsertCallable(DaoEFLKCity_Impl dao, DBEFLKCity city) {
        super();
        this.dao = dao;
        this.city = city;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.city);
            // If insert throws, for example on a conflict under OR ABORT, this step is skipped.
            // endTransaction then rolls back and the exception reaches the Completable.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
