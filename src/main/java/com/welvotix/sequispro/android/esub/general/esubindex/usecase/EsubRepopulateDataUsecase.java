package com.welvotix.sequispro.android.esub.general.esubindex.usecase;

import com.welvotix.sequispro.android.core.entity.Esub;

import io.reactivex.rxjava3.core.Single;

/**
 * Copies the answers of one person to another where the SPAJ says they are the same person.
 */
public interface EsubRepopulateDataUsecase {
    Single<Esub> repopulateData(Esub esub);
}
