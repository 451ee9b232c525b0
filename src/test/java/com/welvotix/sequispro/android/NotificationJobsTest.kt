package com.welvotix.sequispro.android

import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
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

    @Test
    fun theCategoryPickedInTheSearchDialogNarrowsTheInboxToThatCategory() {
        server.main.addNotification("12345678", "policy", "Polis", "Polis terbit", "Isi pesan", "2026-12-02T08:00:00Z")
        server.main.addNotification("12345678", "promo", "Promo", "Promo akhir tahun", "Isi promo", "2026-12-03T08:00:00Z")
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        val inbox = driver.launch("com.welvotix.sequispro.android.NotificationListActivity") as NotificationListActivity
        assertTrue(driver.waitUntil { "Polis terbit" in driver.screen() && "Promo akhir tahun" in driver.screen() })

        // the category button lists the server's categories in the search dialog; picking one searches again
        driver.press("category_button")
        assertTrue(driver.waitUntil { inbox.supportFragmentManager.fragments.any { it is ChooseSearchDialog } })
        val dialog = inbox.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().single()
        val list = dialog.binding!!.rvSearch
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.choosesearch_adapter_content_text)?.text?.toString() == "Promo" }
        assertTrue(driver.waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            rows().isNotEmpty()
        })
        rows().single().performClick()
        driver.idle()
        assertEquals("promo", inbox.notificationCategory.code)
        assertTrue(driver.waitUntil { "Promo akhir tahun" in driver.screen() && "Polis terbit" !in driver.screen() })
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
