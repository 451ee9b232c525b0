package com.welvotix.sequispro.android.esub

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubPolicyHolderSelfDataActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The policy holder's personal data page of a draft SPAJ, as its page list opens it after a login from the app's
 * start: the master data's choices, the app's message on an empty field, and the saved data held by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class EsubSelfDataJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        putMasterData("religion_code", listOf(Triple("islam", "Islam", "Islam"), Triple("kristen", "Kristen", "Christian")))
        putMasterData("marriage_status_code", listOf(Triple("mar_single", "Lajang", "Single"), Triple("mar_married", "Menikah", "Married")))
        putMasterData("nationality_code", listOf(Triple("nat_indonesia", "Indonesia", "Indonesia"), Triple("nat_malaysia", "Malaysia", "Malaysia")))
    }
    private val applyNumber = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso", "certi_type_code" to "cer_ktp")))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The page's row titled by the string [title]. */
    private fun AppDriver.row(title: Int): View {
        val fields = view("rvField") as RecyclerView
        val text = application.getString(title)
        return (0 until fields.childCount).map { fields.getChildAt(it) }.first { text in texts(it) }
    }

    /** Types [text] into the row [title]'s box [id], then waits for the page to hold it. */
    private fun AppDriver.typeIn(page: EsubPolicyHolderSelfDataActivity, title: Int, id: Int, text: String) {
        row(title).findViewById<EditText>(id)!!.apply { requestFocus(); setText(text) }
        assertTrue(waitUntil { page.fieldValues.toString().contains("=$text,") })
    }

    /** The first option of the single-choice row [title]. */
    private fun AppDriver.pickFirst(title: Int) {
        val options = row(title).findViewById<RecyclerView>(R.id.field_selection_list)!!
        assertTrue(waitUntil { options.childCount > 0 })
        options.getChildAt(0).performClick()
        idle()
    }

    @Test
    fun thePolicyHoldersPersonalDataIsFilledAndSaved() = with(driver) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(0).performClick()
        follow()
        val list = view("esubPolicyHolderIndexRecycler") as RecyclerView
        assertTrue(waitUntil { list.childCount > 0 })
        list.getChildAt(0).performClick()
        val page = follow() as EsubPolicyHolderSelfDataActivity
        val fields = view("rvField") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 15 })

        press("btnSubmit")
        val gender = application.getString(R.string.required, application.getString(R.string.lit_7f14032a))
        assertTrue(screen().toString(), waitUntil { gender in screen() })
        assertFalse(page.isFinishing)

        pickFirst(R.string.common_gender)
        pickFirst(R.string.esub_policy_holder_component_marriage_status)
        row(R.string.esub_policy_holder_component_religion).performClick()
        var dialog: ChooseSearchDialog? = null
        assertTrue(waitUntil { dialog = page.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().firstOrNull(); dialog?.binding?.rvSearch?.childCount == 2 })
        dialog!!.binding!!.rvSearch.getChildAt(0).performClick()
        idle()
        // birth date: the picker opens at the latest day it allows, 18 years ago
        row(R.string.common_birthdate).performClick()
        var picker: MaterialDatePicker<*>? = null
        assertTrue(waitUntil { picker = page.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull(); picker?.view != null })
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        typeIn(page, R.string.common_mother_maiden_name, R.id.editTextInput, "Sri Wahyuni")
        typeIn(page, R.string.esub_policy_holder_component_birth_place, R.id.editTextInput, "Jakarta")
        typeIn(page, R.string.esub_policy_holder_component_id_number, R.id.editTextInput, "3171234567890123")
        typeIn(page, R.string.esub_policy_holder_component_mobile_phone, R.id.etInput, "81234567")
        // WhatsApp is the mobile number: its row goes
        row(R.string.esub_policy_holder_component_same_as_phone).performClick()
        assertTrue(waitUntil { fields.childCount == 14 })

        press("btnSubmit")
        assertTrue(screen().toString(), waitUntil { page.isFinishing })
        val saved = { key: String -> server.esubs.person(applyNumber, "policy_holder")?.get(key)?.asString }
        assertTrue(waitUntil { saved("religion_code") == "islam" })
        assertEquals(listOf("male", "mar_single", "Sri Wahyuni", "Jakarta", "3171234567890123", "81234567", "nat_indonesia"),
            listOf("gender_code", "marriage_status_code", "mother_maiden_name", "place_of_birth", "certi_code", "mobile_wa_local_number", "nationality_code").map(saved))
    }
}
