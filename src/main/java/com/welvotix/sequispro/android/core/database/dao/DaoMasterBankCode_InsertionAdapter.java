/*
 * Turns each DBMasterBankCode into one row of an INSERT into masterbankcode. Room's
 * EntityInsertionAdapter prepares the SQL from createQuery and calls bind once for each entity it
 * inserts.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode;

class DaoMasterBankCode_InsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when primaryId is 0; any other value, such as 7, is stored as
        // given. With OR ABORT, a constraint clash makes insert() throw, so the transaction in
        // insertAll is not marked successful.
        return "INSERT OR ABORT INTO `masterbankcode` (`primaryId`,`bankCode`,`bankName`,`serverUpdatedAt`,`lastUpdateTime`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        DBMasterBankCode datum = (DBMasterBankCode) value;
        // Positions 1 to 5 must follow the column order in the SQL from createQuery().
        statement.bindLong(1, datum.getPrimaryId());
        statement.bindString(2, datum.getBankCode());
        statement.bindString(3, datum.getBankName());
        statement.bindString(4, datum.getServerUpdatedAt());
        statement.bindString(5, datum.getLastUpdateTime());
    }

    public DaoMasterBankCode_InsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
