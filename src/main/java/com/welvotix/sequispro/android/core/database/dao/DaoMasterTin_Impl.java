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
 * DAO for the mastertin table. Each method only builds an Rx source; the SQL runs only when that
 * source is subscribed.
 */
public final class DaoMasterTin_Impl implements DaoMasterTin {
    public final AppDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public DaoMasterTin_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new DaoMasterTin_InsertionAdapter(database);
        this.deleteAdapter = new DaoMasterTin_DeleteAdapter(database);
    }

    public CompletableFromCallable insertAll(ArrayList list) {
        // The list is kept by reference, not copied, so any change made to it before subscription
        // is what gets inserted.
        Callable callable = new DaoMasterTin_Impl$3(this, list);
        return new CompletableFromCallable(callable);
    }

    @Override
    public CompletableFromCallable deleteAll() {
        Callable callable = new DaoMasterTin_Impl$4(this);
        return new CompletableFromCallable(callable);
    }

    @Override
    public SingleCreate getAll() {
        // Rows are sorted by countryNameId ascending, not by countryCode or countryNameEn.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.c(0, "SELECT * FROM mastertin order by countryNameId ASC");
        return RangesKt.x(new DaoMasterTin_Impl$5(this, statement));
    }
}
