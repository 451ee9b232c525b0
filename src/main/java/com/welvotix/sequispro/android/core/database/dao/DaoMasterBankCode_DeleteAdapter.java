/*
 * Holds the reusable statement that empties the masterbankcode table; deleteAll acquires it, runs
 * it inside a transaction, then releases it.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DaoMasterBankCode_DeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM masterbankcode";
    }

    public DaoMasterBankCode_DeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
