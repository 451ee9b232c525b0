package com.welvotix.sequispro.android.esub.sofi

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredAgentReportFormActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredAgentReportIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSubIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.spajRow
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A SOFI rider insured's agent's report form as that insured's report page list opens it (sofi-insured-agent-report):
 * the direct-meeting page asks the insured, refuses to go on unanswered, saves the answer to that insured's SPAJ, and
 * the page list then shows the page complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SofiAgentReportFormJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("ul", mapOf("plan_code" to "SOFI1", "plan_name" to "Sequis SOFI", "currency" to "IDR"))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
        sofiPeople(person("Siti Aminah"), mapOf("name" to "Rahma Aminah", "birthday" to "1980-01-01", "gender_code" to "female")))
    private val siNumber = server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Siti Aminah",
        "product_name" to "Sequis SOFI", "plan_code" to "SOFI1", "currency" to "IDR", "payment_frequency" to "monthly",
        "premium_payment_period" to "10", "insurance_coverage" to "20", "sum_assured" to "500000000", "monthly_premium" to "1000000"))
    init {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi", "internal_id" to "SOFI1",
            "si_number" to siNumber, "product_type" to "ul",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
            sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The yes/no lists of the shown page's persons, one a person. */
    private fun personRows(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.field_role_option_single_select_rv && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { personRows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMothersDirectMeetingPageAnsweredIsSavedAndShownComplete() = with(driver) {
        openSpajList("Siti Aminah")
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(waitUntil { (view("sofiIndexRecycler") as RecyclerView).childCount == 9 })
        (view("sofiIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredIndexRecycler") as RecyclerView).childCount == 2 })
        (view("sofiInsuredIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredSubIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredSubIndexRecycler") as RecyclerView).childCount == 6 })
        (view("sofiInsuredSubIndexRecycler") as RecyclerView).getChildAt(4).performClick()
        val index = follow() as EsubSOFIInsuredAgentReportIndexActivity
        val pages = view("sofiAgentReportIndexRecycler") as RecyclerView
        assertTrue(waitUntil { pages.childCount == 9 })
        pages.getChildAt(2).performClick()
        val form = follow() as EsubSOFIInsuredAgentReportFormActivity
        assertTrue(screen().toString(), waitUntil { personRows(form.window.decorView).size == 1 })
        assertEquals(2, form.binding.viewPager.currentItem)

        // unanswered: the app's message and nothing sent
        press("sofiAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(mother)!!.get("agent_report"))

        // "yes" (the first option) for the mother, then saved to her SPAJ and the form goes on
        personRows(form.window.decorView).single().getChildAt(0).performClick(); idle()
        press("sofiAgentReportFormSaveContinue")
        assertTrue(waitUntil { server.esubs.spaj(mother)!!.get("agent_report") != null })
        val sent = server.esubs.spaj(mother)!!.getAsJsonObject("agent_report").getAsJsonArray("direct_meetings_attributes")
        assertEquals(sent.toString(), listOf("insured" to true),
            sent.map { it.asJsonObject["role"].asString to it.asJsonObject["status"].asBoolean })
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 3 })

        // close steps back page by page, then closes with the saved SOFI; the page list shows the page complete
        repeat(10) { if (!form.isFinishing) { press("sofiAgentReportFormClose"); idle() } }
        assertTrue(form.isFinishing)
        shadowOf(index).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = index
        val adapter = pages.adapter as EsubIndexAdapter
        assertTrue(waitUntil { adapter.currentList.getOrNull(2)?.numberBackgroundDrawableId == 2131230865 })
    }
}
