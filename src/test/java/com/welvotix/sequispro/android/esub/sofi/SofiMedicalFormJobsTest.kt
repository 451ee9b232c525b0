package com.welvotix.sequispro.android.esub.sofi

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredMedicalFormActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredMedicalIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSubIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease.EsubSOFIInsuredMedicalCancerBrainDiseaseFragment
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
import java.time.LocalDate

/**
 * A SOFI rider insured's medical questionnaire as that insured's medical page list opens it (sofi-insured-medical): each
 * page asks the insured, refuses to go on unanswered, saves the answer to that insured's SPAJ through uw_medical, and the
 * page list hands the returned SOFI back on leaving (it reloads nothing on return). A parent answers the medical
 * condition, cancer or brain disease and heavy-smoker pages; the child the congenital defects page, and the premature
 * birth page while under two.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SofiMedicalFormJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("ul", mapOf("plan_code" to "SOFI1", "plan_name" to "Sequis SOFI", "currency" to "IDR"))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
        sofiPeople(person("Siti Aminah"), mapOf("name" to "Rahma Aminah", "birthday" to "1980-01-01", "gender_code" to "female")))
    private val child = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Anak", "spaj_form_type" to "sofi"),
        sofiPeople(person("Siti Aminah"), mapOf("name" to "Budi Aminah", "birthday" to LocalDate.now().minusMonths(10).toString(), "gender_code" to "male")))
    private val siNumber = server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Siti Aminah",
        "product_name" to "Sequis SOFI", "plan_code" to "SOFI1", "currency" to "IDR", "payment_frequency" to "monthly",
        "premium_payment_period" to "10", "insurance_coverage" to "20", "sum_assured" to "500000000", "monthly_premium" to "1000000"))
    init {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi", "internal_id" to "SOFI1",
            "si_number" to siNumber, "product_type" to "ul",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother),
                mapOf("rider_code" to "SOFICHPR", "apply_number" to child))),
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

    /** The shown page of the form: ViewPager2 tags each page's fragment "f" and its position. */
    private fun shownPage(form: EsubSOFIInsuredMedicalFormActivity): View =
        form.supportFragmentManager.findFragmentByTag("f" + form.binding.viewPager.currentItem)!!.requireView()

    /** From the SPAJ list to the mother's medical page list, then its page at [page]; waits for [rows] persons' rows. */
    private fun AppDriver.openMothersMedicalPage(page: Int, rows: Int) = openMedicalPage(1, 3, page, rows)

    /** From the SPAJ list to the medical page list of the insured at [insured] ([pageCount] pages), then its page at [page]. */
    private fun AppDriver.openMedicalPage(insured: Int, pageCount: Int, page: Int, rows: Int): Pair<EsubSOFIInsuredMedicalIndexActivity, EsubSOFIInsuredMedicalFormActivity> {
        openSpajList("Siti Aminah")
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(waitUntil { (view("sofiIndexRecycler") as RecyclerView).childCount == 9 })
        (view("sofiIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredIndexRecycler") as RecyclerView).childCount == 3 })
        (view("sofiInsuredIndexRecycler") as RecyclerView).getChildAt(insured).performClick()
        follow() as EsubSOFIInsuredSubIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredSubIndexRecycler") as RecyclerView).childCount == 6 })
        (view("sofiInsuredSubIndexRecycler") as RecyclerView).getChildAt(3).performClick()
        val index = follow() as EsubSOFIInsuredMedicalIndexActivity
        val pages = view("sofiMedicalIndexRecycler") as RecyclerView
        assertTrue(screen().toString(), waitUntil { pages.childCount == pageCount })
        pages.getChildAt(page).performClick()
        val form = follow() as EsubSOFIInsuredMedicalFormActivity
        assertTrue(screen().toString(), waitUntil { form.binding.viewPager.currentItem == page && personRows(shownPage(form)).size == rows })
        return index to form
    }

    @Test
    fun theMothersMedicalConditionPageAnsweredIsSavedAndGoesOn() = with(driver) {
        val (_, form) = openMothersMedicalPage(0, 8)

        // unanswered: the app's message and nothing sent
        press("sofiMedicalFormNext")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(mother)!!.get("uw_medical"))

        // "yes" (the first option) for cancer, "no" for the seven others; saved to her SPAJ, then the next page
        personRows(shownPage(form)).forEachIndexed { i, rows -> rows.getChildAt(if (i == 0) 0 else 1).performClick(); idle() }
        press("sofiMedicalFormNext")
        assertTrue(waitUntil { server.esubs.spaj(mother)!!.get("uw_medical") != null })
        val sent = server.esubs.spaj(mother)!!.getAsJsonObject("uw_medical").getAsJsonArray("medical_conditions_attributes")
        assertEquals(sent.toString(), 8, sent.size())
        assertEquals(sent.toString(), listOf("cancer"), sent.map { it.asJsonObject }.filter { it["status"].asBoolean }.map { it["condition_type"].asString })
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 1 })
    }

    @Test
    fun theMothersCancerPageAnsweredWithItsNoteIsSavedAndGoesOn() = with(driver) {
        val (_, form) = openMothersMedicalPage(1, 1)

        // unanswered: the app's message and nothing sent
        press("sofiMedicalFormNext")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(mother)!!.get("uw_medical"))

        // "yes" asks for the note, which may not stay empty
        personRows(shownPage(form)).single().getChildAt(0).performClick(); idle()
        assertTrue(waitUntil { shownPage(form).findViewById<View>(R.id.editTextInput)?.isShown == true })
        press("sofiMedicalFormNext")
        assertTrue(screen().toString(), waitUntil { application.getString(2132018893) in screen() })
        assertNull(server.esubs.spaj(mother)!!.get("uw_medical"))

        // the note typed (the field hands it on after its typing pause), then saved with the answer to her SPAJ
        val page = form.supportFragmentManager.findFragmentByTag("f1") as EsubSOFIInsuredMedicalCancerBrainDiseaseFragment
        shownPage(form).findViewById<android.widget.EditText>(R.id.editTextInput)!!.apply { requestFocus(); append("Kanker payudara 2019") }
        assertTrue(waitUntil { page.submittedFieldViewParams.filterIsInstance<FieldInputMultiline>().single().content == "Kanker payudara 2019" })
        press("sofiMedicalFormNext")
        assertTrue(waitUntil { server.esubs.spaj(mother)!!.get("uw_medical") != null })
        val sent = server.esubs.spaj(mother)!!.getAsJsonObject("uw_medical").getAsJsonObject("cancer_brain_disease_attributes")
        assertEquals(sent.toString(), true, sent["status"].asBoolean)
        assertEquals(sent.toString(), "Kanker payudara 2019", sent["note"].asString)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 2 })
    }

    @Test
    fun theChildsCongenitalDefectsPageAnsweredIsSavedAndGoesOn() = with(driver) {
        val (_, form) = openMedicalPage(2, 2, 0, 1)

        // unanswered: the app's message and nothing sent
        press("sofiMedicalFormNext")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(child)!!.get("uw_medical"))

        // "yes" (the first option) for the child, saved to the child's SPAJ, then the premature birth page
        personRows(shownPage(form)).single().getChildAt(0).performClick(); idle()
        press("sofiMedicalFormNext")
        assertTrue(waitUntil { server.esubs.spaj(child)!!.get("uw_medical") != null })
        val sent = server.esubs.spaj(child)!!.getAsJsonObject("uw_medical").getAsJsonObject("congenital_defects_diseases_attributes")
        assertEquals(sent.toString(), true, sent["status"].asBoolean)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 1 })
    }

    @Test
    fun theChildUnderTwosPrematureBirthPageAnsweredIsSavedAndClosesTheForm() = with(driver) {
        // the child, ten months old, has the premature birth page after the congenital defects page
        val (_, form) = openMedicalPage(2, 2, 1, 1)

        // unanswered: the app's message and nothing sent
        press("sofiMedicalFormNext")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(child)!!.get("uw_medical"))

        // "no" (the second option), saved to the child's SPAJ; the last page closes the form
        personRows(shownPage(form)).single().getChildAt(1).performClick(); idle()
        press("sofiMedicalFormNext")
        assertTrue(waitUntil { server.esubs.spaj(child)!!.get("uw_medical") != null })
        val sent = server.esubs.spaj(child)!!.getAsJsonObject("uw_medical").getAsJsonObject("premature_birth_attributes")
        assertEquals(sent.toString(), false, sent["status"].asBoolean)
        assertTrue(waitUntil { form.isFinishing })
    }

    @Test
    fun theMothersHeavySmokerPageAnsweredIsSavedAndShownComplete() = with(driver) {
        val (index, form) = openMothersMedicalPage(2, 1)

        // unanswered: the app's message and nothing sent
        press("sofiMedicalFormNext")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(mother)!!.get("uw_medical"))

        // "yes" (the first option) for the mother, then saved to her SPAJ; the last page closes the form with the SOFI
        personRows(shownPage(form)).single().getChildAt(0).performClick(); idle()
        press("sofiMedicalFormNext")
        assertTrue(waitUntil { server.esubs.spaj(mother)!!.get("uw_medical") != null })
        val sent = server.esubs.spaj(mother)!!.getAsJsonObject("uw_medical").getAsJsonObject("heavy_smoker_attributes")
        assertEquals(sent.toString(), true, sent["status"].asBoolean)
        assertTrue(waitUntil { form.isFinishing })

        // the page list (which, as the app does, only holds the returned SOFI and reloads nothing) hands it back on leaving
        shadowOf(index).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = index
        index.onBackPressed(); idle()
        assertTrue(index.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(index).resultCode)
        assertTrue(shadowOf(index).resultIntent.hasExtra("parcel_data"))
    }
}
