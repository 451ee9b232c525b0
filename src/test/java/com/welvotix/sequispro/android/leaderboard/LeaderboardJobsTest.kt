package com.welvotix.sequispro.android.leaderboard

import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.LeaderboardIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexIntent
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState.LeaderboardIndexInitState
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The leaderboard, from the home page's leaderboard card, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp") // a home page tall enough to show its leaderboard card
class LeaderboardJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theHomeCardOpensTheLeaderboardAndAnotherDataTypeReloadsIt() {
        server.main.putFeatureAccesses("12345678", mapOf("exmon" to true))
        server.reporting.addDataType("fyap_a", "FYAP", mapOf("2026-11-01" to 1.0, "2026-12-01" to 2.0))
        server.reporting.addDataType("case_a", "Kasus", mapOf("2026-12-01" to 3.0))
        server.main.putLeaderboard("fyap_a", "2026-11", listOf(Triple("Medan", 90.0, 100.0)))
        server.main.putLeaderboard("fyap_a", "2026-12", listOf(Triple("Bandung", 50.0, 100.0), Triple("Jakarta", 80.0, 100.0)))
        server.main.putLeaderboard("case_a", "2026-12", listOf(Triple("Surabaya", 7.0, 10.0)))
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
        val goTo = driver.application.getString(R.string.goToLeaderboard)
        assertTrue(driver.waitUntil { goTo in driver.screen() })
        driver.pressText(goTo)

        // the latest month of the preferred data type, its regions ranked by the share of their target reached
        assertTrue(driver.follow() is LeaderboardIndexActivity)
        assertTrue(driver.waitUntil { "Bandung" in driver.screen() })
        val screen = driver.screen()
        assertTrue(screen.indexOf("1.") < screen.indexOf("Jakarta") && screen.indexOf("Jakarta") < screen.indexOf("Bandung"))
        assertTrue("GET reporting/lists" in server.requests)

        // the data type filter's choice (its pick dialog stands in a window of its own) goes to the screen's view model
        val screenActivity = driver.current as LeaderboardIndexActivity
        val initState = screenActivity.stateHolder.value.leaderboardIndexInitState as LeaderboardIndexInitState.Initialized
        val listsAsked = server.requests.count { it == "GET reporting/lists" }
        screenActivity.viewModel.dispatch(
            LeaderboardIndexIntent.OnSelectFilter(initState.selectedPeriod, initState.listType.first { it.labels == "Kasus" }, initState.selectedSortBy)
        )
        assertTrue(driver.waitUntil { "Surabaya" in driver.screen() })
        assertTrue("Jakarta" !in driver.screen())
        assertTrue(server.requests.count { it == "GET reporting/lists" } > listsAsked)
    }
}
