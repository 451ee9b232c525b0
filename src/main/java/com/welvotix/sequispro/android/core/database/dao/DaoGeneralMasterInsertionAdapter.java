/*
 * Builds and binds the general_master INSERT that DaoGeneralMasterInsertCallable runs.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

class DaoGeneralMasterInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when primaryId is 0 and stores the given id otherwise.
        return "INSERT OR ABORT INTO `general_master` (`primaryId`,`name`,`content`,`createdDate`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement db, Object o) {
        DBGeneralMaster value = (DBGeneralMaster) o;
        // Bind positions 1 to 4 must follow the column list in createQuery.
        db.bindLong(1, value.getPrimaryId());
        db.bindString(2, value.getName());
        db.bindString(3, value.getContent());
        db.bindLong(4, value.getCreatedDate());
    }

    public DaoGeneralMasterInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
