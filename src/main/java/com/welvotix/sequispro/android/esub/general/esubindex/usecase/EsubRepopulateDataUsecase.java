package com.welvotix.sequispro.android.esub.general.esubindex.usecase;

import com.welvotix.sequispro.android.core.entity.Esub;

import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle;

/**
 * The return type is a Single subclass from RxJava's internal operators package rather than the
 * public Single type.
 */
public interface EsubRepopulateDataUsecase {
    CompletableToSingle repopulateData(Esub esub);
}
