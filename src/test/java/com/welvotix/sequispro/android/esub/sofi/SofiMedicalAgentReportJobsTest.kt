package com.welvotix.sequispro.android.esub.sofi

import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredAgentReportIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredMedicalIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSubIndexActivity
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.spajRow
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
 * A SOFI rider insured's medical and agent's report page lists (sofi-insured-medical, sofi-insured-agent-report), from
 * the SOFI index's insured row, the insured chooser and the mother's page list: their pages, numbered in order; a child
 * over two has no premature birth page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SofiMedicalAgentReportJobsTest {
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

    /** The page list of the rider insured of the SOFI SPAJ of [holder] (the mother, unless told), from the SOFI SPAJ's index and the insured chooser. */
    private fun AppDriver.openRiderInsuredsPages(holder: String = "Siti Aminah"): RecyclerView {
        openSpajList(holder)
        spajRow(holder).performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(waitUntil { (view("sofiIndexRecycler") as RecyclerView).childCount == 9 })
        (view("sofiIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredIndexRecycler") as RecyclerView).childCount == 2 })
        (view("sofiInsuredIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredSubIndexActivity
        val pages = view("sofiInsuredSubIndexRecycler") as RecyclerView
        assertTrue(waitUntil { pages.childCount == 6 })
        return pages
    }

    @Test
    fun aParentsMedicalPagesAreListed() = with(driver) {
        openRiderInsuredsPages().getChildAt(3).performClick()
        follow() as EsubSOFIInsuredMedicalIndexActivity
        val pages = view("sofiMedicalIndexRecycler") as RecyclerView
        assertTrue(screen().toString(), waitUntil { pages.childCount == 3 })

        // a parent answers the medical condition, cancer and brain disease, and heavy smoker pages
        val rows = (0 until 3).map { pages.getChildAt(it).tag as EsubIndexViewParam }
        assertEquals(listOf("MEDICAL_CONDITION", "CANCER_BRAIN_DISEASE", "HEAVY_SMOKER"), rows.map { it.formType })
        assertEquals(listOf(2132018311, 2132018310, 2132018317).map { application.getString(it) }, rows.map { it.title })
        assertEquals(listOf("1", "2", "3"), rows.map { it.number })
    }

    @Test
    fun aChildOverTwoHasNoPrematureBirthPage() = with(driver) {
        val child = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Anak", "spaj_form_type" to "sofi"),
            sofiPeople(person("Rina Wati"), mapOf("name" to "Adi Wati", "birthday" to LocalDate.now().minusYears(5).toString(), "gender_code" to "male")))
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi", "internal_id" to "SOFI1",
            "si_number" to siNumber, "product_type" to "ul",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFICHPR", "apply_number" to child))),
            sofiPeople(person("Rina Wati"), person("Rina Wati")))
        openRiderInsuredsPages("Rina Wati").getChildAt(3).performClick()
        follow() as EsubSOFIInsuredMedicalIndexActivity
        val pages = view("sofiMedicalIndexRecycler") as RecyclerView
        assertTrue(screen().toString(), waitUntil { pages.childCount == 1 })

        // the five-year-old answers the congenital defects page only
        assertEquals("CONGENITAL_DEFECTS_DISEASES", (pages.getChildAt(0).tag as EsubIndexViewParam).formType)
        assertEquals(application.getString(2132018312), (pages.getChildAt(0).tag as EsubIndexViewParam).title)
    }

    @Test
    fun theAgentsReportPagesAreListed() = with(driver) {
        openRiderInsuredsPages().getChildAt(4).performClick()
        follow() as EsubSOFIInsuredAgentReportIndexActivity
        val pages = view("sofiAgentReportIndexRecycler") as RecyclerView
        assertTrue(screen().toString(), waitUntil { pages.childCount == 9 })

        val rows = (0 until 9).map { pages.getChildAt(it).tag as EsubIndexViewParam }
        assertEquals(listOf("RELATION", "MINDBODYHEALTHY", "DIRECT_MEETING", "INCORRECT_ANSWER", "CANCELLATION", "EXAMINED_DATA",
            "ADDITIONAL_EXPLAIN", "IDENTITY_VALIDATE", "DOMICILE"), rows.map { it.formType })
        assertEquals((1..9).map { it.toString() }, rows.map { it.number })
    }
}
