package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Parcelable
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The information center, the register privacy policy and the e-recruitment detail, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theInformationCenterShowsItsToolbarAndGoesBackUp() {
        val screen = driver.launch("com.welvotix.sequispro.android.InformationCenterActivity")
        assertTrue("SequisPro" in driver.screen())
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theRegisterPrivacyPolicyAgreesOnlyWithItsBoxChecked() {
        val screen = driver.launch("com.welvotix.sequispro.android.registererecruitment.RegisterPrivacyPolicyActivity")
        driver.pressText("Title continue")
        assertTrue("Error policy" in driver.screen() && !screen.isFinishing)
        driver.pressText("Label privacy statement", before = true)
        driver.pressText("Title continue")
        assertTrue(screen.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theRecruitmentDetailShowsTheRecruitTheServerHolds() {
        val id = server.recruitment.addRecruit(mapOf("full_name" to "Budi Santoso", "salutation" to "bapak",
            "age" to 30, "phone_number" to "081234567890", "city_name" to "Bandung", "status" to "taken",
            "master_agency_experience_name" to "Belum pernah", "expired_at" to "2099-01-01T00:00:00Z"))
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })

        val detail = "com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailParcelData"
        val parcel = Class.forName(detail).getConstructor(Int::class.javaPrimitiveType).newInstance(id) as Parcelable
        driver.launch("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailActivity",
            Intent().setClassName(driver.application, "com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailActivity")
                .putExtra("parcel_data", parcel))
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        assertTrue(listOf("Belum pernah", "081234567890", "Bandung").all { it in driver.screen() })
    }
}
