package com.welvotix.sequispro.android.core.database.dao;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.util.ArrayList;

/**
 * insertAll takes an untyped ArrayList, so the element type is not checked at compile time.
 */
public interface DaoMasterTin {
    CompletableFromCallable insertAll(ArrayList dBMasterTins);

    CompletableFromCallable deleteAll();

    SingleCreate getAll();
}
