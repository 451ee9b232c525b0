package com.welvotix.sequispro.android.newmain

import android.app.Application
import android.os.Looper
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.contest.ContestApiGatewayImpl
import com.welvotix.sequispro.android.contest.ContestStatus
import com.welvotix.sequispro.android.contest.ContestUsecaseImpl
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.ResourceGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGatewayImpl
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import com.welvotix.sequispro.android.core.usecase.ResourceUsecaseImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardApi
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGatewayImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardSortBy
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecaseImpl
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecaseImpl
import com.welvotix.sequispro.android.settings.SettingsApi
import com.welvotix.sequispro.android.settings.SettingsEvent
import com.welvotix.sequispro.android.settings.SettingsRepositoryImpl
import com.welvotix.sequispro.android.settings.SettingsViewModel
import com.welvotix.sequispro.server.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Main-screen jobs over the app's use cases, repositories and Retrofit interfaces, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainAreaJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer().apply { addAgent("12345678", "Rahasia#1") }

    private val token: String by lazy {
        val body = """{"npk":"12345678","password":"Rahasia#1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(server.url + "login").post(body).build()).execute()
        JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asJsonObject["attributes"].asJsonObject["access_token"].asString
    }

    private fun <T> api(type: Class<T>, bearer: () -> String = { token }): T = Retrofit.Builder()
        .baseUrl(server.url)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${bearer()}").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(type)

    @After
    fun stop() = server.close()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun homeDashboardShowsTheProductionContestsAndLeaderboardTheServerHolds() {
        val month = DateTime.now().toString("yyyy-MM")
        server.main.putProduction(month, "mtd", mapOf("traditional_total_policy" to 3.0, "unitlink_total_policy" to 1.0),
            uploadedAt = "2026-12-12T10:00:00Z")
        server.main.addContest("ongoing", "7", "Kontes Desember", "Emas", "2026-12-01", "2026-12-31")
        server.main.putLeaderboard("fyap_a", "2026-12", listOf(Triple("Jakarta", 80.0, 100.0)))
        val exMon = ExMonUsecaseImpl(ExMonApiGatewayImpl(api(ExMonApi::class.java)), ExMonStateGatewayImpl(app),
            ResourceUsecaseImpl(ResourceGatewayImpl(app)))

        val spIndex = exMon.fetchByDate(ExMonDateType.MONTH_TO_DATE, DateTime.now()).blockingGet() as SpIndexResponse
        assertEquals(3.0, spIndex.spIndexResult!!.spIndexProcedures!!.last().traditionalPolicy)
        assertEquals("2026-12-12T10:00:00Z", exMon.observeData().blockingGet())
        val contests = ContestUsecaseImpl(ContestApiGatewayImpl(api(AgencyApi::class.java)))
            .getContestsByStatus(ContestStatus.ON_GOING).blockingGet()
        assertEquals(listOf("7"), contests.map { it.id })
        val leaderboard = LeaderboardUsecaseImpl(LeaderboardApiGatewayImpl(api(LeaderboardApi::class.java)))
            .getLeaderboardList(null, "fyap_a", LeaderboardSortBy.ACHIEVED_TARGET).blockingGet()
        assertEquals("Jakarta", leaderboard.regions!!.single().regionName)
        assertTrue(server.requests.contains("GET reporting/lists"))
    }

    @Test
    fun productionDetailFiltersAreKeptAndOnlyMonthOrYearToDateIsFetched() {
        val exMon = ExMonUsecaseImpl(ExMonApiGatewayImpl(api(ExMonApi::class.java)), ExMonStateGatewayImpl(app),
            ResourceUsecaseImpl(ResourceGatewayImpl(app)))
        // what a home production row hands to the monitoring detail screen
        exMon.setDataType(ExMonDataType.FYAP_A)
        exMon.setSelectedId(1_765_000_000_000L)
        assertEquals(ExMonDataType.FYAP_A, exMon.getDataType())
        assertEquals(1_765_000_000_000L, exMon.getSelectedId())

        val unset = runCatching { exMon.fetchByDate(ExMonDateType.UNSET, DateTime.now()) }
        assertEquals("Invalid Type", unset.exceptionOrNull()?.message)
        // no upload yet: the last-updated read fails instead of showing an empty date
        assertTrue(runCatching { exMon.observeData().blockingGet() }.isFailure)
    }

    private fun settings(bearer: () -> String) =
        SettingsViewModel(SettingsRepositoryImpl(api(SettingsApi::class.java, bearer)))

    @Test
    fun settingsDeleteAccountRequestReachesTheServerOnce() {
        val viewModel = settings { token }
        val events = ArrayList<SettingsEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.events.collect { events.add(it) } }
        viewModel.requestDeleteAccount()
        idleUntil { events.isNotEmpty() && !viewModel.loadingState.value }
        scope.cancel()

        assertEquals(listOf<SettingsEvent>(SettingsEvent.RequestDeleteAccountSuccess), events)
        assertEquals(listOf("12345678"), server.main.deleteAccountRequests)
    }

    @Test
    fun settingsDeleteAccountWithAnEndedSessionShowsTheServersMessage() {
        val viewModel = settings { "ended-session" }
        viewModel.requestDeleteAccount()
        idleUntil { viewModel.errorMessage.value.isNotEmpty() }

        assertEquals("Sesi berakhir, silakan login kembali", viewModel.errorMessage.value)
        assertEquals(false, viewModel.loadingState.value)
        assertTrue(server.main.deleteAccountRequests.isEmpty())
    }
}
