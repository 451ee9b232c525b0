package com.welvotix.sequispro.android.esub

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubListActivity
import com.welvotix.sequispro.android.EsubReviewIndexActivity
import com.welvotix.sequispro.android.EsubReviewSignatureActivity
import com.welvotix.sequispro.android.EsubSuccessActivity
import com.welvotix.sequispro.android.NewMainActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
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
 * A valid draft SPAJ's review (esub-review-submit), from its index's review button after a login from the app's start:
 * the agent, the policy holder and the insured sign on the signature pad, the signing place is picked and the agreement ticked, the
 * signatures are uploaded and the SPAJ finalized; the success screen goes home, and the SPAJ list shows it sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubReviewJobsTest {
    private val holder = mapOf(
        "name" to "Budi Santoso", "birthday" to "1980-01-01", "gender_code" to "M", "certi_code" to "3171234567890001",
        "spaj_customer_addresses" to mapOf("data" to listOf(mapOf("attributes" to mapOf("address_type" to "home", "address1" to "Jl. Melati 1")))),
    )
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Andi Wijaya", "whitelist_sales_tools" to true))
        pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
            mapOf("policy_holder" to holder, "life_insured" to holder + ("name" to "Siti Santoso"), "payer" to holder),
            mapOf("currency" to "IDR", "product" to "traditional", "payment_frequency" to "yearly", "total_annual_premium" to "1200000"))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The SPAJ's index, then its review button: the review once the server has found the SPAJ valid. */
    private fun openReview(): EsubReviewIndexActivity = with(driver) {
        openSpajIndex("Budi Santoso")
        assertTrue(screen().toString(), waitUntil { screen().any { it.startsWith("IDR 1") } })
        press("esubIndexVerify")
        val review = follow(20_000) as? EsubReviewIndexActivity
            ?: error("no review: ${screen()} ${server.requests.takeLast(12)} ${server.esubs.spaj("SPAJ000001")}")
        assertTrue(screen().toString(), waitUntil { (view("lit_7f0a05cf") as RecyclerView).adapter?.itemCount == 3 })
        review
    }

    /** Signs the review's signature row [index]: a stroke drawn on the pad, then save, whose result the review gets. */
    private fun sign(review: EsubReviewIndexActivity, index: Int) = with(driver) {
        assertTrue(waitUntil { (view("lit_7f0a05cf") as RecyclerView).getChildAt(index) != null })
        (view("lit_7f0a05cf") as RecyclerView).getChildAt(index).performClick()
        val pad = follow() as EsubReviewSignatureActivity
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

    /** The signing place: the place field's location sheet, its search, the first match. */
    private fun pickPlace(review: EsubReviewIndexActivity) = with(driver) {
        press("lit_7f0a0408")
        var sheet: ChooseLocationDialog? = null
        assertTrue(waitUntil { sheet = review.supportFragmentManager.fragments.filterIsInstance<ChooseLocationDialog>().firstOrNull(); sheet?.binding != null })
        sheet!!.binding!!.etSearch.setText("bandung")
        val areas = sheet!!.binding!!.rvLocation
        assertTrue(waitUntil { (0 until areas.childCount).any { areas.getChildAt(it).findViewById<View>(R.id.textview_address) != null } })
        (0 until areas.childCount).map { areas.getChildAt(it) }.first { it.findViewById<View>(R.id.textview_address) != null }.performClick()
        idle()
    }

    @Test
    fun theSignedReviewSendsTheSpajWhichTheListShowsSent() = with(driver) {
        val review = openReview()
        sign(review, 0)
        sign(review, 1)
        sign(review, 2)
        pickPlace(review)
        press("lit_7f0a006b")
        press("lit_7f0a0525")

        val success = follow(20_000) as? EsubSuccessActivity ?: error("not sent: ${screen()} ${server.requests.takeLast(6)}")
        assertTrue(review.isFinishing)
        val sent = server.esubs.spaj("SPAJ000001")!!
        assertEquals("submitted", sent.get("submission_status").asString)
        assertEquals(listOf("agent", "policy_holder", "life_insured"), sent.getAsJsonArray("signature_assets").map { it.asJsonObject.get("role").asString })
        assertEquals("Kota Bandung", sent.get("signature_location").asString)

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
    fun anUnsignedSignatureShowsTheAppsMessageAndNothingIsSent() = with(driver) {
        val review = openReview()
        sign(review, 0)
        pickPlace(review)
        press("lit_7f0a006b")
        press("lit_7f0a0525")

        val message = application.getString(R.string.error_template_required_field, application.getString(R.string.esub_sofi_signature))
        assertTrue(screen().toString(), waitUntil { message in screen() })
        assertFalse(review.isFinishing)
        assertFalse(server.requests.any { it.endsWith("/finalize") })
        assertEquals("draft", server.esubs.spaj("SPAJ000001")!!.get("submission_status").asString)
    }

    @Test
    fun anEmptySignaturePadShowsTheAppsMessage() = with(driver) {
        val review = openReview()
        (view("lit_7f0a05cf") as RecyclerView).getChildAt(1).performClick()
        val pad = follow() as EsubReviewSignatureActivity
        assertTrue(waitUntil { (view("lit_7f0a033e") as TextView).text.isNotEmpty() })
        press("lit_7f0a0582")
        val message = application.getString(R.string.validation_genericFieldRequired, application.getString(R.string.LABEL_resthColWriteYourSignature))
        assertTrue(screen().toString(), waitUntil { message in screen() })
        assertFalse(pad.isFinishing)
        assertTrue(review.viewParam!!.listEsubReviewSignatureViewParam.none { it.filePath != null })
    }
}
