package com.welvotix.sequispro.android.core.database.dao;

import persistence.ApplicationInterceptor;
import persistence.Database;

import sqlite.SqlStatement;

import com.welvotix.sequispro.android.core.database.table.DBEFLKCity;

import java.util.concurrent.Callable;

class DaoEFLKCityInsertCallable implements Callable {
    public final DaoEFLKCity_Impl dao;
    public final DBEFLKCity city;

    public DaoEFLKCityInsertCallable(DaoEFLKCity_Impl dao, DBEFLKCity city) {
        super();
        this.dao = dao;
        this.city = city;
    }

    @Override
    public final Object call() {
        Database database = this.dao.database;
        // The transaction commits only if the insert returns. If it throws, endTransaction runs
        // without setTransactionSuccessful and the insert is rolled back.
        database.beginTransaction();
        try {
            ApplicationInterceptor adapter = this.dao.insertionAdapter;
            SqlStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, this.city);
                statement.executeInsert();
            } finally {
                // Runs in finally so the shared statement is returned even when binding or the
                // insert throws.
                adapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return null;
    }
}
