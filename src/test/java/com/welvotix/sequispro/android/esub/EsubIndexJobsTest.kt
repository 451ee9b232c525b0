package com.welvotix.sequispro.android.esub

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubErrorListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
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
 * A draft SPAJ's index as the SPAJ list opens it after a login from the app's start (esub-index), and the errors
 * its validation finds (esub-errors): the server holds a draft whose policy holder lacks a birthday, gender,
 * identity number and address, and whose insured and payer are empty: six
 * sections in error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubIndexJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf("policy_holder" to mapOf("name" to "Budi Santoso")),
            mapOf("currency" to "IDR", "product" to "traditional", "payment_frequency" to "yearly", "total_annual_premium" to "1200000"))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theIndexListsTheSectionsAndItsValidationErrorsOpenTheErrorList() = with(driver) {
        openSpajIndex("Budi Santoso")

        // the nine sections, numbered, and the premium the server holds
        assertTrue(screen().toString(), waitUntil { (view("esubIndexRecycler") as RecyclerView).adapter?.itemCount == 9 })
        assertTrue(screen().toString(), waitUntil { screen().any { it.startsWith("IDR 1") } })

        // review: the sections are saved, the server finds the SPAJ invalid and lists what is missing; the error bar
        // opens the list
        press("esubIndexVerify")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.placeholder_error_data, "6") in screen() })
        assertTrue(server.requests.contains("POST sales_tools/esubmission/spaj/SPAJ000001/agent_report"))
        press("esubIndexErrorInfo")
        val errors = follow() as EsubErrorListActivity
        assertTrue(waitUntil { (view("esubErrorListRecycler") as RecyclerView).adapter?.itemCount == 6 })
        assertTrue(screen().toString(), application.getString(R.string.pholder_data) in screen())

        // a form saves the SPAJ; the title closes the list and hands the saved SPAJ back
        (view("esubErrorListRecycler") as RecyclerView).getChildAt(0).performClick()
        val form = shadowOf(application).nextStartedActivity
        val saved = errors.intent.getParcelableExtra<Esub>("parcel_data")!!.copy(productName = "Sequis Q")
        shadowOf(errors).receiveResult(form, Activity.RESULT_OK, Intent().putExtra("parcel_data", saved))
        press("esubErrorListTitle")
        assertEquals(saved, shadowOf(errors).resultIntent?.getParcelableExtra<Esub>("parcel_data"))
    }

    @Test
    fun aTraditionalSinglePremiumShowsThePremiumErrorBesideTheSections() = with(driver) {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf("policy_holder" to mapOf("name" to "Rina Wati")),
            mapOf("currency" to "IDR", "product" to "traditional", "payment_frequency" to "single", "total_annual_premium" to "1200000"))
        openSpajIndex("Rina Wati")
        assertTrue(screen().toString(), waitUntil { (view("esubIndexRecycler") as RecyclerView).adapter?.itemCount == 9 })
        assertTrue(screen().toString(), waitUntil { view("esubIndexPremiumError").visibility == View.VISIBLE })
    }
}
