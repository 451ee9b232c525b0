package com.welvotix.sequispro.android

import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification inbox, opened after a login from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theInboxListsTheServersNotificationsAndOpeningOneShowsItAndMarksItRead() {
        server.main.addNotification("12345678", "policy", "Polis", "Polis terbit", "Isi pesan", "2026-12-02T08:00:00Z")
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })

        driver.launch("com.welvotix.sequispro.android.NotificationListActivity")
        assertTrue(driver.waitUntil { "Polis terbit" in driver.screen() })

        // the row opens the message, which the server then holds as read
        pressRow("Polis terbit")
        assertEquals("NotificationDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Isi pesan" in driver.screen() })
        assertTrue(driver.waitUntil { server.main.notifications("12345678").single().readAt != null })
    }

    /** Presses the list row that shows [text]. */
    private fun pressRow(text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = find(driver.current!!.window.decorView)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        driver.idle()
    }
}
