package com.welvotix.sequispro.android

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.welvotix.sequispro.android.core.service.SequisProFirebaseMessagingService
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message reaching the app's messaging service after a login from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aPushPostsANotificationWhoseTapOpensItsScreenAndMarksItRead() {
        val notification = server.main.addNotification("12345678", "account", "Akun", "Ganti kata sandi",
            "Kata sandi Anda perlu diganti", "2026-12-02T08:00:00Z")
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })

        // the message as Firebase hands it over: a notification part and the data the server sent with it
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Ganti kata sandi")
            putString("gcm.n.body", "Kata sandi Anda perlu diganti")
            putString("action", "open")
            putString("notification_id", notification.id)
            putString("object", """{"type":"change_password"}""")
        })
        Robolectric.buildService(SequisProFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = driver.application.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single { it.channelId == "sequispro" }
        assertEquals("sequispro", posted.channelId)
        assertEquals("Ganti kata sandi", shadowOf(posted).contentTitle.toString())
        // the tap opens the screen the push names, which marks the notification read at the server
        val tap = shadowOf(posted.contentIntent).savedIntent
        val screen = driver.launch(tap.component!!.className, tap)
        assertEquals("ChangePasswordUserActivity", screen.javaClass.simpleName)
        assertTrue(driver.waitUntil { server.main.notifications("12345678").single().readAt != null })
    }

    /** The recruitment pushes: a new available candidate opens the candidates, a candidate's push its detail, a form's push the form. */
    @Test
    fun theRecruitmentPushesOpenTheirScreens() {
        val candidate = server.recruitment.addRecruit(mapOf("full_name" to "Rina Wati", "status" to "taken", "city_id" to 1,
            "city_name" to "Kota Bandung", "phone_number" to "081234567890", "master_agency_experience_id" to 1,
            "master_agency_experience_name" to "Belum pernah", "referral_key" to "", "referred" to false,
            "submitted_date" to "2026-12-01T08:00:00Z", "expired_at" to "2099-01-01T00:00:00Z", "taken_by" to "12345678"))
        val form = server.eflk.addForm("12345678", mapOf("full_name" to "Sari Dewi", "last_status_id" to 1,
            "last_status_date" to "2026-12-01T08:00:00Z", "npk_rekruter" to 12345678, "position_status" to "draft"))
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })

        val manager = driver.application.getSystemService(NotificationManager::class.java)
        listOf(
            """{"type":"new_available_recruitee"}""" to "ERecruitmentActivity",
            """{"type":"erecruitment_detail","key":"$candidate"}""" to "ErecruitmentDetailActivity",
            """{"type":"eflk_detail","key":"$form","is_review":false}""" to "EFLKIndexActivity",
        ).forEachIndexed { index, (data, screen) ->
            val notification = server.main.addNotification("12345678", "recruitment", "Rekrutmen", "Rekrutmen $index", "Lihat", "2026-12-02T08:00:00Z")
            val message = RemoteMessage(Bundle().apply {
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "Rekrutmen $index")
                putString("action", "open")
                putString("notification_id", notification.id)
                putString("object", data)
            })
            Robolectric.buildService(SequisProFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
            val posted = shadowOf(manager).allNotifications.last { shadowOf(it).contentTitle.toString() == "Rekrutmen $index" }
            val tap = shadowOf(posted.contentIntent).savedIntent
            assertEquals(screen, driver.launch(tap.component!!.className, tap).javaClass.simpleName)
        }
    }

    @Test
    fun aPushToALoggedOutAppOpensTheLauncher() {
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Pesan baru")
            putString("action", "open")
            putString("notification_id", "1")
            putString("object", """{"type":"change_password"}""")
        })
        Robolectric.buildService(SequisProFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        val posted = shadowOf(driver.application.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, tap.component!!.className)
        assertEquals("", tap.getStringExtra("set_read_notification_id"))
    }
}
