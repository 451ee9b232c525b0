package com.welvotix.sequispro.android.esub

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubAgentReportFormActivity
import com.welvotix.sequispro.android.EsubAgentReportIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation.EsubAgentReportCancellationFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting.EsubAgentReportDirectMeetingFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata.EsubAgentReportExaminedDataFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer.EsubAgentReportIncorrectAnswerFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile.EsubAgentReportDomicileFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth.EsubAgentReportMindBodyHealthFragment
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationFragment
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
 * An agent's report page as the SPAJ's report page list opens it after a login from the app's start: the direct-meeting
 * page asks the policy holder and the insured, refuses to go on unanswered, saves the answers to the SPAJ and goes on
 * to the incorrect-answer, cancellation and examined-data pages, saved the same way; the page list then shows the pages complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubAgentReportFormJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf(
            "policy_holder" to mapOf("name" to "Budi Santoso", "gender_code" to "male"),
            "life_insured" to mapOf("name" to "Dewi Lestari", "gender_code" to "female", "relation_to_ph_code" to "rel_spouse")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The yes/no lists of the persons on the form's page [page], one a person. */
    private fun personRows(form: EsubAgentReportFormActivity, page: Class<out Fragment>): List<RecyclerView> =
        form.supportFragmentManager.fragments.filter { page.isInstance(it) }.flatMap { personRows(it.requireView()) }

    private fun personRows(view: View): List<RecyclerView> = shown(view, R.id.field_role_option_single_select_rv).map { it as RecyclerView }

    /** The note inputs shown on the form's page [page]. */
    private fun notes(form: EsubAgentReportFormActivity, page: Class<out Fragment>): List<EditText> =
        form.supportFragmentManager.fragments.filter { page.isInstance(it) }.flatMap { shown(it.requireView(), R.id.editTextInput) }.map { it as EditText }

    private fun shown(view: View, id: Int): List<View> = when {
        view.id == id && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /** Opens the page [row] of the SPAJ's agent's report from the app's start. */
    private fun openReportPage(row: Int): EsubAgentReportFormActivity = with(driver) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(7).performClick()
        follow() as EsubAgentReportIndexActivity
        val pages = view("esubAgentReportIndexRecycler") as RecyclerView
        assertTrue(waitUntil { pages.childCount == 9 })
        pages.getChildAt(row).performClick()
        follow() as EsubAgentReportFormActivity
    }

    /** Answers each person of [page] with the option [answers] gives, one at a time (a "yes" or "no" can show a note). */
    private fun answer(form: EsubAgentReportFormActivity, page: Class<out Fragment>, vararg answers: Int) = answers.forEachIndexed { i, option ->
        driver.waitUntil { personRows(form, page).size > i }
        personRows(form, page)[i].getChildAt(option).performClick(); driver.idle()
    }

    /** Types [texts] into the shown notes of [page]; each is taken once the row has checked it. */
    private fun writeNotes(form: EsubAgentReportFormActivity, page: Class<out Fragment>, vararg texts: String) = with(driver) {
        texts.forEachIndexed { i, text ->
            notes(form, page)[i].apply { requestFocus(); setText(text) }
            // checked, the row's message goes
            assertTrue(waitUntil { notes(form, page).getOrNull(i)?.let { it.text.toString() == text && (it.parent as View).findViewById<View>(R.id.textViewError)!!.visibility == View.GONE } == true })
        }
    }

    @Test
    fun theRelationAndMindBodyPagesAnsweredAreSavedWithTheirNotes() = with(driver) {
        val form = openReportPage(0)
        assertTrue(screen().toString(), waitUntil { personRows(form, EsubAgentReportRelationFragment::class.java).size == 4 })
        assertEquals(0, form.binding.viewPager.currentItem)

        // unanswered: the app's message and nothing sent
        press("esubAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj("SPAJ000001")!!.get("agent_report"))

        // a known customer (the first option shows a note each) and no family relation; the empty notes are refused
        answer(form, EsubAgentReportRelationFragment::class.java, 0, 0, 1, 1)
        assertTrue(waitUntil { notes(form, EsubAgentReportRelationFragment::class.java).size == 2 })
        press("esubAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.lit_7f1406cd) in screen() })
        assertNull(server.esubs.spaj("SPAJ000001")!!.get("agent_report"))
        writeNotes(form, EsubAgentReportRelationFragment::class.java, "Tetangga", "Teman kantor")
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 1 })
        assertEquals(setOf(Triple("policy_holder", true, "Tetangga"), Triple("insured", true, "Teman kantor")), sentWithNotes("known_customers_attributes"))
        assertEquals(setOf("policy_holder" to false, "insured" to false), sent("family_relations_attributes"))

        // mind and body: "no" asks for a note, refused empty
        answer(form, EsubAgentReportMindBodyHealthFragment::class.java, 1, 0)
        assertTrue(waitUntil { notes(form, EsubAgentReportMindBodyHealthFragment::class.java).size == 1 })
        press("esubAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.lit_7f1406cd) in screen() })
        writeNotes(form, EsubAgentReportMindBodyHealthFragment::class.java, "Sering pusing")
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 2 })
        assertEquals(setOf(Triple("policy_holder", false, "Sering pusing"), Triple("insured", true, "")), sentWithNotes("mind_body_healthies_attributes"))
    }

    @Test
    fun theDirectMeetingPageAnsweredIsSavedAndShownComplete() = with(driver) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(7).performClick()
        val index = follow() as EsubAgentReportIndexActivity
        val pages = view("esubAgentReportIndexRecycler") as RecyclerView
        assertTrue(waitUntil { pages.childCount == 9 })
        pages.getChildAt(2).performClick()
        val form = follow() as EsubAgentReportFormActivity
        assertTrue(screen().toString(), waitUntil { personRows(form, EsubAgentReportDirectMeetingFragment::class.java).size == 2 })
        assertEquals(2, form.binding.viewPager.currentItem)

        // unanswered: the app's message and nothing sent
        press("esubAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj("SPAJ000001")!!.get("agent_report"))

        // "yes" (the first option) for the policy holder and the insured
        personRows(form, EsubAgentReportDirectMeetingFragment::class.java).forEach { it.getChildAt(0).performClick(); idle() }
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { server.esubs.spaj("SPAJ000001")!!.get("agent_report") != null })
        assertEquals(setOf("policy_holder" to true, "insured" to true), sent("direct_meetings_attributes"))
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 3 })

        // the next pages: "no" (the second option) for both on the incorrect-answer page, "yes" on the next two
        personRows(form, EsubAgentReportIncorrectAnswerFragment::class.java).forEach { it.getChildAt(1).performClick(); idle() }
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 4 })
        assertEquals(setOf("policy_holder" to false, "insured" to false), sent("incorrect_answer_explanations_attributes"))
        personRows(form, EsubAgentReportCancellationFragment::class.java).forEach { it.getChildAt(0).performClick(); idle() }
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 5 })
        assertEquals(setOf("policy_holder" to true, "insured" to true), sent("resignation_cancellation_explanations_attributes"))
        personRows(form, EsubAgentReportExaminedDataFragment::class.java).forEach { it.getChildAt(0).performClick(); idle() }
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 6 })
        assertEquals(setOf("policy_holder" to true, "insured" to true), sent("examined_correctness_datas_attributes"))

        // closed, the form hands the saved SPAJ back and the page list shows the page complete
        press("esubAgentReportFormClose")
        assertTrue(form.isFinishing)
        shadowOf(index).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = index
        val adapter = pages.adapter as EsubIndexAdapter
        assertTrue(waitUntil { adapter.currentList.getOrNull(5)?.numberBackgroundDrawableId == 2131230865 })
        assertEquals(listOf(2131230866, 2131230866, 2131230865, 2131230865, 2131230865, 2131230865, 2131230866),
            adapter.currentList.take(7).map { it.numberBackgroundDrawableId })
    }

    @Test
    fun theAdditionalExplanationIdentityAndDomicilePagesAnsweredAreSavedAndTheFormCloses() = with(driver) {
        val form = openReportPage(6)
        assertTrue(screen().toString(), waitUntil { personRows(form, EsubAgentReportAdditionalExplainFragment::class.java).size == 2 })
        assertEquals(6, form.binding.viewPager.currentItem)

        // an additional explanation for the policy holder: its note is asked for
        answer(form, EsubAgentReportAdditionalExplainFragment::class.java, 0, 1)
        assertTrue(waitUntil { notes(form, EsubAgentReportAdditionalExplainFragment::class.java).size == 1 })
        press("esubAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.lit_7f1406cd) in screen() })
        writeNotes(form, EsubAgentReportAdditionalExplainFragment::class.java, "Riwayat asma")
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 7 })
        assertEquals(setOf(Triple("policy_holder", true, "Riwayat asma"), Triple("insured", false, "")), sentWithNotes("unstated_additional_explanations_attributes"))

        // the insured's identity not checked: the page's own message until its note is written
        answer(form, EsubAgentReportIdentityValidateFragment::class.java, 0, 1)
        assertTrue(waitUntil { notes(form, EsubAgentReportIdentityValidateFragment::class.java).size == 1 })
        press("esubAgentReportFormSaveContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.identity_incorrect_answer_pob) in screen() })
        writeNotes(form, EsubAgentReportIdentityValidateFragment::class.java, "KTP belum dibawa")
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 8 })
        assertEquals(setOf(Triple("policy_holder", true, ""), Triple("insured", false, "KTP belum dibawa")), sentWithNotes("identity_validations_attributes"))

        // both live in Indonesia: no note; the last page saved closes the form
        answer(form, EsubAgentReportDomicileFragment::class.java, 0, 0)
        press("esubAgentReportFormSaveContinue")
        assertTrue(waitUntil { form.isFinishing })
        assertEquals(setOf("policy_holder" to true, "insured" to true), sent("indonesian_domiciles_attributes"))
    }

    /** The persons' answers and notes of one page of the agent's report the server holds. */
    private fun sentWithNotes(attributes: String) = server.esubs.spaj("SPAJ000001")!!.getAsJsonObject("agent_report").getAsJsonArray(attributes)
        .map { it.asJsonObject }.map { Triple(it["role"].asString, it["status"].asBoolean, it["note"]?.takeIf { n -> !n.isJsonNull }?.asString) }.toSet()

    /** The persons' answers of one page of the agent's report the server holds, as role to yes. */
    private fun sent(attributes: String) = server.esubs.spaj("SPAJ000001")!!.getAsJsonObject("agent_report").getAsJsonArray(attributes)
        .map { it.asJsonObject["role"].asString to it.asJsonObject["status"].asBoolean }.toSet()
}
