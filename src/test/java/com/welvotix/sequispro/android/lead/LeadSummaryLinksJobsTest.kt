package com.welvotix.sequispro.android.lead

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.LeadCopyLinkActivity
import com.welvotix.sequispro.android.LeadLifeStatusActivity
import com.welvotix.sequispro.android.LeadPersonalInfoActivity
import com.welvotix.sequispro.android.LeadProductSummaryActivity
import com.welvotix.sequispro.android.LeadSummaryActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailBundleData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older lead summary's four links (personal info, life status, product selection, copy link), after a login
 * from the app's start; the summary, which nothing in the app opens, is started by intent as the system would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LeadSummaryLinksJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theSummarysLinksShowTheLeadsPartsAndCopyItsLink() = with(driver) {
        server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "87654321",
            "mobile_country_code" to "+65", "mobile_local_number" to "87654321"))
        val id = server.leads.addLead("12345678", mapOf("name" to "Sari Dewi", "phone_number" to "81234567",
            "mobile_country_code" to "+62", "mobile_local_number" to "81234567",
            "email" to "sari@contoh.id", "place_of_birth" to "Bandung", "hobby" to "Menari", "height" to "160",
            "company_name" to "PT Maju"))
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        val summary = launch(LeadSummaryActivity::class.java.name, Intent(application, LeadSummaryActivity::class.java)
            .putExtra("parcel_data", LeadDetailBundleData(id)))
        assertTrue(waitUntil { "Sari Dewi" in screen() })

        fun open(button: Int): android.app.Activity { summary.requireViewById<View>(button).performClick(); return follow()!! }
        assertTrue(open(R.id.btnPersonalStatus) is LeadPersonalInfoActivity)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Sari Dewi", "Bandung", "+6281234567", "sari@contoh.id")) })
        assertTrue(open(R.id.btnLifeStatus) is LeadLifeStatusActivity)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Menari", "160")) })
        assertTrue(open(R.id.btnProductSelection) is LeadProductSummaryActivity)
        assertTrue(screen().toString(), waitUntil { "PT Maju" in screen() })
        assertTrue(open(R.id.btnSendToBase64) is LeadCopyLinkActivity)
        press("btnCopy")
        val clip = (application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertTrue(clip.toString(), clip.endsWith("sales_tools/agent_leads/$id"))
        assertEquals(clip.toString(), (view("txtLink") as android.widget.TextView).text.toString())
    }
}
