/*
 * Implements the profile detail use case by delegating to the lead gateway with the id unchanged.
 */
package com.welvotix.sequispro.android.lead.profilDetail.usecase;

import com.welvotix.sequispro.android.lead.LeadGateway;

import io.reactivex.rxjava3.core.Single;

public final class GetProfileDetailUseCaseImpl implements GetProfilDetailUseCase{
    public final LeadGateway gateway;

    public GetProfileDetailUseCaseImpl(LeadGateway gateway){
        this.gateway = gateway;
    }

    @Override
    public final Single fetchProfilDetail(int id) {
        // Adds no mapping of its own; it returns the gateway's Single directly.
        return gateway.getLeadDetail(id);
    }


}
