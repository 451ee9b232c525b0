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
 * of a parse error.
 */
class AgentGatewayImpl(private val context: Context): AgentGateway {

    override val agents: Single<List<Agent>>
        get() = Single.create{ emitter ->
            val agentsStr = SharedPrefUtil.getPrefValue(context, "agents", "")
            if(agentsStr.isBlank()) {
                emitter.onSuccess(emptyList())
            } else {
                val listType = object : TypeToken<List<Agent>>() {}.type
                emitter.onSuccess(Gson().fromJson(agentsStr, listType))
            }
        }

    override fun saveAgent(agent: Agent): Completable {
        return Completable.create { emitter ->

            val existingList = mutableListOf<Agent>()
            // agents emits synchronously inside subscribe, so existingList is filled before the
            // check below.
            agents.subscribe { list -> existingList.addAll(list) }

            // Membership uses Agent's equals, so an equal agent is never stored twice.
            if(agent !in existingList) existingList.add(agent)

            SharedPrefUtil.putPrefValue(context, "agents", Gson().toJson(existingList))

            emitter.onComplete()
        }
    }

}
