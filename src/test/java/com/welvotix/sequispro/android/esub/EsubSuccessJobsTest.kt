package com.welvotix.sequispro.android.esub

import android.content.Intent
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSuccessActivity
import com.welvotix.sequispro.android.NewMainActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.esubsuccess.EsubSuccessParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SPAJ's success screen, which the review (not built) opens once the SPAJ is sent, started by intent over a SPAJ's
 * index reached from the app's start: its button goes back to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class EsubSuccessJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf("policy_holder" to mapOf("name" to "Budi Santoso")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theSentSpajsSuccessScreenGoesBackHome() = with(driver) {
        openSpajIndex("Budi Santoso")
        val success = launch(EsubSuccessActivity::class.java.name, Intent(application, EsubSuccessActivity::class.java)
            .putExtra("parcel_data", EsubSuccessParcelData("general", "SQ01")), root = false)
        assertTrue(application.getString(R.string.esub_success_title) in screen())
        press("continueButton")
        assertTrue(follow() is NewMainActivity)
        assertTrue(success.isFinishing)
    }
}
