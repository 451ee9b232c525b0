/*
 * Holds the reusable statement that empties the mastertin table; deleteAll acquires it, runs it
 * inside a transaction, then releases it.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DaoMasterTin_DeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM mastertin";
    }

    public DaoMasterTin_DeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
