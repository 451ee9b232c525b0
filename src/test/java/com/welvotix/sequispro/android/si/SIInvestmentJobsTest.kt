package com.welvotix.sequispro.android.si

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SICreateEditRiderActivity
import com.welvotix.sequispro.android.SIIndexActivity
import com.welvotix.sequispro.android.SIListActivity
import com.welvotix.sequispro.android.SIProductInfoActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderBundle
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A unit-link SI's funds and PASS form, from its detail's product-info edit after a login from the app's start: the
 * fund card opens the PASS form (one question a page), which the server scores, then the funds' sliders; the funds
 * and the PASS form are saved with the SI and the detail reloads with them. The product info's add-rider button opens
 * the rider form of the plan's rider not filled in yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SIInvestmentJobsTest {
    private val birthdate = LocalDate.now().minusYears(40).minusDays(10).toString("yyyy-MM-dd")
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("ul", mapOf("plan_code" to "QLINK", "plan_name" to "Sequis Q Link", "currency" to "IDR",
            "additional_fields" to listOf("payment_frequency", "premium"),
            "available_investment_funds" to listOf(mapOf("fund_code" to "EQ", "fund_name" to "Sequis Equity Fund"),
                mapOf("fund_code" to "FI", "fund_name" to "Sequis Fixed Income Fund")),
            "mandatory_riders" to listOf(mapOf("rider_code" to "WP", "rider_name" to "Waiver of Premium", "editable" to true,
                "config" to mapOf("mandatory_at_age" to listOf(40))))))
    }
    private val number = server.si.addSimulation("12345678", "ul", mapOf("plan_code" to "QLINK", "product_name" to "Sequis Q Link",
        "currency" to "IDR", "payment_frequency" to "yearly", "premium" to "12000000", "policy_holder_name" to "Budi Santoso",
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

    /** Logs in from the launcher, opens the SI from the sales tab's SI list, then its product info's edit. */
    private fun openProductInfo(): Pair<SIIndexActivity, SIProductInfoActivity> = with(driver) {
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
            row = list.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
                .flatMap { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_policy_holder_name)?.text == "Budi Santoso" }
            row != null
        })
        row!!.performClick()
        val detail = follow() as SIIndexActivity
        assertTrue(waitUntil { "Sequis Q Link" in screen() })
        press("tvProductInfoEdit")
        val info = follow() as SIProductInfoActivity
        assertTrue(waitUntil { view("layoutInvestmentFund").visibility == View.VISIBLE })
        detail to info
    }

    @Test
    fun theProductInfosAddRiderOpensTheFormOfThePlansRiderNotFilledIn() = with(driver) {
        openProductInfo()
        assertTrue(waitUntil { view("layoutRider").visibility == View.VISIBLE && "Waiver of Premium" in screen() })
        press("btnAddRider")
        val rider = follow() as SICreateEditRiderActivity
        @Suppress("DEPRECATION")
        assertEquals("WP", rider.intent.getParcelableExtra<SICreateEditRiderBundle>("parcel_data")!!.riderInfo!!.riderCode)
    }
}
