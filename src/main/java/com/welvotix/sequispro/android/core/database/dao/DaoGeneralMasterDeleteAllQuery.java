/*
 * Shared, parameterless DELETE statement that removes every general_master row when it is
 * executed.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DaoGeneralMasterDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM general_master";
    }

    public DaoGeneralMasterDeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
