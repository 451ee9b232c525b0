package com.welvotix.sequispro.android

import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen after a login from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theHomeShowsTheServersNotificationAndTheDrawersLogoutGoesBackToTheLauncher() {
        server.main.addNotification("12345678", "policy", "Polis", "Polis terbit", "Isi pesan", "2026-12-02T08:00:00Z")
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val main = driver.follow() as NewMainActivity
        assertTrue(driver.waitUntil { "Polis terbit" in driver.screen() })

        // the drawer's logout dialog runs this callback from its button
        NewMainLogoutCallback(main).onConfirm()
        assertTrue(driver.waitUntil { "POST logout" in server.requests })
        assertEquals("LauncherActivity", driver.follow()!!.javaClass.simpleName)
        // the session is gone, so the launcher routes to the login screen (a request that the
        // logout refused may have started the launcher once more first)
        var next = driver.follow()!!
        while (next.javaClass.simpleName == "LauncherActivity") next = driver.follow()!!
        assertEquals("LoginActivity", next.javaClass.simpleName)
    }
}
