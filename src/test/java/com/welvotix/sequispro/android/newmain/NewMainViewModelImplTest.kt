package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.FCMUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class NewMainViewModelImplTest {
    private val calls = mutableListOf<String>()

    /** An interface whose named methods answer from [answers]; any other call fails the test. */
    private inline fun <reified T> fake(answers: Map<String, (Array<Any?>?) -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name
            answers[method.name]?.invoke(args) ?: error("unexpected ${method.name}")
        } as T

    private val agent = Agent(name = "Agent Satu", agentCode = "A001", groupId = "9")
    private val viewModel = NewMainViewModelImpl(
        agentUsecase = fake(mapOf("loadAgents" to { _ -> Single.just(agent) })),
        fcmUsecase = fake(mapOf(
            "uploadToken" to { _ -> Completable.complete() },
            "storeToken" to { _ -> Completable.complete() },
        )),
        generalApiGateway = fake<GeneralApiGateway>(mapOf("logout" to { _ -> Completable.complete().doFinally {} })),
        benefitUsecase = fake<BenefitUsecase>(mapOf("refreshBenefits" to { _ -> Unit })),
        trackerUsecase = fake<TrackerUsecase>(mapOf("identifyAgent" to { _ -> Unit })),
    )

    @Test
    fun initLoadsTheAgentIntoTheMainState() {
        val states = viewModel.listen().test()
        viewModel.dispatch(NewMainIntent.Init)
        states.awaitCount(1).assertNoErrors()

        assertEquals(agent, states.values().last().agent)
        assertEquals(false, states.values().last().isLoading)
        assertEquals(listOf("refreshBenefits", "loadAgents", "identifyAgent"), calls)
    }

    @Test
    fun logoutShowsLoadingUntilTheServerLogoutEnds() {
        val states = viewModel.listen().test()
        viewModel.dispatch(NewMainIntent.Logout)
        states.awaitCount(2).assertNoErrors()

        assertEquals(listOf(true, false), states.values().map { it.isLoading })
        assertEquals(listOf("logout"), calls)
    }

    @Test
    fun aFetchedFcmTokenIsUploadedAndStored() {
        val states = viewModel.listen().test()
        viewModel.dispatch(NewMainIntent.SendFCMToken("token-1"))
        states.awaitCount(1).assertNoErrors()

        assertEquals(listOf("uploadToken", "storeToken"), calls)
        assertEquals("", states.values().last().error)
    }
}
