package com.welvotix.sequispro.android.esub

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubMedicalFormActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis.EsubMedicalBMISFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip.EsubMedicalEPCIPFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit.EsubMedicalHabitFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly.EsubMedicalWomenOnlyFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability.EsubMedicalDisabilityFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor.EsubMedicalDoctorFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health.EsubMedicalHealthFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity.EsubMedicalHighRiskActivityFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck.EsubMedicalPhysicalCheckFragment
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease.EsubMedicalDiagnoseDiseaseFragment
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The medical questionnaire's other pages as the SPAJ's medical page list opens them after a login from the app's start:
 * each asks the persons the SPAJ puts it to, refuses to go on unanswered and saves its answers to the SPAJ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubMedicalPagesJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf(
            "policy_holder" to mapOf("name" to "Budi Santoso", "gender_code" to "male"),
            "life_insured" to mapOf("name" to "Dewi Lestari", "gender_code" to "female", "relation_to_ph_code" to "rel_spouse")))
        // a SPAJ whose SI carries the women's EPCIP rider, which adds the EPCIP page
        val siNumber = si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Rudi Hartono", "product_name" to "Sequis Link",
            "plan_code" to "SQL1", "currency" to "IDR", "riders" to listOf(mapOf("rider_code" to "SQEPCIP65", "rider_name" to "Women Care"))))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Link", "si_number" to siNumber, "product_type" to "ul"), mapOf(
            "policy_holder" to mapOf("name" to "Rudi Hartono", "gender_code" to "male"),
            "life_insured" to mapOf("name" to "Sari Wulan", "gender_code" to "female", "relation_to_ph_code" to "rel_spouse")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The SPAJ's medical page list, then the form opened at the page of row [row]. */
    private fun AppDriver.openForm(row: Int, policyHolder: String = "Budi Santoso"): EsubMedicalFormActivity {
        openSpajIndex(policyHolder)
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(6).performClick()
        follow()
        val pages = view("esubMedicalIndexRecycler") as RecyclerView
        assertTrue(waitUntil { pages.childCount > row })
        pages.getChildAt(row).performClick()
        return follow() as EsubMedicalFormActivity
    }

    /** The form's page [T], once the pager made it. */
    private inline fun <reified T : Fragment> AppDriver.page(form: EsubMedicalFormActivity): T {
        assertTrue(waitUntil { form.supportFragmentManager.fragments.any { it is T } })
        return form.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The yes/no row of [page]'s question for the one person it asks, once shown. */
    private fun AppDriver.options(page: Fragment): RecyclerView {
        assertTrue(waitUntil { (page.view?.findViewById<RecyclerView>(R.id.field_role_option_single_select_rv)?.childCount ?: 0) == 2 })
        return page.requireView().findViewById<RecyclerView>(R.id.field_role_option_single_select_rv)!!
    }

    /** The yes/no rows of [page] in their order, once [count] of them are shown. */
    private fun AppDriver.allOptions(page: Fragment, count: Int): List<RecyclerView> {
        fun find(view: View): List<RecyclerView> = when {
            view is RecyclerView && view.id == R.id.field_role_option_single_select_rv -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(waitUntil { page.view?.let { find(it) }?.count { it.childCount == 2 } == count })
        return find(page.requireView())
    }

    private fun sent(list: String, spaj: String = "SPAJ000001"): JsonArray? =
        server.esubs.spaj(spaj)!!.getAsJsonObject("uw_medical")?.getAsJsonArray(list)

    @Test
    fun theHealthPageAnsweredIsSavedAndTheFormGoesOn() = with(driver) {
        val form = openForm(0)
        val page = page<EsubMedicalHealthFragment>(form)
        options(page)
        assertEquals(0, form.binding.viewPager.currentItem)

        // unanswered: the app's message and nothing sent
        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(sent("healthy_statuses_attributes"))

        // "no" for the insured, in the row shown with the message
        options(page).getChildAt(1).performClick()
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("healthy_statuses_attributes") != null })
        assertEquals(1, sent("healthy_statuses_attributes")!!.size())
        assertFalse(sent("healthy_statuses_attributes")!![0].asJsonObject["status"].asBoolean)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 1 })
    }

    @Test
    fun aDisabilityAnsweredYesAsksForItsNoteBeforeItIsSaved() = with(driver) {
        val form = openForm(1)
        val page = page<EsubMedicalDisabilityFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 1 })

        // "yes" for the insured: the note shows and is required
        options(page).getChildAt(0).performClick()
        assertTrue(waitUntil { page.view?.findViewById<EditText>(R.id.editTextInput)?.isShown == true })
        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.error_field_required) in screen() })
        assertNull(sent("disability_statuses_attributes"))

        page.requireView().findViewById<EditText>(R.id.editTextInput)!!.setText("Jari kiri diamputasi")
        assertTrue(waitUntil { page.selectedFields.any { it is FieldInputMultiline && it.content == "Jari kiri diamputasi" } })
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("disability_statuses_attributes") != null })
        val status = sent("disability_statuses_attributes")!!.single().asJsonObject
        assertTrue(status.toString(), status["status"].asBoolean)
        assertEquals("Jari kiri diamputasi", status["note"].asString)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 2 })
    }

    @Test
    fun aPrivateDoctorAnsweredYesAsksForTheDoctorAndTheLastPageCloses() = with(driver) {
        val form = openForm(11)
        val page = page<EsubMedicalDoctorFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 11 })

        // "yes" for the insured: the doctor's name, phone, address and reason are asked and refused empty
        options(page).getChildAt(0).performClick()
        assertTrue(waitUntil { page.view?.findViewById<EditText>(R.id.editTextInput)?.isShown == true })
        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.error_field_empty) in screen() })
        assertNull(sent("private_doctors_attributes"))

        // "no": nothing more is asked, the answer is saved and the form, at its last page, closes
        options(page).getChildAt(1).performClick()
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("private_doctors_attributes") != null })
        assertFalse(sent("private_doctors_attributes")!!.single().asJsonObject["status"].asBoolean)
        assertTrue(waitUntil { form.isFinishing })
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun aHighRiskActivityPickedIsSavedWithItsNote() = with(driver) {
        val form = openForm(3)
        val page = page<EsubMedicalHighRiskActivityFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 3 })
        fun activities(): RecyclerView {
            assertTrue(waitUntil { page.view?.findViewById<RecyclerView>(R.id.recycler_view_field_select_multiple_widget)?.childCount == 8 })
            return page.requireView().findViewById(R.id.recycler_view_field_select_multiple_widget)!!
        }

        // the insured's first activity and the last, "other", whose note is asked and refused empty
        activities().getChildAt(0).performClick()
        activities().getChildAt(7).performClick()
        assertTrue(waitUntil { page.view?.findViewById<EditText>(R.id.editTextInput)?.isShown == true })
        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.lit_7f1406cd) in screen() })
        assertNull(sent("high_risk_activities_attributes"))

        page.requireView().findViewById<EditText>(R.id.editTextInput)!!.setText("Panjat tebing")
        assertTrue(waitUntil { page.fieldViewParams.any { it is FieldInputMultiline && it.content == "Panjat tebing" } })
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("high_risk_activities_attributes") != null })
        val activities = sent("high_risk_activities_attributes")!!.map { it.asJsonObject }
        assertEquals(listOf("aerial_sport", "other"), activities.map { it["activity"].asString })
        assertEquals("Panjat tebing", activities.last()["note"].asString)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 4 })
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun thePhysicalCheckAnsweredIsSavedPerExamination() = with(driver) {
        val form = openForm(4)
        val page = page<EsubMedicalPhysicalCheckFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 4 })
        allOptions(page, 3)

        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(sent("hospital_surgeons_attributes"))

        // no transfusion nor laboratory test; a surgery, whose note is asked
        allOptions(page, 3).take(2).forEach { it.getChildAt(1).performClick() }
        allOptions(page, 3)[2].getChildAt(0).performClick()
        assertTrue(waitUntil { page.view?.findViewById<EditText>(R.id.editTextInput)?.isShown == true })
        page.requireView().findViewById<EditText>(R.id.editTextInput)!!.setText("Operasi usus buntu")
        assertTrue(waitUntil { page.pendingFields.any { it is FieldInputMultiline && it.content == "Operasi usus buntu" } })
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("hospital_surgeons_attributes") != null })
        assertFalse(sent("hospital_blood_transfusions_attributes")!!.single().asJsonObject["status"].asBoolean)
        assertFalse(sent("hospital_laboratorium_tests_attributes")!!.single().asJsonObject["status"].asBoolean)
        val surgery = sent("hospital_surgeons_attributes")!!.single().asJsonObject
        assertTrue(surgery.toString(), surgery["status"].asBoolean)
        assertEquals("Operasi usus buntu", surgery["note"].asString)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 5 })
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun theDiagnosedDiseasesAnsweredAreSavedPerGroup() = with(driver) {
        val form = openForm(8)
        val page = page<EsubMedicalDiagnoseDiseaseFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 8 })
        allOptions(page, 10)

        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(sent("diagnose_diseases_attributes"))

        // "no" but for the last group, other diseases, whose "yes" asks for its note
        allOptions(page, 10).dropLast(1).forEach { it.getChildAt(1).performClick() }
        allOptions(page, 10).last().getChildAt(0).performClick()
        assertTrue(waitUntil { page.view?.findViewById<EditText>(R.id.editTextInput)?.isShown == true })
        page.requireView().findViewById<EditText>(R.id.editTextInput)!!.setText("Asma ringan")
        assertTrue(waitUntil { page.fieldViewParams.any { it is FieldInputMultiline && it.content == "Asma ringan" } })
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("diagnose_diseases_attributes") != null })
        val diseases = sent("diagnose_diseases_attributes")!!.map { it.asJsonObject }
        assertEquals(listOf("ente", "nerve", "respiratory", "heart", "indigestion", "hormonal", "urinary", "cancer", "joint_disorder", "other"),
            diseases.map { it["disease_type"].asString })
        assertEquals(listOf("other"), diseases.filter { it["status"].asBoolean }.map { it["disease_type"].asString })
        assertEquals("Asma ringan", diseases.last()["note"].asString)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 9 })
    }

    @Test
    fun theBmiPageSavesTheWeightAndHeightAndWhetherTheWeightChanged() = with(driver) {
        val form = openForm(6)
        val page = page<EsubMedicalBMISFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 6 })
        options(page)

        // unanswered: the app's message and nothing sent
        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(sent("bmis_attributes"))

        // the insured's weight and height, and "no" to a changed weight
        val inputs = page.requireView().findViewById<RecyclerView>(R.id.recyclerview_input_multiple)!!
        inputs.getChildAt(0).findViewById<EditText>(R.id.edit_field_input_multiple_adapter_set_content)!!.setText("58")
        inputs.getChildAt(1).findViewById<EditText>(R.id.edit_field_input_multiple_adapter_set_content)!!.setText("163")
        assertTrue(waitUntil { page.lastListFieldViewParam.any { it is FieldInputMultiple && it.listInputField.map { f -> f.content } == listOf("58", "163") } })
        options(page).getChildAt(1).performClick()
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("bmis_attributes") != null })
        val bmi = sent("bmis_attributes")!!.single().asJsonObject
        assertEquals(58, bmi["weight"].asInt)
        assertEquals(163, bmi["height"].asInt)
        assertFalse(sent("weight_changes_attributes")!!.single().asJsonObject["status"].asBoolean)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 7 })
    }

    @Test
    fun theHabitsAnsweredAreSavedAsSmokingDrinkingAndSedatives() = with(driver) {
        val form = openForm(7)
        val page = page<EsubMedicalHabitFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 7 })
        allOptions(page, 3)

        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(sent("habits_attributes"))

        allOptions(page, 3).forEach { it.getChildAt(1).performClick() }
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("habits_attributes") != null })
        val habits = sent("habits_attributes")!!.map { it.asJsonObject }
        assertEquals(listOf("smoker", "drinker", "sedative"), habits.map { it["habit_type"].asString })
        assertTrue(habits.none { it["status"].asBoolean })
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 8 })
    }

    @Test
    fun theWomenOnlyPageAsksTheFemaleInsuredAndSavesHerAnswers() = with(driver) {
        val form = openForm(10)
        val page = page<EsubMedicalWomenOnlyFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 10 })
        allOptions(page, 2)

        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(sent("pregnancies_attributes"))

        allOptions(page, 2).forEach { it.getChildAt(1).performClick() }
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("pregnancies_attributes") != null })
        assertFalse(sent("pregnancies_attributes")!!.single().asJsonObject["status"].asBoolean)
        assertFalse(sent("female_hormonal_diseases_attributes")!!.single().asJsonObject["status"].asBoolean)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 11 })
    }

    @Test
    fun aPregnancyAnsweredYesTakesItsMonthAndSavesIt() = with(driver) {
        val form = openForm(10)
        val page = page<EsubMedicalWomenOnlyFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 10 })
        allOptions(page, 2)[0].getChildAt(0).performClick()
        assertTrue(waitUntil { page.view?.findViewById<EditText>(R.id.editTextInput)?.isShown == true })
        allOptions(page, 2)[1].getChildAt(1).performClick()

        // "yes": the month box shown can be typed in, and the month is saved with the answer
        val month = page.requireView().findViewById<EditText>(R.id.editTextInput)!!
        assertTrue(month.isEnabled)
        month.setText("5")
        assertTrue(waitUntil { page.lastFieldViewParams.any { it is FieldInput && it.content == "5" } })
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("pregnancies_attributes") != null })
        assertEquals(5, sent("pregnancies_attributes")!!.single().asJsonObject["month"].asInt)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun theEpcipRiderAddsItsPageWhoseAnswersAreSaved() = with(driver) {
        val form = openForm(12, "Rudi Hartono")
        val page = page<EsubMedicalEPCIPFragment>(form)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 12 })
        allOptions(page, 8)

        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(sent("female_diagnose_diseases_attributes", "SPAJ000002"))

        allOptions(page, 8).forEach { it.getChildAt(1).performClick() }
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { sent("female_diagnose_diseases_attributes", "SPAJ000002") != null })
        val answers = sent("female_diagnose_diseases_attributes", "SPAJ000002")!!.map { it.asJsonObject }
        assertEquals(8, answers.size)
        assertTrue(answers.none { it["status"].asBoolean })
    }
}
