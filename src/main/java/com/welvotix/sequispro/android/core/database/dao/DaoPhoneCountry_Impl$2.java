/*
 * Supplies the reusable statement that deletes every row of phone_country; callers acquire it,
 * execute it and must release it afterwards.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DaoPhoneCountry_Impl$2 extends SharedSQLiteStatement {
    public DaoPhoneCountry_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override // room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM phone_country";
    }
}
