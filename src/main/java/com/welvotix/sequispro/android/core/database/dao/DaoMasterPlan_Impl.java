/*
 * Implements the plan DAO on top of AppDatabase_Impl. insertAll and deleteAll wrap transactional
 * callables in a Completable, and getAll wraps a SELECT in a Single through RxRoom. No SQL runs
 * until a returned object is subscribed, and each subscription runs the callable again.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.welvotix.sequispro.android.core.database.table.DBMasterPlan;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.rxjava3.RxRoom;

public final class DaoMasterPlan_Impl implements DaoMasterPlan {
    public final AppDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public DaoMasterPlan_Impl(AppDatabase_Impl database) {
        this.database = database;
        // The adapter is created once and reused by every insertAll callable through this field.
        this.insertionAdapter = new DaoMasterPlan_InsertionAdapter(database);
        // The deleteAll callable acquires this shared statement and releases it around each
        // execution.
        this.deleteAdapter = new DaoMasterPlan_DeleteAdapter(database);
    }

    @Override
    public Completable insertAll(List<DBMasterPlan> list) {
        Callable callable = new DaoMasterPlan_Impl$3(this, list);
        return Completable.fromCallable(callable);
    }

    @Override
    public Completable deleteAll() {
        Callable callable = new DaoMasterPlan_Impl$4(this);
        return Completable.fromCallable(callable);
    }

    @Override
    public Single<List<DBMasterPlan>> getAll() {
        // The query has no ORDER BY, so the row order is whatever SQLite returns, unlike the
        // bank-code and TIN DAOs, which sort their results.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM masterplan", 0);
        return RxRoom.createSingle(new DaoMasterPlan_Impl$5(this, statement));
    }
}
