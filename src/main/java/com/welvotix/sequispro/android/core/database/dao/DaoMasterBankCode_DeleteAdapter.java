package com.welvotix.sequispro.android.core.database.dao;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

class DaoMasterBankCode_DeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String c() {
        // There is no WHERE clause, so every row in masterbankcode is removed.
        return "DELETE FROM masterbankcode";
    }

    public DaoMasterBankCode_DeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
