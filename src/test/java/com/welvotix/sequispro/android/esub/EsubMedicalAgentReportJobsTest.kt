package com.welvotix.sequispro.android.esub

import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubAgentReportIndexActivity
import com.welvotix.sequispro.android.EsubMedicalIndexActivity
import com.welvotix.sequispro.android.esub.general.EsubIndexAdapter
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The medical questionnaire's and the agent's report page lists as a draft SPAJ's index opens them after a login from
 * the app's start: each lists its pages for that SPAJ, numbered, with their titles and completion (from the underwriting
 * answers the server holds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubMedicalAgentReportJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        // the insured's health page answered (no illness), as the medical section sends it
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life",
            "uw_medical" to mapOf("healthy_statuses_attributes" to listOf(mapOf("role" to "insured", "status" to false))),
            // the direct-meeting page of the agent's report answered for both, as the report sends it
            "agent_report" to mapOf("direct_meetings_attributes" to listOf("policy_holder", "insured").map { mapOf("role" to it, "status" to true) })), mapOf(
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

    /** The SPAJ index of Budi Santoso, then its section row [section]. */
    private fun AppDriver.openSection(section: Int) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(section).performClick()
        follow()
    }

    /** The pages listed by [id]: number and title, once [count] are shown. */
    private fun AppDriver.pages(id: String, count: Int): List<String> {
        val adapter = (view(id) as RecyclerView).adapter as EsubIndexAdapter
        assertTrue(screen().toString(), waitUntil { adapter.currentList.size == count })
        return adapter.currentList.map { it.number + " " + it.title }
    }

    private fun titles(vararg ids: Int) = ids.mapIndexed { i, id -> "${i + 1} " + driver.application.getString(id) }

    @Test
    fun theMedicalPagesOfAnInsuredWomanIncludeTheWomenOnlyPageAndShowTheAnsweredOneComplete() = with(driver) {
        openSection(6)
        assertTrue(current is EsubMedicalIndexActivity)
        // every page but the rider's women-only and the waiting period ones; the insured (not the holder) is a woman
        assertEquals(titles(0x7f14048c, 0x7f14048a, 0x7f140484, 0x7f140497, 0x7f140499, 0x7f140498, 0x7f140485,
            0x7f14048b, 0x7f140489, 0x7f14048e, 0x7f14049e, 0x7f14049b), pages("esubMedicalIndexRecycler", 12))
        // the answered health page is complete, the unanswered disability page is not
        val adapter = (view("esubMedicalIndexRecycler") as RecyclerView).adapter as EsubIndexAdapter
        assertEquals(listOf(2131230865, 2131230866), adapter.currentList.take(2).map { it.numberBackgroundDrawableId })
    }

    @Test
    fun theAgentsReportListsItsNinePagesWithTheAnsweredOneComplete() = with(driver) {
        openSection(7)
        assertTrue(current is EsubAgentReportIndexActivity)
        assertEquals(titles(0x7f14009b, 0x7f14009a, 0x7f140094, 0x7f140099, 0x7f140093, 0x7f140096, 0x7f140092,
            0x7f140098, 0x7f140095), pages("esubAgentReportIndexRecycler", 9))
        val adapter = (view("esubAgentReportIndexRecycler") as RecyclerView).adapter as EsubIndexAdapter
        // the answered direct-meeting page is complete, the others are not
        assertEquals(listOf(2131230866, 2131230866, 2131230865, 2131230866, 2131230866, 2131230866, 2131230866, 2131230866, 2131230866),
            adapter.currentList.map { it.numberBackgroundDrawableId })
    }
}
