package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class NewTeamViewModelImplTest {

    /** An interface whose named methods answer from [answers]; any other call fails the test. */
    private inline fun <reified T> fake(answers: Map<String, () -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers[method.name]?.invoke() ?: error("unexpected ${method.name}")
        } as T

    private fun viewModel(agent: Agent, recruits: List<ERecruitmentTaken> = emptyList()) = NewTeamViewModelImpl(
        agentUsecase = fake<AgentUsecase>(mapOf("loadAgents" to { Single.just(agent) })),
        remoteConfigGateway = fake<RemoteConfigGateway>(mapOf("isEnabled" to { false })),
        generalApiGateway = fake<GeneralApiGateway>(emptyMap()),
        erecruitmentUsecase = fake<ERecruitmentUsecase>(mapOf("getRecruitmentList" to { Single.just(recruits) })),
        networkScheduler = Schedulers.trampoline(),
    )

    @Test
    fun aLeaderOfGroupNineGetsTheRecruitmentMenuAndItsList() {
        val recruit = ERecruitmentTaken()
        val viewModel = viewModel(Agent(groupId = "9", leader = true), listOf(recruit))
        val states = viewModel.getState().test()

        viewModel.dispatchIntent(NewTeamIntent.Init)
        val afterInit = states.values().last() as NewTeamState
        assertEquals(
            listOf(
                NewTeamMenuItemType.DEFAULT_MENU, NewTeamMenuItemType.ERECRUITMENT, NewTeamMenuItemType.MY_TEAM,
                NewTeamMenuItemType.AEP, NewTeamMenuItemType.QLEARNING, NewTeamMenuItemType.EWARRANT,
                NewTeamMenuItemType.OTHER,
            ),
            afterInit.listNewTeamMenuItemType,
        )
        assertEquals(listOf(NewTeamState.NextAction.GetErecruitmentList), afterInit.listNextAction)

        viewModel.dispatchIntent(NewTeamIntent.RefreshErecruitmentList)
        assertEquals(
            NewTeamState.ErecruitmentListState.ShowData(listOf(recruit)),
            (states.values().last() as NewTeamState).erecruitmentListState,
        )
    }

    @Test
    fun otherGroupsSeeOnlyTheCommonMenus() {
        val viewModel = viewModel(Agent(groupId = "5"))
        val states = viewModel.getState().test()

        viewModel.dispatchIntent(NewTeamIntent.Init)
        val state = states.values().last() as NewTeamState
        assertEquals(listOf(NewTeamMenuItemType.EWARRANT), state.listNewTeamMenuItemType)
        assertEquals(emptyList<NewTeamState.NextAction>(), state.listNextAction)
    }
}
