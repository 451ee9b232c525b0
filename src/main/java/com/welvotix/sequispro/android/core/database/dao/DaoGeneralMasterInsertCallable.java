/*
 * Inserts one DBGeneralMaster inside a transaction when its Completable is subscribed.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;

import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import java.util.concurrent.Callable;

class DaoGeneralMasterInsertCallable implements Callable {
    public final DaoGeneralMaster_Impl dao;
    public final DBGeneralMaster master;

    public DaoGeneralMasterInsertCallable(DaoGeneralMaster_Impl dao, DBGeneralMaster master) {
        super();
        this.dao = dao;
        this.master = master;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.master);
            // If insert throws, for example on a conflict under OR ABORT, this step is skipped.
            // endTransaction then rolls back and the error reaches the Completable.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
