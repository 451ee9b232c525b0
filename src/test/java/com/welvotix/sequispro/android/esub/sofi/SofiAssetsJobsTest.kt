package com.welvotix.sequispro.android.esub.sofi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubAssetReviewActivity
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredAssetListActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSubIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseCameraAlbumFileDialog
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetItem
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListAdapter
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.spajRow
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A SOFI rider insured's documents (sofi-insured-assets), from the SOFI index's insured row, the insured chooser and the
 * mother's page list: her identity card picked as a file, reviewed, listed, then uploaded and stored on her SPAJ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SofiAssetsJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("ul", mapOf("plan_code" to "SOFI1", "plan_name" to "Sequis SOFI", "currency" to "IDR"))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
        sofiPeople(person("Siti Aminah"), mapOf("name" to "Rahma Aminah", "birthday" to "1980-01-01", "gender_code" to "female")))
    private val siNumber = server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Siti Aminah",
        "product_name" to "Sequis SOFI", "plan_code" to "SOFI1", "currency" to "IDR", "payment_frequency" to "monthly",
        "premium_payment_period" to "10", "insurance_coverage" to "20", "sum_assured" to "500000000", "monthly_premium" to "1000000"))
    init {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi", "internal_id" to "SOFI1",
            "si_number" to siNumber, "product_type" to "ul",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
            sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The rows the asset list shows. */
    private fun AppDriver.shown(): List<EsubAssetItem> = ((view("assetListRecycler") as RecyclerView).adapter as EsubAssetListAdapter).currentList

    /** The mother's asset list, from the SOFI SPAJ's index, the insured chooser and her page list. */
    private fun AppDriver.openAssetList(): EsubSOFIInsuredAssetListActivity {
        openSpajList("Siti Aminah")
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(waitUntil { (view("sofiIndexRecycler") as RecyclerView).childCount == 9 })
        (view("sofiIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredIndexRecycler") as RecyclerView).childCount == 2 })
        (view("sofiInsuredIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredSubIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredSubIndexRecycler") as RecyclerView).childCount == 6 })
        (view("sofiInsuredSubIndexRecycler") as RecyclerView).getChildAt(5).performClick()
        val page = follow() as EsubSOFIInsuredAssetListActivity
        assertTrue(screen().toString(), waitUntil { (view("assetListRecycler") as RecyclerView).childCount == 2 })
        return page
    }

    @Test
    fun aRiderInsuredsIdentityCardIsPickedListedAndUploaded() = with(driver) {
        val page = openAssetList()
        val ktp = application.getString(2132017349, application.getString(R.string.asset_type_ktp))
        assertTrue(screen().toString(), ktp in screen())

        // her empty identity card asks where its file comes from, and the file choice opens the document picker
        (view("assetListRecycler") as RecyclerView).getChildAt(1).performClick()
        idle()
        assertTrue(waitUntil { page.supportFragmentManager.fragments.any { it is ChooseCameraAlbumFileDialog && it.isResumed } })
        page.supportFragmentManager.fragments.filterIsInstance<ChooseCameraAlbumFileDialog>().single().requireView()
            .findViewById<View>(R.id.fileButton)!!.performClick()
        idle()
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(application).clearNextStartedActivities()
        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        val file = java.io.File(application.cacheDir, "ktp-rahma.png").apply { writeBytes(png) }
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // the picked file is reviewed with a note of letters and digits
        val review = follow() as EsubAssetReviewActivity
        val note = "KTP Rahma Aminah 2024 terbaru"
        type("assetReviewNote", note)
        press("assetReviewSave")
        assertTrue(waitUntil { review.isFinishing })
        shadowOf(page).receiveResult(review.intent, shadowOf(review).resultCode, shadowOf(review).resultIntent)
        current = page
        assertTrue(screen().toString() + shown(), waitUntil { note in screen() })
        val listed = shown().filterIsInstance<EsubAssetItem.ContentItem>().single()
        assertEquals(file.absolutePath, listed.filePath)
        assertEquals(EsubAssetItem.ContentItem.State.DRAFT, listed.state)
        val row = (view("assetListRecycler") as RecyclerView).getChildAt(1)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.imageview_thumbnail)!!.visibility)
        assertEquals(note, row.findViewById<TextView>(R.id.textview_title)!!.text.toString())

        // the save uploads it (POST esubmission/assets) and stores it as her identity card on her SPAJ
        press("assetListSave")
        assertTrue(screen().toString() + shown(), waitUntil { page.isFinishing })
        val asset = server.esubs.spaj(mother)!!.getAsJsonArray("assets").single().asJsonObject
        assertEquals(listOf("life_insured", "ktp", note), listOf("role", "type", "note").map { asset.get(it).asString })
        assertArrayEquals(png, server.esubs.document(asset.get("identifier").asString))
        assertFalse(shadowOf(page).resultIntent == null)
    }

    @Test
    fun aDocumentWithoutAFileStopsTheSave() = with(driver) {
        val page = openAssetList()
        press("assetListSave")
        val missing = application.getString(2132017350, application.getString(R.string.asset_type_ktp))
        assertTrue(screen().toString(), waitUntil { missing in screen() })
        assertFalse(page.isFinishing)
        assertEquals(0, server.esubs.spaj(mother)!!.getAsJsonArray("assets")?.size() ?: 0)
    }
}
