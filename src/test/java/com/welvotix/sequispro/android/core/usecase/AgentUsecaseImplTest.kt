package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class AgentUsecaseImplTest {
    private val calls = mutableListOf<String>()
    private var stored: Single<Agent> = Single.error(IllegalStateException("no agent stored"))

    // A call counts when its result is subscribed to, not when the use case builds the chain.
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (val result = answer(method.name)) {
                is Single<*> -> result.doOnSubscribe { calls += method.name }
                is Completable -> result.doOnSubscribe { calls += method.name }
                else -> result
            }
        } as T

    private val usecase = AgentUsecaseImpl(
        fake<GeneralApiGateway> { name ->
            check(name == "getAgentDetail") { name }
            Single.just(Agent(agentCode = "A1"))
        },
        fake<AgentGateway> { name ->
            when (name) {
                "getAgents" -> stored
                "saveAgent" -> Completable.complete()
                else -> error(name)
            }
        },
        fake<EFLKApiGateway> { name -> error(name) }
    )

    @Test
    fun theStoredAgentIsUsedAndTheServerOnlyWhenNothingIsStoredOrOnlineIsAsked() {
        stored = Single.just(Agent(agentCode = "LOCAL"))
        assertEquals("LOCAL", usecase.loadAgents(false).blockingGet().agentCode)
        assertEquals(listOf("getAgents"), calls)

        calls.clear()
        assertEquals("A1", usecase.loadAgents(true).blockingGet().agentCode)
        assertEquals(listOf("getAgentDetail", "saveAgent"), calls)

        calls.clear()
        stored = Single.error(IllegalStateException("empty"))
        assertEquals("A1", usecase.loadAgents(false).blockingGet().agentCode)
        assertEquals(listOf("getAgents", "getAgentDetail", "saveAgent"), calls)
    }

    @Test
    fun licenseStateFollowsTheExpiryDateAndTheApplicantStatus() {
        fun state(daysAhead: Int?, status: String = "Active") = usecase.getLicenseState(
            Agent(statusName = status, licenseExpiredDate = daysAhead?.let { DateTime.now().plusDays(it).toString() } ?: "not a date")
        )
        assertEquals(AgentLicenseState.EXPIRED, state(-1))
        assertEquals(AgentLicenseState.EXPIRED_IN_30_DAYS, state(0))
        assertEquals(AgentLicenseState.EXPIRED_IN_30_DAYS, state(30))
        assertEquals(AgentLicenseState.ACTIVE, state(31))
        assertEquals(AgentLicenseState.ACTIVE, state(null))
        assertEquals(AgentLicenseState.NOT_EXIST, state(-1, "Applicant"))
    }
}
