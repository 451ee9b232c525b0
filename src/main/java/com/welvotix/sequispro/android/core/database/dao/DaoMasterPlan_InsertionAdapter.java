/*
 * Turns each DBMasterPlan into one row of an INSERT into masterplan. Room's EntityInsertionAdapter
 * prepares the SQL from createQuery and calls bind once for each entity.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBMasterPlan;

class DaoMasterPlan_InsertionAdapter extends EntityInsertionAdapter {
    
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when primaryId is 0, while a value such as 12 is kept. With OR
        // ABORT, a constraint clash makes insert() throw, and the insertAll transaction is then
        // not marked successful.
        return "INSERT OR ABORT INTO `masterplan` (`primaryId`,`planCode`,`planName`,`expiredDate`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        DBMasterPlan datum = (DBMasterPlan) value;
        // Positions 1 to 6 must follow the column order in the SQL from createQuery().
        statement.bindLong(1, datum.getPrimaryId());
        statement.bindString(2, datum.getPlanCode());
        statement.bindString(3, datum.getPlanName());
        // expiredDate is bound as a string, like the two timestamp fields after it.
        statement.bindString(4, datum.getExpiredDate());
        statement.bindString(5, datum.getServerUpdatedAt());
        statement.bindString(6, datum.getLastUpdateTime());
    }

    public DaoMasterPlan_InsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
