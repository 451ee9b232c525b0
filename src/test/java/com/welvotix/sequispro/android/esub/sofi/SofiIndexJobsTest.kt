package com.welvotix.sequispro.android.esub.sofi

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIErrorListActivity
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.R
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

/**
 * A SOFI SPAJ (several insured) as the SPAJ list opens it after a login from the app's start: the list routes it by
 * its form type to the SOFI index (sofi-index), whose review validates it and counts the errors of the main SPAJ and of
 * the mother's rider SPAJ; the error bar opens the SOFI error list (sofi-errors).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SofiIndexJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        // the main insured lacks a birthday, the mother an identity number (the stand-in finds more once the review
        // has saved the main SPAJ's people)
        val mother = esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
            sofiPeople(person("Siti Aminah"), person("Rahma Aminah") - "certi_code"))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother, "spaj_title" to "SOFI Ibu"))),
            sofiPeople(person("Siti Aminah"), person("Dewi Aminah") - "birthday"),
            mapOf("currency" to "IDR", "product" to "traditional", "payment_frequency" to "yearly", "total_annual_premium" to "2400000"))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun openSofiIndex() = with(driver) {
        openSpajList("Siti Aminah")
        // the mother's rider SPAJ is not a row of its own
        assertTrue(screen().toString(), screen().count { it == "Siti Aminah" } == 1)
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(screen().toString(), waitUntil { (view("sofiIndexRecycler") as RecyclerView).adapter?.itemCount == 9 })
        assertTrue(screen().toString(), waitUntil { screen().any { it.startsWith("IDR 2") } })
    }

    @Test
    fun theSofiIndexListsItsSectionsAndItsReviewCountsTheErrorsOfEveryInsured() = with(driver) {
        openSofiIndex()
        press("sofiIndexReview")
        assertTrue(screen().toString() + server.requests.takeLast(12) + (view("snackbar_text") as TextView).text,
            waitUntil { view("sofiIndexErrorInfo").visibility == View.VISIBLE })
        // the main SPAJ is validated, and the errors of each insured's SPAJ (the mother's too) are read
        assertTrue(server.requests.contains("POST sales_tools/esubmission/spaj/SPAJ000002/validate"))
        assertTrue(server.requests.containsAll(listOf("GET sales_tools/esubmission/spaj/SPAJ000002/errors", "GET sales_tools/esubmission/spaj/SPAJ000001/errors")))
    }

    @Test
    fun theErrorBarOpensTheSofiErrorListWithTheMothersError() = with(driver) {
        openSofiIndex()
        press("sofiIndexReview")
        assertTrue(screen().toString(), waitUntil { view("sofiIndexErrorInfo").visibility == View.VISIBLE })
        val count = (view("sofiIndexErrorCount") as TextView).text.toString()
        press("sofiIndexErrorInfo")
        follow() as EsubSOFIErrorListActivity
        assertTrue(waitUntil { (view("esubErrorListRecycler") as RecyclerView).adapter?.itemCount?.let { it > 0 } == true })
        val rows = (view("esubErrorListRecycler") as RecyclerView).adapter!!.itemCount
        assertEquals(application.getString(R.string.esub_form_error_message, rows.toString()), count)
        assertTrue(screen().toString(), "SOFI Ibu/" + application.getString(R.string.LABEL_SELF_DATA) in screen())
    }

    @Test
    fun aTraditionalSinglePremiumShowsThePremiumErrorBesideTheSections() = with(driver) {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi"),
            sofiPeople(person("Rina Wati"), person("Dewi Wati")),
            mapOf("currency" to "IDR", "product" to "traditional", "payment_frequency" to "single", "total_annual_premium" to "2400000"))
        openSpajList("Rina Wati")
        spajRow("Rina Wati").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(screen().toString(), waitUntil { (view("sofiIndexRecycler") as RecyclerView).adapter?.itemCount == 9 })
        assertTrue(screen().toString(), waitUntil { view("sofiIndexPremiumError").visibility == View.VISIBLE })
    }
}

/** A person of a SPAJ with every field the stand-in's validation asks for, and one address. */
internal fun person(name: String): Map<String, Any?> = mapOf(
    "name" to name, "birthday" to "1980-01-01", "gender_code" to "F", "certi_code" to "3171234567890001",
    "spaj_customer_addresses" to mapOf("data" to listOf(mapOf("attributes" to mapOf("address1" to "Jl. Melati 1")))),
)

/** The policy holder (who also pays) and the insured of one of a SOFI SPAJ's SPAJs. */
internal fun sofiPeople(holder: Map<String, Any?>, insured: Map<String, Any?>) =
    mapOf("policy_holder" to holder, "payer" to holder, "life_insured" to insured)
