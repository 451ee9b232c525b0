package com.welvotix.sequispro.android.esub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubInvestmentDirectActivity
import com.welvotix.sequispro.android.EsubInvestmentIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A unit-link SPAJ's investment section as its index opens it after a login from the app's start (esub-investment):
 * the SI's product, plan and riders are shown; continue opens the direct-investment page with the SI's funds, whose
 * box must be ticked before it saves; saved, the server holds the answer and the section closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubInvestmentJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        val siNumber = si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Budi Santoso", "product_name" to "Sequis Link",
            "plan_code" to "SQL1", "currency" to "IDR", "payment_frequency" to "monthly", "premium_payment_period" to "10",
            "insurance_coverage" to "20", "sum_assured" to "500000000", "monthly_premium" to "1000000",
            "investments" to listOf(mapOf("investment_fund_code" to "EQ", "investment_fund_name" to "Sequis Equity Fund", "percentage" to 60),
                mapOf("investment_fund_code" to "BD", "investment_fund_name" to "Sequis Bond Fund", "percentage" to 40)),
            "riders" to listOf(mapOf("rider_code" to "SQAR01", "rider_name" to "Accident Rider", "sum_assured_factor" to 1.5,
                "annually_premi_rider" to "120000"))))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Link", "si_number" to siNumber, "product_type" to "ul"),
            mapOf("policy_holder" to mapOf("name" to "Budi Santoso")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theInvestmentSectionShowsTheSIAndSavesTheDirectInvestmentAnswer() = with(driver) {
        val index = openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(4).performClick()
        val investment = follow() as EsubInvestmentIndexActivity
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Sequis Link", "SQL1", "Accident Rider (SQAR01)")) })
        assertEquals(View.VISIBLE, view("esubInvestmentIndexHowToInvest").visibility)

        press("esubInvestmentIndexContinue")
        val direct = follow() as EsubInvestmentDirectActivity
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Sequis Equity Fund", "60%", "Sequis Bond Fund", "40%")) })

        // saved unticked, the box shows the page's message; ticked, it saves
        press("esubInvestmentDirectSave")
        val message = application.getString(R.string.lit_7f140390)
        assertTrue(waitUntil { message in screen() })
        (view("esubInvestmentDirectFields") as RecyclerView).getChildAt(0).performClick()
        press("esubInvestmentDirectSave")
        assertTrue(waitUntil { direct.isFinishing })
        assertEquals("N", server.esubs.spaj("SPAJ000001")!!.get("di_indicator").asString)

        shadowOf(investment).receiveResult(direct.intent, shadowOf(direct).resultCode, shadowOf(direct).resultIntent)
        assertTrue(investment.isFinishing)
        current = index
    }
}
