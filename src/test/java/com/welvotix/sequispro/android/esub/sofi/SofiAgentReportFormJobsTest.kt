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

    /** The yes/no lists of the shown page's persons, one a person (the form keeps its other pages' views too). */
    private fun personRows(form: EsubSOFIInsuredAgentReportFormActivity): List<RecyclerView> =
        (form.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(form.binding.viewPager.currentItem)?.itemView?.let(::personRows).orEmpty()

    private fun personRows(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.field_role_option_single_select_rv && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { personRows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * From the start to the mother's report page list, then its page [page] in the form: the unanswered page is refused
     * with the app's message and nothing is sent; the mother's [option] (0 yes, 1 no) to each question is then saved to her SPAJ under
     * [key] as [expected], and the form goes on to the next page (the last page closes it).
     */
    private fun answerMothersPage(page: Int, option: Int, key: String, expected: Boolean) = with(driver) {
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
        pages.getChildAt(page).performClick()
        val form = follow() as EsubSOFIInsuredAgentReportFormActivity
        assertTrue(screen().toString(), waitUntil { form.binding.viewPager.currentItem == page && personRows(form).isNotEmpty() })

        press("sofiAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(mother)!!.get("agent_report"))

        personRows(form).forEach { it.getChildAt(option).performClick(); idle() }
        press("sofiAgentReportFormSaveContinue")
        assertTrue(waitUntil { server.esubs.spaj(mother)!!.get("agent_report") != null })
        val sent = server.esubs.spaj(mother)!!.getAsJsonObject("agent_report").getAsJsonArray(key)
        assertEquals(sent.toString(), listOf("insured" to expected),
            sent.map { it.asJsonObject["role"].asString to it.asJsonObject["status"].asBoolean })
        // the form goes on to the next page; the last page closes it
        assertTrue(waitUntil { if (page == 8) form.isFinishing else form.binding.viewPager.currentItem == page + 1 })
        index to form
    }

    @Test
    fun theMothersDirectMeetingPageAnsweredIsSavedAndShownComplete() = with(driver) {
        val (index, form) = answerMothersPage(2, 0, "direct_meetings_attributes", true)
        val pages = index.findViewById<RecyclerView>(R.id.sofiAgentReportIndexRecycler)!!

        // close steps back page by page, then closes with the saved SOFI; the page list shows the page complete
        repeat(10) { if (!form.isFinishing) { press("sofiAgentReportFormClose"); idle() } }
        assertTrue(form.isFinishing)
        shadowOf(index).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = index
        val adapter = pages.adapter as EsubIndexAdapter
        assertTrue(waitUntil { adapter.currentList.getOrNull(2)?.numberBackgroundDrawableId == 2131230865 })
    }

    @Test
    fun theMothersIncorrectAnswerPageAnsweredIsSaved() {
        answerMothersPage(3, 1, "incorrect_answer_explanations_attributes", false)
    }

    @Test
    fun theMothersExaminedDataPageAnsweredIsSaved() {
        answerMothersPage(5, 0, "examined_correctness_datas_attributes", true)
    }

    @Test
    fun theMothersMindBodyHealthPageAnsweredIsSaved() {
        answerMothersPage(1, 0, "mind_body_healthies_attributes", true)
    }

    @Test
    fun theMothersIdentityValidationPageAnsweredIsSaved() {
        answerMothersPage(7, 0, "identity_validations_attributes", true)
    }

    @Test
    fun theMothersAdditionalExplanationPageAnsweredIsSaved() {
        answerMothersPage(6, 1, "unstated_additional_explanations_attributes", false)
    }

    @Test
    fun theMothersCancellationPageAnsweredIsSaved() {
        answerMothersPage(4, 0, "resignation_cancellation_explanations_attributes", true)
    }

    @Test
    fun theMothersDomicilePageAnsweredIsSaved() {
        answerMothersPage(8, 0, "indonesian_domiciles_attributes", true)
    }

    @Test
    fun theMothersRelationPageAnsweredIsSaved() {
        answerMothersPage(0, 1, "known_customers_attributes", false)
    }
}
