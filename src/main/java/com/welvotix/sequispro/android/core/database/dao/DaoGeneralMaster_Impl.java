package com.welvotix.sequispro.android.core.database.dao;

import persistence.ApplicationInterceptor;
import persistence.SharedStatement;
import persistence.SqlQuery;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import rx.RangesKt;

public final class DaoGeneralMaster_Impl implements DaoGeneralMaster {
    public final AppDatabase_Impl database;
    public final ApplicationInterceptor insertionAdapter;
    public final SharedStatement deletionAdapter;

    /**
     * Statements are built once here and reused by every callable of this DAO.
     */
    public DaoGeneralMaster_Impl(AppDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new DaoGeneralMasterInsertionAdapter(database);
        // The delete-all statement is created but not kept.
        new DaoGeneralMasterDeleteAllQuery(database);
        // Only the by-name delete statement is kept, and deleteByName uses it.
        deletionAdapter = new DaoGeneralMasterDeleteByNameQuery(database);
    }

    @Override
    public final SingleCreate getByName(String name) {
        // A single string argument, bound as text.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM general_master where ? = name");
        query.bindString(1, name);
        return RangesKt.createSingle(new DaoGeneralMasterByNameCallable(this, query));
    }

    @Override
    public final CompletableFromCallable insert(DBGeneralMaster master) {
        // Deferred: the insert runs inside its own transaction on each subscription.
        return new CompletableFromCallable(new DaoGeneralMasterInsertCallable(this, master));
    }

    @Override
    public final CompletableFromCallable deleteByName(String name) {
        return new CompletableFromCallable(new DaoGeneralMasterDeleteByNameCallable(this, name));
    }
}
