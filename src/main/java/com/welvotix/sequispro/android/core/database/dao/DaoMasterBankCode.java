package com.welvotix.sequispro.android.core.database.dao;

import com.welvotix.sequispro.android.core.database.table.DBMasterBankCode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface DaoMasterBankCode {

    Single<List<DBMasterBankCode>> getAll();

    /**
     * Takes any list of rows; the caller passes the list it maps from server data.
     */
    Completable insertAll(List<DBMasterBankCode> masters);

    Completable deleteAll();
}
