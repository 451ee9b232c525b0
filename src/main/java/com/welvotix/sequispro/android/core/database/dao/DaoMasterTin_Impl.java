/*
 * Implements the TIN DAO on top of AppDatabase_Impl. insertAll and deleteAll wrap transactional
 * callables in a Completable, and getAll wraps a sorted SELECT in a Single through RxRoom. No SQL
 * runs until a returned object is subscribed, and each subscription runs the callable again.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.welvotix.sequispro.android.core.database.table.DBMasterTin;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.rxjava3.RxRoom;

public final class DaoMasterTin_Impl implements DaoMasterTin {
    public final AppDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public DaoMasterTin_Impl(AppDatabase_Impl database) {
        this.database = database;
        // The adapter is created once and reused by every insertAll callable through this field.
        this.insertionAdapter = new DaoMasterTin_InsertionAdapter(database);
        // The deleteAll callable acquires this shared statement and releases it around each
        // execution.
        this.deleteAdapter = new DaoMasterTin_DeleteAdapter(database);
    }

    public Completable insertAll(List<DBMasterTin> list) {
        Callable callable = new DaoMasterTin_Impl$3(this, list);
        return Completable.fromCallable(callable);
    }

    @Override
    public Completable deleteAll() {
        Callable callable = new DaoMasterTin_Impl$4(this);
        return Completable.fromCallable(callable);
    }

    @Override
    public Single<List<DBMasterTin>> getAll() {
        // Rows are sorted by countryNameId, ascending, not by countryNameEn. The 0 means the SQL
        // takes no bind arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM mastertin order by countryNameId ASC", 0);
        return RxRoom.createSingle(new DaoMasterTin_Impl$5(this, statement));
    }
}
