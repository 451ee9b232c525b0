/*
 * Saves an Agent as a Completable and reads one back through getAgents as a Single Agent.
 */
package com.welvotix.sequispro.android.core.gateway.general;

import com.welvotix.sequispro.android.core.entity.Agent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface AgentGateway {

    Completable saveAgent(Agent agent);

    Single<Agent> getAgents();
}
