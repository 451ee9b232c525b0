package com.welvotix.sequispro.android.incomestatement

import android.view.View
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.NewMainActivity
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.server.StandInServer
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The income statement, opened from the main screen's drawer after a login from the app's start, and a statement's group. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IncomeStatementJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso"))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun month(back: Int, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())
        .format(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -back) }.time)

    private fun statement(id: Int, paid: String, name: String) = server.statements.addStatement("12345678", mapOf(
        "file_name" to "statement-$id.pdf", "payment_date" to paid, "voucher_id" to id,
        "voucher_type" to "COM", "voucher_type_name" to name))

    @Test
    fun theDrawerOpensTheStatementsOfTheMonthAndAnotherMonthReloadsThem() {
        statement(1, month(0, "yyyy-MM-05"), "Komisi bulan ini")
        statement(2, month(1, "yyyy-MM-20"), "Komisi bulan lalu")

        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        assertTrue(driver.follow() is NewMainActivity)
        val title = driver.application.getString(R.string.income_statement)
        assertTrue(driver.waitUntil { title in driver.screen() })
        driver.pressText(title)
        assertEquals("IncomeStatementActivity", driver.follow()!!.javaClass.simpleName)

        assertTrue(driver.waitUntil { "Komisi bulan ini" in driver.screen() })
        assertFalse("Komisi bulan lalu" in driver.screen())
        assertTrue("GET agency/acd/income_statements" in server.requests)

        driver.pressText(month(0, "MMMM yyyy"))
        driver.pressText(month(1, "MMMM yyyy"))
        assertTrue(driver.waitUntil { "Komisi bulan lalu" in driver.screen() })
        assertFalse("Komisi bulan ini" in driver.screen())
    }

    @Test
    fun aTappedStatementOpensItsGroupsDetailWhoseFileDownloadOpensThePdf() {
        server.statements.addStatement("12345678", mapOf("file_name" to "komisi-7.pdf", "payment_date" to month(0, "yyyy-MM-05"),
            "voucher_id" to 7, "voucher_type" to "income", "voucher_type_name" to "Komisi"))
        server.statements.addStatement("12345678", mapOf("file_name" to "natura-8.pdf", "payment_date" to month(0, "yyyy-MM-06"),
            "voucher_id" to 8, "voucher_type" to "bik", "voucher_type_name" to "Natura"))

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
        val title = driver.application.getString(R.string.income_statement)
        assertTrue(driver.waitUntil { title in driver.screen() })
        driver.pressText(title)
        driver.follow()
        assertTrue(driver.waitUntil { "Komisi" in driver.screen() })

        // the income statement's group: its header and file, not the benefit in kind
        driver.pressText("Komisi")
        val detail = driver.follow()!!
        assertEquals("IncomeStatementDetailActivity", detail.javaClass.simpleName)
        assertTrue(driver.waitUntil { "komisi-7.pdf" in driver.screen() } || error("${driver.screen()}"))
        assertFalse("natura-8.pdf" in driver.screen())

        // the file's download answers its address at the stand-in, whose PDF of the statement the preview fetches and shows
        driver.pressText("komisi-7.pdf")
        val preview = driver.follow() as PdfPreviewActivity
        assertTrue("GET agency/acd/income_statements/7/download" in server.requests)
        assertTrue(preview.intent.getParcelableExtra<PdfPreviewParcelData>("parcel_data")!!.url!!.startsWith(server.url))
        assertTrue(driver.waitUntil { preview.pdfFile != null } || error("${server.requests}"))
        assertEquals(View.VISIBLE, preview.binding.pdfView.visibility)
        val pdfText = Loader.loadPDF(preview.pdfFile!!).use { PDFTextStripper().getText(it) }
        assertTrue(pdfText, "komisi-7.pdf" in pdfText && "Komisi" in pdfText && "Agen: 12345678" in pdfText)
    }
}
