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
import androidx.room.Room
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGatewayImpl
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.gateway.general.AgentGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGatewayImpl
import com.welvotix.sequispro.android.core.server.EFLKApi
import com.welvotix.sequispro.android.core.usecase.AgentUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FCMUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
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
import com.welvotix.sequispro.android.core.usecase.BenefitUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import com.welvotix.sequispro.android.newmain.newhome.NewHomeIntent
import com.welvotix.sequispro.android.newmain.newhome.NewHomeState
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModelImpl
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

    private inline fun <reified T> unused(): T =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun homePageInitAsksForItsSectionsAndEachRefreshFillsItsSection() {
        server.main.putFeatureAccesses("12345678", mapOf("exmon" to true))
        server.main.putProduction(DateTime.now().toString("yyyy-MM"), "mtd",
            mapOf("traditional_total_policy" to 3.0, "unitlink_total_policy" to 1.0), uploadedAt = "2026-12-12T10:00:00Z")
        server.main.addNotification("12345678", "info", "Info", "Kontes baru", "Isi pesan", "2026-12-01T08:00:00Z")
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val gateway = generalGateway(db)
        val resources = ResourceUsecaseImpl(ResourceGatewayImpl(app))
        val viewModel = NewHomeViewModelImpl(
            AgentUsecaseImpl(gateway, AgentGatewayImpl(app), EFLKApiGatewayImpl(api(EFLKApi::class.java), ObjectConverterUsecaseImpl())),
            unused<FindLeadUsecase>(), BenefitUsecaseImpl(gateway), NotificationUsecaseImpl(gateway, resources),
            unused<NotificationCheckerUsecase>(),
            ExMonUsecaseImpl(ExMonApiGatewayImpl(api(ExMonApi::class.java)), ExMonStateGatewayImpl(app), resources),
            resources, ContestUsecaseImpl(ContestApiGatewayImpl(api(AgencyApi::class.java))),
            LeaderboardUsecaseImpl(LeaderboardApiGatewayImpl(api(LeaderboardApi::class.java))),
        )
        val states = viewModel.listen().test()
        viewModel.dispatch(NewHomeIntent.Init)
        states.awaitCount(1)
        // exmon is on, the agent is not whitelisted for find-agent: no active-lead request
        assertEquals(listOf(NewHomeState.NextAction.RefreshAgent, NewHomeState.NextAction.RefreshLeaderboard,
            NewHomeState.NextAction.RefreshContest, NewHomeState.NextAction.RefreshProductionMonitoring,
            NewHomeState.NextAction.RefreshNotification), states.values().last().nextActions)

        viewModel.dispatch(NewHomeIntent.RefreshProductionMonitoring)
        viewModel.dispatch(NewHomeIntent.RefreshNotification)
        idleUntil { states.values().last().let { it.productionMonitoringState is NewHomeState.ProductionMonitoringState.ShowData &&
            it.notificationState is NewHomeState.NotificationState.ShowData } }
        val production = states.values().last().productionMonitoringState as NewHomeState.ProductionMonitoringState.ShowData
        // policies only (no FYAP rows), split 3 : 1, last uploaded on a Saturday
        assertEquals(listOf(75f), production.productionMonitoringItems.map { it.traditionalPercentage })
        assertTrue(production.isWeekend)
        assertEquals(listOf("Kontes baru"),
            (states.values().last().notificationState as NewHomeState.NotificationState.ShowData).items.map { it.title })
        db.close()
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

    private fun generalGateway(db: AppDatabase): GeneralApiGatewayImpl {
        val tracker = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackerUsecase::class.java)) { _, _, _ -> null } as TrackerUsecase
        return GeneralApiGatewayImpl(api(ServerApi::class.java), app, ObjectConverterUsecaseImpl(), db, tracker, api(AgencyApi::class.java))
    }

    @Test
    fun mainShellUploadsThePushTokenAndAsksForThePkdAffirmationOnlyUntilAgreed() {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val gateway = generalGateway(db)
        val viewModel = NewMainViewModelImpl(
            AgentUsecaseImpl(gateway, AgentGatewayImpl(app), EFLKApiGatewayImpl(api(EFLKApi::class.java), ObjectConverterUsecaseImpl())),
            FCMUsecaseImpl(gateway, FCMTokenGatewayImpl(app)), gateway,
            com.welvotix.sequispro.android.core.usecase.BenefitUsecaseImpl(gateway),
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackerUsecase::class.java)) { _, _, _ -> null } as TrackerUsecase,
        )
        val states = viewModel.listen().test()
        viewModel.dispatch(NewMainIntent.SendFCMToken("token-1"))
        states.awaitCount(1)
        assertEquals(listOf("token-1"), server.main.fcmTokens["12345678"])

        val agent = AgentUsecaseImpl(gateway, AgentGatewayImpl(app), EFLKApiGatewayImpl(api(EFLKApi::class.java), ObjectConverterUsecaseImpl()))
        server.main.putPkd("12345678", agreed = false)
        assertEquals(false, agent.getPKD().blockingGet().isAgreed)
        server.main.putPkd("12345678", agreed = true)
        assertEquals(true, agent.getPKD().blockingGet().isAgreed)
        db.close()
    }

    @Test
    fun notificationListPagesTheServersMessagesAndOpeningOneMarksItRead() {
        listOf("Kontes baru", "Polis terbit", "Jadwal pelatihan").forEachIndexed { i, title ->
            server.main.addNotification("12345678", if (i == 1) "policy" else "info", if (i == 1) "Polis" else "Info",
                title, "Isi pesan $title", "2026-12-0${i + 1}T08:00:00Z")
        }
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val usecase = NotificationUsecaseImpl(generalGateway(db), ResourceUsecaseImpl(ResourceGatewayImpl(app)))

        // the inbox first, then the server's categories
        assertEquals(listOf(null, "info", "policy"), usecase.notifications.blockingGet().map { it.code })
        val (firstPage, pagination) = usecase.getNotificationPage(1, 2, null).blockingGet()
        assertEquals(listOf("Jadwal pelatihan", "Polis terbit"), firstPage.map { it.title })
        assertEquals("2", pagination.nextPage)
        assertEquals(listOf("Polis terbit"), usecase.getNotificationPage(1, 10, "policy").blockingGet().first.map { it.title })

        val message = server.main.notifications("12345678").last()
        assertEquals("Isi pesan Kontes baru", usecase.getNotificationDetail(message.messageId).blockingGet().body)
        usecase.markNotificationRead(message.id).blockingAwait()
        val reread = usecase.getNotificationPage(2, 2, null).blockingGet().first.single()
        assertTrue(reread.readAt.isNotEmpty())
        db.close()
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
