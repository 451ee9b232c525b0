package com.welvotix.sequispro.android.newmain.newteam

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The team page as NewMainActivity's pager draws it, fed by its view model's state. */
@RunWith(RobolectricTestRunner::class)
// Tall enough that the list draws the recruitment section under the seven menu rows.
@Config(application = Application::class, qualifiers = "w360dp-h1200dp")
class NewTeamScreenTest {
    private inline fun <reified T> fake(answers: Map<String, () -> Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers[method.name]?.invoke()
        } as T

    @Test
    fun theRecruitmentListTheViewModelAsksForAfterInitIsLoadedAndShown() {
        val recruit = ERecruitmentTaken(id = 7, fullName = "Budi Santoso", status = "taken", masterAgencyExperienceName = "Baru")
        val viewModel = NewTeamViewModelImpl(
            agentUsecase = fake<AgentUsecase>(mapOf("loadAgents" to { Single.just(Agent(groupId = "9", leader = true)) })),
            remoteConfigGateway = fake<RemoteConfigGateway>(mapOf("isEnabled" to { false })),
            generalApiGateway = fake<GeneralApiGateway>(),
            erecruitmentUsecase = fake<ERecruitmentUsecase>(mapOf("getRecruitmentList" to { Single.just(listOf(recruit)) })),
            networkScheduler = Schedulers.trampoline(),
        )
        val state = mutableStateOf(NewTeamState())
        viewModel.getState().subscribe { state.value = it }
        val driver = AppDriver()
        val activity = driver.launch(ComponentActivity::class.java.name) as ComponentActivity
        val launcher = activity.activityResultRegistry.register("team", ActivityResultContracts.StartActivityForResult()) {}
        activity.setContent {
            NewTeamScreen(Modifier, viewModel, state.value, fake<TrackerUsecase>(), launcher, launcher)
        }

        viewModel.dispatchIntent(NewTeamIntent.Init)

        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        assertEquals(emptyList<NewTeamState.NextAction>(), state.value.listNextAction)
    }
}
