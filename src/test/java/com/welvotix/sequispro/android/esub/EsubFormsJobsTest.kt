package com.welvotix.sequispro.android.esub

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubPayerTaxActivity
import com.welvotix.sequispro.android.EsubPolicyHolderTaxActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sections' form pages as a draft SPAJ's page lists open them after a login from the app's start: each is
 * filled, an empty or wrong field shows the app's message, and what is saved is held by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubFormsJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
    }
    private val applyNumber = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso", "certi_type_code" to "cer_ktp"),
            "payer" to mapOf("name" to "Sari Dewi", "relation_to_ph_code" to "rel_spouse", "certi_type_code" to "cer_ktp")))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The SPAJ index's [section] row, then the row [page] of the page list [listId]. */
    private fun AppDriver.openPage(section: Int, listId: String, page: Int) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(section).performClick()
        follow()
        val list = view(listId) as RecyclerView
        assertTrue(waitUntil { list.childCount > page })
        list.getChildAt(page).performClick()
        follow()
    }

    /** The tax page's other tax ID field (its fourth row). */
    private fun AppDriver.otherTaxId() = (view("rvField") as RecyclerView).getChildAt(3).findViewById<TextView>(R.id.editTextInput)!!

    @Test
    fun thePolicyHoldersTaxPageSavesTheNpwp() = with(driver) {
        openPage(0, "esubPolicyHolderIndexRecycler", 3)
        val page = current as EsubPolicyHolderTaxActivity
        assertTrue(screen().toString(), waitUntil { (view("rvField") as RecyclerView).childCount == 5 })
        val title = application.getString(R.string.text_esub_policyholder_form_tax_id_number)

        press("btnSubmit")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, title) in screen() })
        type("editTextInput", "123")
        assertTrue(waitUntil { application.getString(R.string.MIN_NUM_DIGITS, title, 15) in screen() })

        type("editTextInput", "123456789012345")
        // another tax ID asks for its country; taking it out again lifts that
        otherTaxId().apply { requestFocus(); append("AB123") }
        assertTrue(waitUntil { (page.fieldValues[3] as FieldInput).content == "AB123" })
        press("btnSubmit")
        val country = application.getString(R.string.text_esub_policyholder_form_tax_domicile_tax_id_other_reason)
        assertTrue(waitUntil { application.getString(R.string.required, country) in screen() })
        otherTaxId().setText("")
        assertTrue(waitUntil { (page.fieldValues[3] as FieldInput).content.isEmpty() })
        press("btnSubmit")
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(waitUntil { server.esubs.person(applyNumber, "policy_holder")?.get("tin_no1")?.asString == "123456789012345" })
    }

    @Test
    fun thePayersTaxPageSavesTheNpwp() = with(driver) {
        openPage(2, "esubPayerIndexRecycler", 3)
        val page = current as EsubPayerTaxActivity
        assertTrue(screen().toString(), waitUntil { (view("rvInput") as RecyclerView).childCount == 5 })
        val title = application.getString(0x7f14055a)

        press("btnSave")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, title) in screen() })

        type("editTextInput", "987654321098765")
        press("btnSave")
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(waitUntil { server.esubs.person(applyNumber, "payer")?.get("tin_no1")?.asString == "987654321098765" })
    }
}
