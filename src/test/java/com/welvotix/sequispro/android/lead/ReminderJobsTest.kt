package com.welvotix.sequispro.android.lead

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.LeadBirthdayActivity
import com.welvotix.sequispro.android.NewLeadDetailActivity
import com.welvotix.sequispro.android.PremiumDueActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ReminderActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The reminder hub (the sales tab's "Pengingat") after a login from the app's start, against the stand-in server:
 * its rows open the premiums due and the leads' birthdays of the coming week, whose rows open a lead's profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ReminderJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Logs in from the launcher, opens the sales tab's reminder shortcut and the hub's row [rowId]. */
    private fun openReminderRow(rowId: String) = with(driver) {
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
        assertTrue(waitUntil { application.getString(R.string.sales_menu_reminder) in screen() })
        pressText(application.getString(R.string.sales_menu_reminder))
        assertTrue(follow() is ReminderActivity)
        press(rowId)
        follow()!!
    }

    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + if (root is ViewGroup) (0 until root.childCount).asSequence().flatMap { views(root.getChildAt(it)) } else emptySequence()

    @Test
    fun theHubsPremiumRowOpensTheAgentsPremiumsDue() {
        server.payments.addPremiumDue("12345678", mapOf("policy_no" to "POL-101", "ph_name" to "Nasabah Satu",
            "billing_amount" to "500000", "currency" to "IDR", "next_due_date" to "2027-01-05", "mode_of_payment" to "Bulanan"))
        assertTrue(openReminderRow("second_layout") is PremiumDueActivity)
        assertTrue(driver.screen().toString(), driver.waitUntil { "Nasabah Satu" in driver.screen() })
    }

    @Test
    fun theWeeksBirthdaysAreListedByDateTwoAtFirstAndATappedLeadOpensItsProfile() {
        val today = LocalDate.now()
        fun lead(name: String, birthday: LocalDate) =
            server.leads.addLead("12345678", mapOf("name" to name, "phone_number" to "81234567", "birthday" to birthday.toString()))
        listOf("Budi Santoso", "Sari Dewi", "Joko Widodo").forEach { lead(it, today.minusYears(30)) }
        val rina = lead("Rina Putri", today.plusDays(3).minusYears(25))
        lead("Agus Salim", today.plusDays(10).minusYears(40))

        val list = openReminderRow("layout") as LeadBirthdayActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { "Rina Putri" in driver.screen() })
        // today's three leads show two and the count of the third; a birthday past the week is not listed
        val more = driver.application.getString(R.string.label_total_leads, "1")
        assertTrue(driver.screen().toString(), driver.screen().containsAll(listOf("Budi Santoso", "Sari Dewi", more)))
        assertTrue("Joko Widodo" !in driver.screen() && "Agus Salim" !in driver.screen())
        views(list.window.decorView).first { it.id == R.id.more_button && it.isShown }.performClick()
        assertTrue(driver.waitUntil { "Joko Widodo" in driver.screen() && driver.application.getString(R.string.label_less) in driver.screen() })

        views(list.window.decorView).first { it is TextView && it.text == "Rina Putri" }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.id == R.id.main } }.performClick()
        val profile = driver.follow() as NewLeadDetailActivity
        assertEquals(rina, profile.intent.getParcelableExtra<NewLeadDetailParcelData>("parcel_data")!!.id)
    }
}
