package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Agent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AgentUsecase {
    Completable submitAgentForm(String clientName, List question, List allergy);
    /**
     * This one returns a value directly, unlike the other members, which defer their work to a
     * Single or Completable.
     */
    AgentLicenseState getLicenseState(Agent agent);
    Single getAgentList();
    Single getAgentProfile();
    Single loadAgents(boolean forceRefresh);

    Single getAgentCode();

    Single getAgentStatus();

    final class DefaultImpls {
    }
}
