package com.welvotix.sequispro.android.core.database.dao;

import com.welvotix.sequispro.android.core.database.table.DBMasterTin;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * insertAll takes any list of rows; the callers pass the lists they map from server data.
 */
public interface DaoMasterTin {
    Completable insertAll(List<DBMasterTin> dBMasterTins);

    Completable deleteAll();

    Single<List<DBMasterTin>> getAll();
}
