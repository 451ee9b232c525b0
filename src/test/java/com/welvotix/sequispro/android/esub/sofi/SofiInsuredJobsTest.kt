package com.welvotix.sequispro.android.esub.sofi

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSubIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIParcelData
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.spajRow
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * A SOFI SPAJ's insured (sofi-insured): the SOFI index's insured row lists the main insured and the insured each
 * SOFI rider adds (here the child's and the mother's, in that order on the server, shown main, mother, child), and a
 * rider's insured opens its own page list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SofiInsuredJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        val child = esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Anak", "spaj_form_type" to "sofi"),
            sofiPeople(person("Siti Aminah"), person("Putri Aminah")))
        val mother = esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
            sofiPeople(person("Siti Aminah"), person("Rahma Aminah")))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFICHPR", "apply_number" to child),
                mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
            sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The rows' numbers and titles, in order. */
    private fun AppDriver.rows(id: String): List<String> {
        val list = view(id) as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.number_text_view)!!.text.toString() + " " + it.findViewById<TextView>(R.id.name_text_view)!!.text
        }
    }

    @Test
    fun theInsuredRowListsEveryInsuredAndARidersInsuredOpensItsPages() = with(driver) {
        openSpajList("Siti Aminah")
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(waitUntil { (view("sofiIndexRecycler") as RecyclerView).childCount == 9 })
        (view("sofiIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredIndexActivity
        assertTrue(waitUntil { rows("sofiInsuredIndexRecycler").size == 3 })
        assertEquals(listOf("2 SOFI Ibu", "3 SOFI Anak"), rows("sofiInsuredIndexRecycler").drop(1))

        (view("sofiInsuredIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        val pages = follow() as EsubSOFIInsuredSubIndexActivity
        assertTrue(waitUntil { rows("sofiInsuredSubIndexRecycler").size == 6 })
        assertTrue(screen().toString(), "SOFI Ibu" in screen())

        // a page saves the SOFI; back from the page list hands the saved SOFI on
        (view("sofiInsuredSubIndexRecycler") as RecyclerView).getChildAt(0).performClick()
        val page = shadowOf(application).nextStartedActivity
        val sent = page.getParcelableExtra<EsubSOFIParcelData>("parcel_data")!!.esubSOFI
        val saved = sent.copy(esub = sent.esub!!.copy(productName = "Sequis SOFI Q"))
        shadowOf(pages).receiveResult(page, Activity.RESULT_OK, Intent().putExtra("parcel_data", saved))
        idle()
        pages.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(saved, shadowOf(pages).resultIntent?.getParcelableExtra<EsubSOFI>("parcel_data"))
    }
}
