package com.welvotix.sequispro.android.si

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SIIndexActivity
import com.welvotix.sequispro.android.SIListActivity
import com.welvotix.sequispro.android.SIPdfPreviewActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLanguageDialog
import com.welvotix.sequispro.android.si.sipdfpreview.SIPdfPreviewBundleData
import com.welvotix.sequispro.server.StandInServer
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.joda.time.LocalDate
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An SI's detail opened from the SI list's row after a login from the app's start: its sections as the stand-in
 * server holds and prices the SI, then the calculate card, the language, and the illustration PDF that the server
 * makes from the SI in that language, shown in the SI's PDF preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SIDetailJobsTest {
    private val birthdate = LocalDate.now().minusYears(40).minusDays(10).toString("yyyy-MM-dd")
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("tl", mapOf("plan_code" to "QLIFE", "plan_name" to "Sequis Q Life", "currency" to "IDR",
            "additional_fields" to listOf("payment_frequency", "sum_assured")))
    }
    private val number = server.si.addSimulation("12345678", "tl", mapOf("plan_code" to "QLIFE", "product_name" to "Sequis Q Life",
        "currency" to "IDR", "payment_frequency" to "yearly", "sum_assured" to "150000000", "policy_holder_name" to "Budi Santoso",
        "policy_holder_age" to 40, "policy_holder_birthdate" to birthdate, "policy_holder_gender_code" to "male",
        "policy_holder_relationship" to "ourself", "life_insured_name" to "Budi Santoso", "life_insured_birthdate" to birthdate,
        "life_insured_gender_code" to "male"))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun anSIsDetailShowsItsPricedSectionsAndItsCalculationOpensItsIllustration() = with(driver) {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        pressText(application.getString(R.string.nav_sales))
        assertTrue(waitUntil { application.getString(R.string.sales_menu_si) in screen() })
        pressText(application.getString(R.string.sales_menu_si))
        val list = follow() as SIListActivity
        var row: View? = null
        assertTrue(waitUntil {
            val rows = list.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            row = rows.flatMap { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_policy_holder_name)?.text == "Budi Santoso" }
            row != null
        })
        row!!.performClick()

        // the yearly premium: 150,000,000 times (40 + 20) per ten thousand
        val detail = follow() as SIIndexActivity
        val premium = NumberUtil.formatCurrency(900000.0, Currency.IDR)
        assertTrue(waitUntil { screen().containsAll(listOf("Sequis Q Life", "Budi Santoso", premium)) })

        press("cvMain")
        idle()
        val language = detail.supportFragmentManager.fragments.filterIsInstance<ChooseLanguageDialog>().single()
        language.requireView().requireViewById<View>(R.id.layoutIndonesia).performClick()
        val preview = follow() as SIPdfPreviewActivity
        @Suppress("DEPRECATION")
        val url = preview.intent.getParcelableExtra<SIPdfPreviewBundleData>("parcel_data")!!.pdfUrl
        assertTrue(url!!.endsWith("sales_tools/tl/si/simulations/$number/illustration.pdf"))
        // the downloaded file, handed to the PDF view (shown only then), and shared as a stream
        val pdfView = preview.requireViewById<PDFView>(R.id.pdfView)
        assertTrue(waitUntil { pdfView.visibility == View.VISIBLE })
        val file = File(preview.cacheDir, "illustration.pdf")
        val text = Loader.loadPDF(file).use { PDFTextStripper().getText(it) }
        assertTrue(text, "Ilustrasi penjualan $number" in text && "Budi Santoso" in text && "900000.0" in text)
        shadowOf(preview).clickMenuItem(R.id.share_file)
        @Suppress("DEPRECATION")
        val send = shadowOf(preview).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue("$stream", send.action == Intent.ACTION_SEND && send.type == "application/pdf" && stream.path!!.endsWith("illustration.pdf"))
    }
}
