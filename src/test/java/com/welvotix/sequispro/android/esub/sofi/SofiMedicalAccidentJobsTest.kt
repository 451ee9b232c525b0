package com.welvotix.sequispro.android.esub.sofi

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIInsuredMedicalFormActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFragmentParcelData
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident.EsubSOFIInsuredMedicalAccidentFragment
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A SOFI rider insured's accident page (sofi-insured-medical): no insured's page list offers it, so the mother's medical
 * form is started by intent (at its first page: the form opens only at a page of its list) with the SOFI the app loads
 * after a login, and the page is put in the form as its pager would put it, with the form's parcel. Unanswered,
 * continue is refused with the app's message; answered, it is saved to the mother's SPAJ through uw_medical.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SofiMedicalAccidentJobsTest {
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
        view is RecyclerView && view.id == R.id.field_role_option_single_select_rv -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { personRows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMothersAccidentPageAnsweredIsSaved() = with(driver) {
        openSpajList("Siti Aminah")
        val sofi = org.koin.java.KoinJavaComponent.get<EsubSOFIUsecase>(EsubSOFIUsecase::class.java).findEsubByAppNo(spaj).blockingGet()
        val form = launch(EsubSOFIInsuredMedicalFormActivity::class.java.name, Intent(application, EsubSOFIInsuredMedicalFormActivity::class.java)
            .putExtra("parcel_data", EsubSOFIInsuredMedicalFormParcelData(sofi, EsubSOFIInsuredFormType.MOTHER, EsubSOFIInsuredMedicalFormType.MEDICAL_CONDITION, true)))
            as EsubSOFIInsuredMedicalFormActivity
        val page = EsubSOFIInsuredMedicalAccidentFragment().apply {
            arguments = Bundle().apply { putParcelable("parcel_data", EsubSOFIInsuredMedicalFragmentParcelData(sofi, EsubSOFIInsuredFormType.MOTHER)) }
        }
        form.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertTrue(screen().toString(), waitUntil { personRows(page.requireView()).size == 1 })
        // continue on the page in view, as the form's next button asks it
        val items = ViewModelProvider(form)[EsubSOFIInsuredMedicalFormItemViewModel::class.java]
        val next = { items.verifiedEvent.value = EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(EsubSOFIInsuredMedicalFormType.ACCIDENT, sofi); idle() }

        // unanswered: the app's message and nothing sent
        next()
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj(mother)!!.get("uw_medical"))

        // "yes" (the first option) for the mother, saved to her SPAJ
        personRows(page.requireView()).single().getChildAt(0).performClick(); idle()
        next()
        assertTrue(screen().toString(), waitUntil { server.esubs.spaj(mother)!!.get("uw_medical") != null })
        val sent = server.esubs.spaj(mother)!!.getAsJsonObject("uw_medical").getAsJsonArray("accident_statuses_attributes")
        assertEquals(sent.toString(), 1, sent.size())
        assertEquals(sent.toString(), true, sent[0].asJsonObject["status"].asBoolean)
    }
}
