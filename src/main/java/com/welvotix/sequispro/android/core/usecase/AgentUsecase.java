/*
 * Agent operations: a Completable form submission that carries an avatar file path and city and
 * benefit id lists, and reactive reads of the profile, feature access, recruiters and PKD
 * affirmation. One synchronous call derives an AgentLicenseState from an Agent the caller
 * supplies.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Agent;
import com.welvotix.sequispro.android.core.entity.AgentInfo;
import com.welvotix.sequispro.android.core.entity.MyRecruiter;
import com.welvotix.sequispro.android.core.server.contract.GetPKDAffirmationResponse;
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AgentUsecase {
    Completable submitAgentForm(String avatarFilePath, List<Long> cityIds, List<Long> benefitIds);
    AgentLicenseState getLicenseState(Agent agent);
    Single<GetFeatureAccessesResponse> getFeaturesAccess();
    Single<AgentInfo> getAgentProfile();
    Single<Agent> loadAgents(boolean forceRefresh);

    Single<List<MyRecruiter>> getAgentCode();

    Single<GetPKDAffirmationResponse> getPKD();

    /**
     * Empty nested class; it declares no members.
     */
    final class DefaultImpls {
    }
}
