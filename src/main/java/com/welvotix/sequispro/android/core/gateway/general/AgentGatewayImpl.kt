package com.welvotix.sequispro.android.core.gateway.general

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.util.SharedPrefUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Each read of the stored "agents" JSON is independent. A blank value gives an empty list instead
 * of a parse error; agents then fails, so a caller can fall back to the server.
 */
class AgentGatewayImpl(private val context: Context): AgentGateway {

    private fun storedAgents(): List<Agent> {
        val agentsStr = SharedPrefUtil.getPrefValue(context, "agents", "")
        if (agentsStr.isBlank()) return emptyList()
        val listType = object : TypeToken<List<Agent>>() {}.type
        return Gson().fromJson(agentsStr, listType)
    }

    /**
     * Emits the agent saved last, or fails with NoSuchElementException when none is stored.
     */
    override fun getAgents(): Single<Agent> = Single.fromCallable { storedAgents().last() }

    override fun saveAgent(agent: Agent): Completable {
        return Completable.create { emitter ->

            val existingList = mutableListOf<Agent>()
            existingList.addAll(storedAgents())

            // Membership uses Agent's equals, so an equal agent is never stored twice.
            if(agent !in existingList) existingList.add(agent)

            SharedPrefUtil.putPrefValue(context, "agents", Gson().toJson(existingList))

            emitter.onComplete()
        }
    }

}
