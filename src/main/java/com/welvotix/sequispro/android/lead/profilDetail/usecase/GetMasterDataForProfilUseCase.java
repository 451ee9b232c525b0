package com.welvotix.sequispro.android.lead.profilDetail.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

/**
 * Returns the master data for the profile screen as a flat-mapped Single.
 */
public interface GetMasterDataForProfilUseCase {
    SingleFlatMap getMasterData ();
}
