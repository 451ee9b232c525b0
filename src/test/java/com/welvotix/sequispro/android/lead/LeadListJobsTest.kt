package com.welvotix.sequispro.android.lead

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.CreateEditLeadActivity
import com.welvotix.sequispro.android.LeadListActivity
import com.welvotix.sequispro.android.NewLeadSummaryActivity
import com.welvotix.sequispro.android.PhoneBookListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadResultData
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The lead list as the sales tab's "Lead" shortcut opens it after a login from the app's start, against the
 * stand-in server's leads: it lists the agent's leads, the search narrows them, a tapped lead opens its summary,
 * and the create and import actions open their screens; a lead the create form saved is listed on its return and
 * the complete-profile sheet opens its summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class LeadListJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567"))
    }
    private val sari = server.leads.addLead("12345678", mapOf("name" to "Sari Dewi", "phone_number" to "87654321"))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Logs in from the launcher and opens the sales tab's "Lead" shortcut; the list shows the server's leads. */
    private fun openList() = with(driver) {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        pressText(application.getString(R.string.nav_sales))
        assertTrue(waitUntil { application.getString(R.string.sales_menu_lead) in screen() })
        pressText(application.getString(R.string.sales_menu_lead))
        val list = follow() as LeadListActivity
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Budi Santoso", "Sari Dewi")) })
        list
    }

    @Test
    fun theListShowsTheAgentsLeadsItsSearchNarrowsThemAndATappedLeadOpensItsSummary() = with(driver) {
        val list = openList()
        press("createLeadLayout")
        assertEquals(CreateEditLeadActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        press("importLayout")
        assertEquals(PhoneBookListActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        type("searchText", "sari")
        assertTrue(screen().toString(), waitUntil { "Budi Santoso" !in screen() })
        assertTrue("Sari Dewi" in screen())

        val rows = view("recyclerView") as RecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_item_lead_name)?.text == "Sari Dewi" }.performClick()
        val summary = follow() as NewLeadSummaryActivity
        assertEquals(sari, summary.intent.getParcelableExtra<NewLeadSummaryParcelData>("parcel_data")!!.id)
    }

    @Test
    fun aCreatedLeadIsListedAndTheCompleteProfileSheetOpensItsSummary() = with(driver) {
        val list = openList()
        press("createLeadLayout")
        val create = shadowOf(list).nextStartedActivity
        // what the create form does on save: the server holds the new lead and the form answers with it
        val id = server.leads.addLead("12345678", mapOf("name" to "Rina Wati", "phone_number" to "81111111"))
        shadowOf(list).receiveResult(create, Activity.RESULT_OK,
            Intent().putExtra("parcel_data", CreateEditLeadResultData(id, "Rina Wati", "81111111")))
        assertTrue(screen().toString(), waitUntil { "Rina Wati" in screen() })

        val sheet = list.supportFragmentManager.findFragmentByTag("LengkapiProfil") as LengkapiProfilFragment
        sheet.requireView().findViewById<View>(R.id.btnLengkapi)!!.performClick()
        val summary = follow() as NewLeadSummaryActivity
        assertEquals(id, summary.intent.getParcelableExtra<NewLeadSummaryParcelData>("parcel_data")!!.id)
    }
}
