package com.welvotix.sequispro.android.contest

import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.ContestDetailActivity
import com.welvotix.sequispro.android.ContestListIndexActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Contests, from the home page's contest section, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp") // a home page tall enough to show its contest section
class ContestJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theHomeContestSectionOpensTheListAndAContestItsDetail() {
        server.main.addContest("ongoing", "7", "Kontes Desember", "Emas", "2026-12-01", "2026-12-31", "Tutup 10 polis bulan ini")
        server.main.addContest("finished", "5", "Kontes Oktober", "Perak", "2026-10-01", "2026-10-31")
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
        val header = driver.application.getString(2132017621)
        assertTrue(driver.waitUntil { header in driver.screen() })
        driver.pressText(header)

        // the list asks for each tab's contests; the ongoing tab shows the server's ongoing contest
        assertTrue(driver.follow() is ContestListIndexActivity)
        assertTrue(driver.waitUntil { "Kontes Desember" in driver.screen() })
        assertTrue(driver.waitUntil { "GET agency/contests/finished" in server.requests })
        driver.pressText("Kontes Desember")

        assertTrue(driver.follow() is ContestDetailActivity)
        assertTrue(driver.waitUntil { "Tutup 10 polis bulan ini" in driver.screen() })
        assertTrue("GET agency/contests/7" in server.requests)
    }
}
