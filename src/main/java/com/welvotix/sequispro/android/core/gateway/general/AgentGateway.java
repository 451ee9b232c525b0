package com.welvotix.sequispro.android.core.gateway.general;

import com.welvotix.sequispro.android.core.entity.Agent;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

public interface AgentGateway {

    /**
     * Nothing is saved until the returned Completable is subscribed.
     */
    CompletableCreate saveAgent(Agent agent);

    SingleCreate getAgents();
}
