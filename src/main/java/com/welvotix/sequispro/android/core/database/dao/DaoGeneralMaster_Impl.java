/*
 * Room implementation of DaoGeneralMaster. It builds its statements once per DAO and returns
 * deferred Rx sources that do the work only when subscribed. The callables use the public
 * database, insertionAdapter and deletionAdapter fields. Despite its name, deletionAdapter holds
 * the delete-by-name statement, and no field holds the delete-all one.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;
import com.welvotix.sequispro.android.core.database.table.DBGeneralMaster;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;

public final class DaoGeneralMaster_Impl implements DaoGeneralMaster {
    public final AppDatabase_Impl database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deletionAdapter;

    public DaoGeneralMaster_Impl(AppDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new DaoGeneralMasterInsertionAdapter(database);
        // The delete-all statement is created but not kept.
        new DaoGeneralMasterDeleteAllQuery(database);
        // The delete-by-name statement is stored as deletionAdapter, which
        // DaoGeneralMasterDeleteByNameCallable acquires and releases.
        deletionAdapter = new DaoGeneralMasterDeleteByNameQuery(database);
    }

    @Override
    public final Single<DBGeneralMaster> getByName(String name) {
        // The query is taken from Room's pool and bound here, when the method is called, so the
        // name is fixed even if the Single is subscribed later.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM general_master where ? = name", 1);
        query.bindString(1, name);
        return RxRoom.createSingle(new DaoGeneralMasterByNameCallable(this, query));
    }

    @Override
    public final Completable insert(DBGeneralMaster master) {
        // fromCallable defers the insert until subscription and signals completion or the thrown
        // error.
        return Completable.fromCallable(new DaoGeneralMasterInsertCallable(this, master));
    }

    @Override
    public final Completable deleteByName(String name) {
        return Completable.fromCallable(new DaoGeneralMasterDeleteByNameCallable(this, name));
    }
}
