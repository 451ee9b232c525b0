package com.welvotix.sequispro.android.esub.sofi

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIInsuredMedicalFormActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health.EsubSOFIInsuredMedicalHealthFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion.EsubSOFIInsuredMedicalWomenOnlyQuestionFragment
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck.EsubSOFIInsuredMedicalPhysicalCheckFragment
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A SOFI rider insured's health, women-only question and physical-check pages (sofi-insured-medical), which no insured's page list offers: the medical form is
 * started by intent with a parcel of that type as the system would and the page is shown in it with the pager's
 * arguments; it refuses to go on unanswered, and hands the answer back to the form in the insured's SPAJ. (The form's
 * pager and view model take only the types of the insured's page list, so nothing goes on to the server from here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SofiMedicalHealthPageJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
        sofiPeople(person("Siti Aminah"), mapOf("name" to "Rahma Aminah", "birthday" to "1980-01-01", "gender_code" to "female")))
    private val spaj = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi",
        "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
        sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun personRows(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.field_role_option_single_select_rv && view.isShown -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { personRows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMothersHealthPageRefusesUnansweredAndHandsTheAnswerBack() = with(driver) {
        openSpajList("Siti Aminah")
        val sofi = org.koin.java.KoinJavaComponent.get<EsubSOFIUsecase>(EsubSOFIUsecase::class.java).findEsubByAppNo(spaj).blockingGet()
        val form = launch(EsubSOFIInsuredMedicalFormActivity::class.java.name, Intent(application, EsubSOFIInsuredMedicalFormActivity::class.java)
            .putExtra("parcel_data", EsubSOFIInsuredMedicalFormParcelData(sofi, EsubSOFIInsuredFormType.MOTHER, EsubSOFIInsuredMedicalFormType.HEALTH, true)))
            as EsubSOFIInsuredMedicalFormActivity
        // the health page with the arguments the form's pager gives each of its pages, shown in the form
        val page = EsubSOFIInsuredMedicalHealthFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("parcel_data", EsubSOFIInsuredMedicalFragmentParcelData(sofi, EsubSOFIInsuredFormType.MOTHER)) }
        }
        form.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(screen().toString(), waitUntil { personRows(page.requireView()).size == 1 })
        val item = ViewModelProvider(form)[EsubSOFIInsuredMedicalFormItemViewModel::class.java]

        // unanswered: the page's message and nothing handed back
        item.verifiedEvent.value = EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(EsubSOFIInsuredMedicalFormType.HEALTH, sofi)
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertEquals(null, item.verifiedResult.value)

        // "yes" (the first option) for the mother: her SPAJ comes back with the answer
        personRows(page.requireView()).single().getChildAt(0).performClick(); idle()
        item.verifiedEvent.value = EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(EsubSOFIInsuredMedicalFormType.HEALTH, sofi)
        assertTrue(waitUntil { item.verifiedResult.value != null })
        val back: EsubSOFI = item.verifiedResult.value!!
        assertEquals(true, back.sofiMother!!.medical!!.health!![Role.INSURED]!!.status)
    }

    @Test
    fun theMothersWomenOnlyQuestionPageRefusesUnansweredOrAnEmptyNoteAndHandsTheAnswersBack() = with(driver) {
        openSpajList("Siti Aminah")
        val sofi = org.koin.java.KoinJavaComponent.get<EsubSOFIUsecase>(EsubSOFIUsecase::class.java).findEsubByAppNo(spaj).blockingGet()
        val form = launch(EsubSOFIInsuredMedicalFormActivity::class.java.name, Intent(application, EsubSOFIInsuredMedicalFormActivity::class.java)
            .putExtra("parcel_data", EsubSOFIInsuredMedicalFormParcelData(sofi, EsubSOFIInsuredFormType.MOTHER, EsubSOFIInsuredMedicalFormType.WOMENONLY_RIDER_EPCIP, true)))
            as EsubSOFIInsuredMedicalFormActivity
        val page = EsubSOFIInsuredMedicalWomenOnlyQuestionFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("parcel_data", EsubSOFIInsuredMedicalFragmentParcelData(sofi, EsubSOFIInsuredFormType.MOTHER)) }
        }
        form.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(screen().toString(), waitUntil { personRows(page.requireView()).size == 8 })
        val item = ViewModelProvider(form)[EsubSOFIInsuredMedicalFormItemViewModel::class.java]
        val next = EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(EsubSOFIInsuredMedicalFormType.WOMENONLY_RIDER_EPCIP, sofi)

        // unanswered: the app's message and nothing handed back
        item.verifiedEvent.value = next
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertEquals(null, item.verifiedResult.value)

        // "yes" for the first question, "no" for the seven others: the yes asks for its note, which may not stay empty
        personRows(page.requireView()).forEachIndexed { i, rows -> rows.getChildAt(if (i == 0) 0 else 1).performClick(); idle() }
        assertTrue(waitUntil { page.requireView().findViewById<View>(R.id.editTextInput)?.isShown == true })
        item.verifiedEvent.value = next
        assertTrue(screen().toString(), waitUntil { application.getString(2132018893) in screen() })
        assertEquals(null, item.verifiedResult.value)

        // the note typed (handed on after the field's typing pause): her SPAJ comes back with the answers and the note
        page.requireView().findViewById<android.widget.EditText>(R.id.editTextInput)!!.apply { requestFocus(); append("Mioma 2019") }
        assertTrue(waitUntil { page.fieldViewParams.filterIsInstance<FieldInputMultiline>().first().content == "Mioma 2019" })
        item.verifiedEvent.value = next
        assertTrue(waitUntil { item.verifiedResult.value != null })
        val medical = item.verifiedResult.value!!.sofiMother!!.medical!!
        assertEquals(Esub.Status(true, "Mioma 2019"), medical.femaleDiagnoseDiseaseFibrocystic)
        assertEquals(false, medical.femaleDiagnoseDiseasePregnant!!.status)
    }

    @Test
    fun theMothersPhysicalCheckPageRefusesUnansweredAndAnEmptyNoteAndHandsTheAnswersBack() = with(driver) {
        openSpajList("Siti Aminah")
        val sofi = org.koin.java.KoinJavaComponent.get<EsubSOFIUsecase>(EsubSOFIUsecase::class.java).findEsubByAppNo(spaj).blockingGet()
        val form = launch(EsubSOFIInsuredMedicalFormActivity::class.java.name, Intent(application, EsubSOFIInsuredMedicalFormActivity::class.java)
            .putExtra("parcel_data", EsubSOFIInsuredMedicalFormParcelData(sofi, EsubSOFIInsuredFormType.MOTHER, EsubSOFIInsuredMedicalFormType.PHYSICAL_CHECK, true)))
            as EsubSOFIInsuredMedicalFormActivity
        val page = EsubSOFIInsuredMedicalPhysicalCheckFragment().apply {
            arguments = android.os.Bundle().apply { putParcelable("parcel_data", EsubSOFIInsuredMedicalFragmentParcelData(sofi, EsubSOFIInsuredFormType.MOTHER)) }
        }
        form.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // blood transfusion, laboratory test and surgery, one yes/no list each
        assertTrue(screen().toString(), waitUntil { personRows(page.requireView()).size == 3 })
        val item = ViewModelProvider(form)[EsubSOFIInsuredMedicalFormItemViewModel::class.java]
        val goOn = { item.verifiedEvent.value = EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(EsubSOFIInsuredMedicalFormType.PHYSICAL_CHECK, sofi) }

        // unanswered: the page's message and nothing handed back
        goOn()
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertEquals(null, item.verifiedResult.value)

        // "no" to the first two, "yes" to surgery, whose note then may not stay empty
        personRows(page.requireView()).forEachIndexed { i, rows -> rows.getChildAt(if (i == 2) 0 else 1).performClick(); idle() }
        assertTrue(waitUntil { application.getString(R.string.esub_sofi_header_surgeon_note) in screen() })
        goOn()
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.esub_sofi_insured_medical_please_fill_this_field) in screen() })
        assertEquals(null, item.verifiedResult.value)

        // "no" to surgery too: the note goes, and her SPAJ comes back with the three answers
        personRows(page.requireView())[2].getChildAt(1).performClick(); idle()
        goOn()
        assertTrue(waitUntil { item.verifiedResult.value != null })
        val medical = item.verifiedResult.value!!.sofiMother!!.medical!!
        assertEquals(listOf(false, false, false), listOf(medical.hospitalBloodTransfusion, medical.hospitalLaboratoriumTest, medical.hospitalSurgeon).map { it!![Role.INSURED]!!.status })
    }
}
