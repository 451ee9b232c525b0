package com.welvotix.sequispro.android.esub.sofi

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubListActivity
import com.welvotix.sequispro.android.EsubSOFIDetailActivity
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.openSalesTab
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A sent SOFI SPAJ as the SPAJ list's submitted tab opens it (sofi-detail): its numbers, a PDF card for its own SPAJ
 * and one for each rider's SPAJ, whose card opens that SPAJ's PDF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SofiDetailJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi",
        "submission_status" to "submitted", "spaj_final_pdf_url" to "${server.url}files/sofi-ibu.pdf"),
        sofiPeople(person("Siti Aminah"), person("Rahma Aminah")))
    private val spaj = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi",
        "submission_status" to "submitted", "policy_code" to "POL000777", "spaj_final_pdf_url" to "${server.url}files/sofi.pdf",
        "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
        sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The rows of every list on the screen (the SPAJ list's pager holds its draft and submitted pages at once). */
    private fun rows(): Sequence<View> = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
        views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
    }.flatten().filterIsInstance<RecyclerView>().flatMap { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }

    @Test
    fun aSentSofiSpajShowsItsNumbersAndItsRidersPdf() = with(driver) {
        openSalesTab()
        assertTrue(waitUntil { application.getString(R.string.sales_menu_esub) in screen() })
        pressText(application.getString(R.string.sales_menu_esub))
        follow() as EsubListActivity
        press("esubListTabSubmitted")
        assertTrue(screen().toString(), waitUntil { "Siti Aminah" in screen() })
        rows().first { it.findViewById<TextView>(R.id.txtName)?.text == "Siti Aminah" }.performClick()
        idle()
        follow() as EsubSOFIDetailActivity
        assertTrue(waitUntil { screen().containsAll(listOf("Siti Aminah", spaj, "POL000777", application.getString(R.string.title_main_plan))) })

        // the mother's SPAJ card, the list's second: each card is as wide as the screen, so the list is swiped to it
        (view("sofiDetailPdfs") as RecyclerView).scrollToPosition(1)
        assertTrue(waitUntil { "SOFI Ibu" in screen() })
        rows().first { it.findViewById<TextView>(R.id.text_general_action_button_title)?.text == "SOFI Ibu" }
            .findViewById<View>(R.id.button_general_action)!!.performClick()
        idle()
        val preview = follow() as PdfPreviewActivity
        assertEquals("${server.url}files/sofi-ibu.pdf", preview.intent.getParcelableExtra<PdfPreviewParcelData>("parcel_data")!!.pdfId)
    }
}
