package com.welvotix.sequispro.android.esub

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubInsuranceInfoAppliedActivity
import com.welvotix.sequispro.android.EsubInsuranceInfoAppliedCreateEditActivity
import com.welvotix.sequispro.android.EsubInsuranceInfoIndexActivity
import com.welvotix.sequispro.android.EsubInsuranceInfoRejectedActivity
import com.welvotix.sequispro.android.EsubInsuranceInfoRejectedCreateEditActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A draft SPAJ's insurance info as its index opens it after a login from the app's start (esub-insurance-info): the
 * section lists its applied and rejected forms; the applied list, empty at first, gets an entry from its form, which
 * refuses empty fields with the app's messages; saved, the server holds the entry. A list at its cap of three offers no add; an
 * entry deleted from its menu is gone from what is saved. The rejected list gets an entry from its form in the same way
 * (its last status picked in the row's chooser), saved after the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubInsuranceInfoJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        val siNumber = si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Budi Santoso", "product_name" to "Sequis Link",
            "plan_code" to "SQL1", "currency" to "IDR", "payment_frequency" to "monthly", "premium_payment_period" to "10",
            "insurance_coverage" to "20", "sum_assured" to "500000000", "monthly_premium" to "1000000"))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Link", "si_number" to siNumber, "product_type" to "ul"),
            mapOf("policy_holder" to mapOf("name" to "Budi Santoso"), "life_insured" to mapOf("name" to "Budi Santoso", "relation_to_ph_code" to "rel_self")))
    }
    private val driver = AppDriver()

    private fun applied(company: String) = mapOf("role" to "policy_holder", "checked_status" to true, "insurance_company" to company,
        "policy_number" to "P1", "insurance_type" to "Jiwa", "sum_assured" to "50000000")

    /** The section's applied list of the SPAJ whose policy holder is [name]. */
    private fun AppDriver.openApplied(name: String) = openForm(name, 0) as EsubInsuranceInfoAppliedActivity

    /** The section's form [row] (0 applied, 1 rejected) of the SPAJ whose policy holder is [name]. */
    private fun AppDriver.openForm(name: String, row: Int): android.app.Activity {
        openSpajIndex(name)
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(5).performClick()
        follow() as EsubInsuranceInfoIndexActivity
        val forms = view("esubInsuranceInfoIndexRecycler") as RecyclerView
        assertTrue(waitUntil { forms.childCount == 2 })
        forms.getChildAt(row).performClick()
        return follow()!!
    }

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun anAppliedInsuranceIsAddedInItsFormAndSaved() = with(driver) {
        val applied = openApplied("Budi Santoso")
        assertTrue(waitUntil { view("lit_7f0a0232").visibility == View.VISIBLE })
        assertEquals(View.GONE, view("lit_7f0a0582").visibility)
        press("lit_7f0a0587")

        val form = follow() as EsubInsuranceInfoAppliedCreateEditActivity
        val fields = view("lit_7f0a054f") as RecyclerView
        assertTrue(waitUntil { fields.childCount == 5 })
        // saved empty, each field shows its message
        press("lit_7f0a0582")
        val role = application.getString(R.string.lit_7f1400c3)
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, role) in screen() })
        val roles = fields.getChildAt(0).findViewById<RecyclerView>(R.id.field_selection_list)!!
        assertTrue(waitUntil { roles.childCount == 1 })
        roles.getChildAt(0).performClick()
        // each typed text settles (its message goes) before the next
        listOf("PT Asuransi Jaya", "AJ12345", "Jiwa", "100000000").forEachIndexed { row, text ->
            fields.getChildAt(row + 1).findViewById<EditText>(R.id.editTextInput)!!.apply { requestFocus(); setText(text) }
            assertTrue(text, waitUntil { fields.getChildAt(row + 1).findViewById<TextView>(R.id.textViewError)!!.visibility != View.VISIBLE })
        }
        press("lit_7f0a0582")
        assertTrue(waitUntil { form.isFinishing })
        shadowOf(applied).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = applied
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("PT Asuransi Jaya", "AJ12345", "Jiwa")) })

        press("lit_7f0a0582")
        assertTrue(waitUntil { applied.isFinishing })
        val sent = server.esubs.spaj("SPAJ000001")!!.getAsJsonObject("uw_insurance").getAsJsonArray("applied_insurances_attributes")
            .map { it.asJsonObject }.first { it.get("checked_status").asBoolean }
        assertEquals(listOf("policy_holder", "PT Asuransi Jaya", "AJ12345", "Jiwa", 1.0E8),
            listOf(sent.get("role").asString, sent.get("insurance_company").asString, sent.get("policy_number").asString,
                sent.get("insurance_type").asString, sent.get("sum_assured").asDouble))
        // the sum goes as a plain number, not in scientific notation
        assertEquals("100000000", sent.get("sum_assured").asString)
    }

    @Test
    fun threeAppliedInsurancesAllowNoMoreAndOneDeletedIsSavedAway() = with(driver) {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life",
            "uw_insurance" to mapOf("applied_insurances_attributes" to listOf(applied("Asuransi A"), applied("Asuransi B"), applied("Asuransi C")))),
            mapOf("policy_holder" to mapOf("name" to "Ani Lestari"), "life_insured" to mapOf("name" to "Ani Lestari", "relation_to_ph_code" to "rel_self")))
        val page = openApplied("Ani Lestari")
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Asuransi A", "Asuransi B", "Asuransi C")) })
        assertEquals(View.GONE, view("lit_7f0a0050").visibility)

        val rows = view("lit_7f0a054f") as RecyclerView
        rows.getChildAt(1).findViewById<View>(R.id.action_imageview)!!.performClick()
        idle()
        page.supportFragmentManager.fragments.filterIsInstance<EditDeleteDialog>().single().binding!!.delete.performClick()
        idle()
        page.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
        assertTrue(waitUntil { rows.childCount == 2 && view("lit_7f0a0050").visibility == View.VISIBLE })

        press("lit_7f0a0582")
        assertTrue(waitUntil { page.isFinishing })
        val sent = server.esubs.spaj("SPAJ000002")!!.getAsJsonObject("uw_insurance").getAsJsonArray("applied_insurances_attributes")
            .map { it.asJsonObject }.filter { it.get("checked_status").asBoolean }
        assertEquals(listOf("Asuransi A", "Asuransi C"), sent.map { it.get("insurance_company").asString })
    }

    @Test
    fun aRejectedInsuranceIsAddedInItsFormAndSavedAfterTheConfirmation() = with(driver) {
        val rejected = openForm("Budi Santoso", 1) as EsubInsuranceInfoRejectedActivity
        assertTrue(waitUntil { view("lit_7f0a0232").visibility == View.VISIBLE })
        press("lit_7f0a0050")

        val form = follow() as EsubInsuranceInfoRejectedCreateEditActivity
        val fields = view("lit_7f0a054f") as RecyclerView
        assertTrue(waitUntil { fields.childCount == 6 })
        // saved empty, the role row shows its message
        press("lit_7f0a0582")
        val role = application.getString(R.string.esubcreateedit_rejected_insurance_company)
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, role) in screen() })
        val roles = fields.getChildAt(0).findViewById<RecyclerView>(R.id.field_selection_list)!!
        assertTrue(waitUntil { roles.childCount == 1 })
        roles.getChildAt(0).performClick()
        idle()
        // the last process date: the picker opens at today, the latest day it allows
        fields.getChildAt(2).performClick()
        var picker: MaterialDatePicker<*>? = null
        assertTrue(waitUntil { picker = form.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull(); picker?.view != null })
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        // the last status, picked in the row's chooser
        val status = application.getString(2132018043)
        fields.getChildAt(3).performClick()
        var dialog: ChooseSearchDialog? = null
        assertTrue(waitUntil { dialog = form.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().firstOrNull(); dialog?.binding != null })
        val options = dialog!!.binding!!.rvSearch
        fun option() = (0 until options.childCount).map { options.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.choosesearch_adapter_content_text)?.text == status }
        assertTrue(waitUntil {
            options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            options.layout(0, 0, 1080, 4000)
            option() != null
        })
        option()!!.performClick()
        idle()
        mapOf(1 to "PT Asuransi Jaya", 4 to "Kesehatan", 5 to "Riwayat penyakit").forEach { (row, text) ->
            fields.getChildAt(row).findViewById<EditText>(R.id.editTextInput)!!.apply { requestFocus(); setText(text) }
            assertTrue(text, waitUntil { fields.getChildAt(row).findViewById<TextView>(R.id.textViewError)!!.visibility != View.VISIBLE })
        }
        press("lit_7f0a0582")
        assertTrue(screen().toString(), waitUntil { form.isFinishing })
        shadowOf(rejected).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = rejected
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("PT Asuransi Jaya", status, "Kesehatan", "Riwayat penyakit")) })

        press("lit_7f0a0582")
        idle()
        rejected.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
        assertTrue(waitUntil { rejected.isFinishing })
        val sent = server.esubs.spaj("SPAJ000001")!!.getAsJsonObject("uw_insurance").getAsJsonArray("rejected_insurances_attributes")
            .map { it.asJsonObject }.first { it.get("checked_status").asBoolean }
        assertEquals(listOf("policy_holder", "PT Asuransi Jaya", "rejected", "Kesehatan", "Riwayat penyakit", org.joda.time.LocalDate.now().toString()),
            listOf("role", "insurance_company", "status", "claim_type", "note", "insurance_date").map { sent.get(it).asString })
    }
}
