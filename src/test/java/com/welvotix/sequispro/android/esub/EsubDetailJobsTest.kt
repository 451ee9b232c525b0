package com.welvotix.sequispro.android.esub

import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubDetailActivity
import com.welvotix.sequispro.android.EsubListActivity
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.server.StandInServer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A sent SPAJ that failed in underwriting, as the SPAJ list's submitted tab opens it after a login from the app's
 * start (esub-detail): its policy holder, SPAJ number and the error are shown, and its SPAJ card opens the PDF preview
 * on the SPAJ's PDF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubDetailJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
    }
    private val spaj = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life", "submission_status" to "failed",
        "iqube_error" to "Data nasabah tidak lengkap", "spaj_final_pdf_url" to "${server.url}files/spaj-final.pdf"),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso")))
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
    fun aFailedSpajShowsItsNumbersItsErrorAndOpensItsPdf() = with(driver) {
        openSalesTab()
        assertTrue(waitUntil { application.getString(R.string.sales_menu_esub) in screen() })
        pressText(application.getString(R.string.sales_menu_esub))
        follow() as EsubListActivity
        press("esubListTabSubmitted")
        assertTrue(screen().toString(), waitUntil { "Budi Santoso" in screen() })
        rows().first { it.findViewById<TextView>(R.id.txtName)?.text == "Budi Santoso" }.performClick()
        idle()
        follow() as EsubDetailActivity
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Budi Santoso", spaj, "Data nasabah tidak lengkap")) })

        // the SPAJ card's action button
        rows().first { it.findViewById<TextView>(R.id.text_general_action_button_title)?.text == application.getString(R.string.spaj_title_page) }
            .findViewById<View>(R.id.button_general_action)!!.performClick()
        idle()
        val preview = follow() as PdfPreviewActivity
        assertEquals("${server.url}files/spaj-final.pdf", preview.intent.getParcelableExtra<PdfPreviewParcelData>("parcel_data")!!.pdfId)
    }
}
