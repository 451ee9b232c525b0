/*
 * Shared, reusable DELETE for general_master rows whose name equals the one bound parameter;
 * DaoGeneralMaster_Impl keeps it as deletionAdapter.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DaoGeneralMasterDeleteByNameQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM general_master where ? = name";
    }

    public DaoGeneralMasterDeleteByNameQuery(RoomDatabase database) {
        super(database);
    }
}
