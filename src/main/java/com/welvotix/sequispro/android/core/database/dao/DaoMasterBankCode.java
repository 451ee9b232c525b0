package com.welvotix.sequispro.android.core.database.dao;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.util.ArrayList;

public interface DaoMasterBankCode {

    SingleCreate getAll();

    /**
     * Takes a raw list, so the signature does not fix the element type.
     */
    CompletableFromCallable insertAll(ArrayList masters);

    CompletableFromCallable deleteAll();
}
