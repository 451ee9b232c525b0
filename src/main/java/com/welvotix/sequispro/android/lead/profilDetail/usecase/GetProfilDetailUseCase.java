/*
 * Use case contract that asynchronously loads a lead's detail data by its int id.
 */
package com.welvotix.sequispro.android.lead.profilDetail.usecase;

import io.reactivex.rxjava3.core.Single;

public interface GetProfilDetailUseCase {
    Single<com.welvotix.sequispro.android.lead.LeadDetailData> fetchProfilDetail (int id);
}
