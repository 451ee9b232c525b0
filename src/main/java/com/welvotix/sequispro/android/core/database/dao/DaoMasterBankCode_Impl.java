/*
 * Implements the bank-code DAO on top of AppDatabase_Impl. insertAll and deleteAll hand
 * transactional callables to Completable.fromCallable, and getAll hands a sorted SELECT to
 * RxRoom.createSingle. No SQL runs until the returned Completable or Single is subscribed, and
 * each subscription runs the callable again.
 */
package com.welvotix.sequispro.android.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welvotix.sequispro.android.core.database.AppDatabase_Impl;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.rxjava3.RxRoom;

public final class DaoMasterBankCode_Impl implements DaoMasterBankCode {
    public final AppDatabase_Impl database;
    /**
     * The adapter is created once per DAO and reused by every insertAll callable, which reaches it
     * through this field.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * The delete statement is shared the same way; the deleteAll callable acquires it and releases
     * it around each execution.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public DaoMasterBankCode_Impl(AppDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new DaoMasterBankCode_InsertionAdapter(database);
        this.deleteAdapter = new DaoMasterBankCode_DeleteAdapter(database);
    }

    @Override
    public Completable insertAll(List<DBMasterBankCode> list) {
        Callable callable = new DaoMasterBankCode_Impl$3(this, list);
        return Completable.fromCallable(callable);
    }

    @Override
    public Completable deleteAll() {
        Callable callable = new DaoMasterBankCode_Impl$4(this);
        return Completable.fromCallable(callable);
    }

    @Override
    public Single<List<DBMasterBankCode>> getAll() {
        // Rows come back sorted by bankName, ascending. The 0 is the number of bind arguments,
        // because the SQL has no placeholders.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM masterbankcode order by bankName ASC", 0);
        return RxRoom.createSingle(new DaoMasterBankCode_Impl$5(this, statement));
    }
}
