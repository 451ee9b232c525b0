package com.welvotix.sequispro.android.core.database.dao;

import persistence.ApplicationInterceptor;
import persistence.Database;

import sqlite.SqlStatement;

import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import java.util.concurrent.Callable;

class DaoGeneralMasterInsertCallable implements Callable {
    public final DaoGeneralMaster_Impl dao;
    public final DBGeneralMaster master;

    public DaoGeneralMasterInsertCallable(DaoGeneralMaster_Impl dao, DBGeneralMaster master) {
        super();
        this.dao = dao;
        this.master = master;
    }

    @Override
    public final Object call() {
        Database database = this.dao.database;
        // The transaction commits only if the insert returns. If it throws, endTransaction runs
        // without a commit and the insert is rolled back.
        database.beginTransaction();
        try {
            ApplicationInterceptor adapter = this.dao.insertionAdapter;
            SqlStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, this.master);
                statement.executeInsert();
            } finally {
                // Runs in finally so the shared statement is returned even when binding or the
                // insert fails.
                adapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
