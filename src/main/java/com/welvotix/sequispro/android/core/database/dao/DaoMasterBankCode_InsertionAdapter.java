package com.welvotix.sequispro.android.core.database.dao;

import room.EntityInsertionAdapter;
import room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode;

class DaoMasterBankCode_InsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String c() {
        // nullif stores a primaryId of 0 as NULL. OR ABORT makes a constraint conflict fail the
        // statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `masterbankcode` (`primaryId`,`bankCode`,`bankName`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object value) {
        DBMasterBankCode datum = (DBMasterBankCode) value;
        // Positions 1 to 5 must follow the column order in the SQL from c().
        statement.y(1, datum.primaryId);
        statement.k(2, datum.bankCode);
        statement.k(3, datum.bankName);
        statement.k(4, datum.serverUpdatedAt);
        statement.k(5, datum.lastUpdateTime);
    }

    public DaoMasterBankCode_InsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
