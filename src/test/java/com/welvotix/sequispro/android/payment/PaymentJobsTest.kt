package com.welvotix.sequispro.android.payment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.StandInServer
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The policy documents' PDF preview, the premiums due and the premium payment, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        policies.addInvoice("12345678", mapOf(
            "invoice_code" to "INV-2", "apply_number" to "SPAJ-2", "policy_code" to "POL-002", "policy_holder_name" to "Sari Dewi",
            "product_name" to "Sequis Q Protection", "policy_status" to "inforce", "invoice_status" to "unpaid",
            "created_at" to "2026-12-01T08:00:00Z", "premium" to mapOf("premium_currency" to "IDR", "premium_amount" to 1250000.0),
        ))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): Sequence<SemanticsNode> {
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first()
            // a Compose list lays out its rows when measured, which a device does as it draws each frame
            .apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList()

    /** Logs in from the launcher and comes to the main screen. */
    private fun logIn() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
    }

    /** Logs in, opens the sales tab, scrolls to its policies and opens Sari Dewi's policy. */
    private fun openPolicyDetail() {
        logIn()
        driver.pressText(text(R.string.nav_sales))
        assertTrue(driver.waitUntil {
            nodes().filter { it.config.contains(SemanticsActions.ScrollToIndex) }
                .any { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(6) }.isSuccess } && "Sari Dewi" in texts()
        })
        driver.pressText("Sari Dewi")
        assertEquals("PolisDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "POL-002" in texts() })
    }

    @Test
    fun aPolicysSIDocumentOpensAsThePdfTheServerMadeOfThePolicy() {
        openPolicyDetail()
        // the policy's SPAJ card, the first of its document cards
        assertTrue(driver.waitUntil { text(0x7f140000) in texts() })
        // its download button stands beside the card's texts
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text(0x7f140000) } == true }
            .parent!!.children.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        val preview = driver.follow() as PdfPreviewActivity
        assertTrue(driver.waitUntil { preview.pdfFile != null })
        assertTrue("GET POL-002" in server.requests)
        assertEquals(View.VISIBLE, preview.binding.pdfView.visibility)
        val pdfText = Loader.loadPDF(preview.pdfFile!!).use { PDFTextStripper().getText(it) }
        assertTrue(pdfText, "Sari Dewi" in pdfText && "POL-002" in pdfText)
    }

    @Test
    fun premiumsDueListSoonestFirstAndTheNextPageComesWithSeeMore() {
        (1..11).forEach { n ->
            server.payments.addPremiumDue("12345678", mapOf("policy_no" to "POL-1%02d".format(n), "ph_name" to "Nasabah $n",
                "billing_amount" to "500000", "currency" to "IDR", "next_due_date" to "2027-01-%02d".format(n),
                "mode_of_payment" to "Bulanan", "updated_at" to "2026-12-17T08:00:00+0000"))
        }
        logIn()
        // the reminder hub (sales menu "Reminder") opens it: lead/ReminderJobsTest takes that path
        driver.launch("com.welvotix.sequispro.android.PremiumDueActivity")
        assertTrue(driver.waitUntil { "Nasabah 1" in texts() } || error("${server.requests} ${texts()}"))
        assertTrue("2027-01-01" in texts() && "Nasabah 11" !in texts())
        assertTrue(driver.waitUntil {
            nodes().filter { it.config.contains(SemanticsActions.ScrollToIndex) }
                .any { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(10) }.isSuccess } && text(R.string.see_more) in texts()
        } || error(texts().toString()))
        driver.pressText(text(R.string.see_more))
        assertTrue(driver.waitUntil { "Nasabah 11" in texts() })
        assertEquals(2, server.requests.count { it == "GET sales_tools/premium_dues" })
    }

    @Test
    fun aPremiumIsPaidByVirtualAccountOnceTheBillingServiceHasItPaid() {
        openPolicyDetail()
        // the detail's pay button is the icon button of its bottom bar
        nodes().filter { it.config.contains(SemanticsActions.OnClick) }.maxBy { it.boundsInRoot.bottom }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("PaymentActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { texts().any { "Sari Dewi" in it } } || error("${server.requests} ${texts()}"))
        driver.pressText(text(0x7f1401df))
        assertTrue(driver.waitUntil { "Virtual Account BCA" in texts() })
        driver.pressText("Virtual Account BCA")
        // the virtual account of the chosen bank: its prefix and the policy number
        assertTrue(driver.waitUntil { "3935800000002" in texts() } || error("${server.requests} ${texts()}"))
        assertTrue("POST sales_tools/invoices/v2/selected_payment_methods" in server.requests)
        // the amount to pay is the chosen method's: the premium and BCA's fee
        assertTrue(texts().toString(), "IDR 1,254,000" in texts())
        // the bank's steps, an HTML list, one numbered step a line
        assertTrue("1. Pilih Transfer\n2. Pilih Virtual Account\n3. Masukkan nomor virtual account" in texts())
        driver.pressText(text(R.string.payment_va_share))
        val share = org.robolectric.Shadows.shadowOf(driver.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("3935800000002"))
        // the billing service answers unpaid: the check goes on asking and the screen stays
        val detailReads = { server.requests.count { it == "GET sales_tools/invoices/v2/INV-2" } }
        val before = detailReads()
        driver.pressText(text(R.string.payment_check_status))
        assertTrue(driver.waitUntil { detailReads() >= before + 2 })
        assertTrue(text(R.string.lead_finishTransaction) !in texts())
        server.payments.paymentStatuses["INV-2"] = "successful"
        assertTrue(driver.waitUntil(20_000) { text(R.string.lead_finishTransaction) in texts() } || error("${server.requests} ${texts()}"))
    }

    @Test
    fun aCardPaymentGoesFromTheInvoiceToTheBillingServicesPageAndItsReturnEndsTheWebStep() {
        openPolicyDetail()
        nodes().filter { it.config.contains(SemanticsActions.OnClick) }.maxBy { it.boundsInRoot.bottom }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.follow()
        assertTrue(driver.waitUntil { texts().any { "Sari Dewi" in it } })
        driver.pressText(text(0x7f1401df))
        assertTrue(driver.waitUntil { "Visa / Mastercard" in texts() })
        driver.pressText("Visa / Mastercard")
        assertTrue(driver.waitUntil { "POST sales_tools/invoices/v2/selected_payment_methods" in server.requests })
        // nothing in the app sets the invoice flag: the invoice opens by intent, as the system would
        driver.launch("com.welvotix.sequispro.android.PaymentActivity", Intent()
            .putExtra("PaymentActivity_invoice_id", "INV-2").putExtra("PaymentActivity_to_invoice", true))
        assertTrue(driver.waitUntil { text(R.string.totalTagihan) in texts() && "Visa / Mastercard" in texts() } || error(texts().toString()))
        driver.pressText(text(2132017631))
        assertTrue(driver.waitUntil { text(2132018992) in texts() } || error(texts().toString()))
        driver.pressText(text(2132017631))
        val web = { generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<android.webkit.WebView>().firstOrNull() }
        assertTrue(driver.waitUntil { web() != null })
        assertEquals("${server.url}payment_pages/INV-2", org.robolectric.Shadows.shadowOf(web()!!).lastLoadedUrl)
        // the page's pay link leads to the app's return address; its load ends the web step
        web()!!.webViewClient.onPageFinished(web(), "${server.url}payment_returns/INV-2")
        assertTrue(driver.waitUntil { web() == null && text(2132018992) in texts() })
    }
}
