package com.welvotix.sequispro.android.core.database.dao;

import room.EntityInsertionAdapter;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import reactive.RangesKt;

/**
 * DAO for the masterbankcode table. Each method only builds an Rx source; the SQL runs only when
 * that source is subscribed.
 */
public final class DaoMasterBankCode_Impl implements DaoMasterBankCode {
    public final AppDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public DaoMasterBankCode_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new DaoMasterBankCode_InsertionAdapter(database);
        this.deleteAdapter = new DaoMasterBankCode_DeleteAdapter(database);
    }

    @Override
    public CompletableFromCallable insertAll(ArrayList list) {
        // The list is kept by reference, not copied, so any change made to it before subscription
        // is what gets inserted.
        Callable callable = new DaoMasterBankCode_Impl$3(this, list);
        return new CompletableFromCallable(callable);
    }

    @Override
    public CompletableFromCallable deleteAll() {
        Callable callable = new DaoMasterBankCode_Impl$4(this);
        return new CompletableFromCallable(callable);
    }

    @Override
    public SingleCreate getAll() {
        // Rows are sorted by bankName ascending, and callers see the list in that order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.c(0, "SELECT * FROM masterbankcode order by bankName ASC");
        return RangesKt.x(new DaoMasterBankCode_Impl$5(this, statement));
    }
}
