package com.welvotix.sequispro.android.esub.sofi

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubListActivity
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIReviewIndexActivity
import com.welvotix.sequispro.android.EsubSOFIReviewSignatureActivity
import com.welvotix.sequispro.android.EsubSuccessActivity
import com.welvotix.sequispro.android.NewMainActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.spajRow
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A valid SOFI SPAJ's review (sofi-review-submit), from the SOFI index's review after a login from the app's start: the
 * agent, the policy holder, the main insured and the mother's rider insured sign on the signature pad, the signing place
 * is picked and the agreement ticked; the signatures are uploaded and the SPAJ finalized with the mother's SPAJ, the
 * success screen goes home, and the SPAJ list shows it sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SofiReviewJobsTest {
    // the app sends back only the home address of a person it saves
    private fun valid(name: String) = person(name) + ("spaj_customer_addresses" to
        mapOf("data" to listOf(mapOf("attributes" to mapOf("address_type" to "home", "address1" to "Jl. Melati 1")))))

    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Andi Wijaya", "whitelist_sales_tools" to true))
        val mother = esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
            sofiPeople(valid("Siti Aminah"), valid("Rahma Aminah")))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother, "spaj_title" to "SOFI Ibu"))),
            sofiPeople(valid("Siti Aminah"), valid("Dewi Aminah")),
            mapOf("currency" to "IDR", "product" to "traditional", "payment_frequency" to "yearly", "total_annual_premium" to "2400000"))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The SOFI index's review: the SOFI review once the server has found every insured's SPAJ valid. */
    private fun openReview(): EsubSOFIReviewIndexActivity = with(driver) {
        openSpajList("Siti Aminah")
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(screen().toString(), waitUntil { screen().any { it.startsWith("IDR 2") } })
        press("sofiIndexReview")
        val review = follow(20_000) as? EsubSOFIReviewIndexActivity
            ?: error("no review: ${screen()} ${server.requests.takeLast(12)}")
        assertTrue(screen().toString(), waitUntil { (view("lit_7f0a05cf") as RecyclerView).adapter?.itemCount == 4 })
        review
    }

    /** Signs the review's signature row [index]: a stroke drawn on the pad, then save, whose result the review gets. */
    private fun sign(review: EsubSOFIReviewIndexActivity, index: Int) = with(driver) {
        val rows = view("lit_7f0a05cf") as RecyclerView
        rows.scrollToPosition(index)
        assertTrue(waitUntil { rows.findViewHolderForAdapterPosition(index) != null })
        rows.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val pad = follow() as EsubSOFIReviewSignatureActivity
        assertTrue(waitUntil { (view("lit_7f0a033e") as TextView).text.isNotEmpty() })
        val signature = view("lit_7f0a05ce")
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 120f).forEach { (action, x) ->
            signature.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 60f, 0))
        }
        idle()
        press("lit_7f0a0582")
        returnResult(review, pad)
    }

    private fun returnResult(parent: Activity, child: Activity) {
        assertTrue(driver.waitUntil { child.isFinishing } || error("${child.javaClass.simpleName} stays: ${driver.screen()}"))
        driver.current = parent
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        driver.idle()
    }

    /** The signing place (the place field's location sheet, whose choice the stand-in's areas give), then the agreement. */
    private fun pickPlaceAndAgree(review: EsubSOFIReviewIndexActivity) = with(driver) {
        press("lit_7f0a0408")
        var sheet: ChooseLocationDialog? = null
        assertTrue(waitUntil { sheet = review.supportFragmentManager.fragments.filterIsInstance<ChooseLocationDialog>().firstOrNull(); sheet?.data != null })
        sheet!!.data!!.callback.onLocationSelected(SimpleLocation(3273, "Kota Bandung", "32"))
        idle()
        assertTrue(screen().toString(), waitUntil { "Kota Bandung" in screen() })
        press("lit_7f0a006b")
    }

    @Test
    fun theSignedSofiReviewSendsTheSpajAndItsRidersWhichTheListShowsSent() = with(driver) {
        val review = openReview()
        (0..3).forEach { sign(review, it) }
        pickPlaceAndAgree(review)
        press("lit_7f0a0525")

        val success = follow(20_000) as? EsubSuccessActivity ?: error("not sent: ${screen()} ${server.requests.takeLast(8)}")
        assertTrue(review.isFinishing)
        val sent = server.esubs.spaj("SPAJ000002")!!
        assertEquals("submitted", sent.get("submission_status").asString)
        assertEquals(listOf("agent", "policy_holder", "life_insured"), sent.getAsJsonArray("signature_assets").map { it.asJsonObject.get("role").asString })
        val mother = server.esubs.spaj("SPAJ000001")!!
        assertEquals("submitted", mother.get("submission_status").asString)
        assertEquals(listOf("life_insured"), mother.getAsJsonArray("signature_assets").map { it.asJsonObject.get("role").asString })

        press("continueButton")
        follow() as NewMainActivity
        assertTrue(success.isFinishing)
        pressText(application.getString(R.string.nav_sales))
        assertTrue(waitUntil { application.getString(R.string.sales_menu_esub) in screen() })
        pressText(application.getString(R.string.sales_menu_esub))
        follow() as EsubListActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.esub_list_item_status_processing) in screen() })
    }

    @Test
    fun aMissingSignatureShowsTheAppsMessageAndNothingIsSent() = with(driver) {
        val review = openReview()
        sign(review, 0)
        pickPlaceAndAgree(review)
        press("lit_7f0a0525")

        val message = application.getString(R.string.error_template_required_field, application.getString(R.string.esub_sofi_signature))
        assertTrue(screen().toString(), waitUntil { message in screen() })
        assertFalse(review.isFinishing)
        assertFalse(server.requests.any { it.endsWith("/finalize") })
        assertEquals("draft", server.esubs.spaj("SPAJ000002")!!.get("submission_status").asString)
    }
}
