package com.welvotix.sequispro.android.sqbox

import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.SQBoxContent
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SQBox content library's screens, from the app's start through the sales tab's menu, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SQBoxScreensTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theLibraryListsTheServersPostsAndOpensOnesDetail() {
        server.sqbox.addType("1", "Produk")
        server.sqbox.addPost("Brosur Proteksi", "Ringkasan produk", "1", "2026-12-02T08:00:00Z", true,
            listOf(SQBoxContent.File("brosur-proteksi", "pdf", "document", "application/pdf", "%PDF-1.4".toByteArray())))
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })

        // signed in, the launcher opens the main screen, whose sales tab's menu opens the library
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()!!
        driver.pressText("Sales")
        assertTrue(driver.screen().toString(), driver.waitUntil { "SQBox" in driver.screen() })
        driver.pressText("SQBox")
        assertEquals("SQBoxActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Brosur Proteksi" in driver.screen() })
        driver.pressText("Brosur Proteksi")
        val detail = driver.follow()!!
        assertEquals("SQBoxDetailActivity", detail.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Ringkasan produk" in driver.screen() })
    }
}
