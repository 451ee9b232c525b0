package com.welvotix.sequispro.android.core.database.dao;

import room.EntityInsertionAdapter;
import room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBMasterPlan;

class DaoMasterPlan_InsertionAdapter extends EntityInsertionAdapter {
    
    @Override
    public final String c() {
        // nullif stores a primaryId of 0 as NULL. OR ABORT makes a constraint conflict fail the
        // statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `masterplan` (`primaryId`,`planCode`,`planName`,`expiredDate`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object value) {
        DBMasterPlan datum = (DBMasterPlan) value;
        // Positions 1 to 6 must follow the column order in the SQL from c().
        statement.y(1, datum.primaryId);
        statement.k(2, datum.planCode);
        statement.k(3, datum.planName);
        statement.k(4, datum.expiredDate);
        statement.k(5, datum.serverUpdatedAt);
        statement.k(6, datum.lastUpdateTime);
    }

    public DaoMasterPlan_InsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
