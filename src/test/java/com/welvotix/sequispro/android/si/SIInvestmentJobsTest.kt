package com.welvotix.sequispro.android.si

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SICreateEditRiderActivity
import com.welvotix.sequispro.android.SIIndexActivity
import com.welvotix.sequispro.android.SIInvestmentFundActivity
import com.welvotix.sequispro.android.SIInvestmentPassFormSwitcherActivity
import com.welvotix.sequispro.android.SIListActivity
import com.welvotix.sequispro.android.SIPassFormActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A unit-link SI's PASS form and funds, from its detail's product-info edit after a login from the app's start: the
 * fund card opens the funds' screen of the SI's PASS form, whose repeat button opens the PASS form (one question a
 * page), which the server scores; the funds' sliders are saved with the SI and shown when it reopens. The product
 * info's add-rider button opens the rider form of the plan's rider not filled in yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SIInvestmentJobsTest {
    private val birthdate = LocalDate.now().minusYears(40).minusDays(10).toString("yyyy-MM-dd")
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("ul", mapOf("plan_code" to "QLINK", "plan_name" to "Sequis Q Link", "currency" to "IDR",
            "additional_fields" to listOf("payment_frequency", "premium", "rider"),
            "available_investment_funds" to listOf(mapOf("fund_code" to "EQ", "fund_name" to "Sequis Equity Fund"),
                mapOf("fund_code" to "FI", "fund_name" to "Sequis Fixed Income Fund")),
            "mandatory_riders" to listOf(mapOf("rider_code" to "WP", "rider_name" to "Waiver of Premium", "editable" to true,
                "config" to mapOf("mandatory_at_age" to listOf(40))))))
    }
    // the SI's PASS form, answered with each question's boldest option
    private val passId = (server.si.route("POST sales_tools/ul/passes", com.google.gson.JsonObject().apply {
        mapOf("age" to "less_than_35", "maturity" to "active_trader", "fluctuation" to "long_fluctuation", "risk" to "stick_investment_direction",
            "saving_allocation" to "more_than_51", "investment_objective" to "high_investment_growth", "investment_period" to "more_than_5")
            .forEach { (question, option) -> addProperty(question, option) }
    }, emptyMap(), "12345678")!!.second as com.google.gson.JsonObject).getAsJsonObject("data").get("id").asLong
    private val number = server.si.addSimulation("12345678", "ul", mapOf("plan_code" to "QLINK", "product_name" to "Sequis Q Link",
        "currency" to "IDR", "payment_frequency" to "yearly", "premium" to "12000000", "policy_holder_name" to "Budi Santoso",
        "policy_holder_age" to 40, "policy_holder_birthdate" to birthdate, "policy_holder_gender_code" to "male",
        "policy_holder_relationship" to "ourself", "life_insured_name" to "Budi Santoso", "life_insured_birthdate" to birthdate,
        "life_insured_gender_code" to "male", "pass_id" to passId.toString()))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Hands a finished screen's result to the screen that opened it, as the system does. */
    private fun returnResult(parent: Activity, child: Activity) {
        assertTrue(driver.waitUntil { child.isFinishing } || error("${child.javaClass.simpleName} stays: ${driver.screen()}"))
        driver.current = parent
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        driver.idle()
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

    private fun views(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** On the PASS form's page [page], whose question is [question], picks option [option] (none when -1), then presses next. */
    private fun answer(form: SIPassFormActivity, page: Int, question: Int, option: Int) {
        var options: RecyclerView? = null
        assertTrue(driver.waitUntil {
            driver.screen()
            val pager = form.binding.viewPager
            // the current page is the pager's item view at its current item
            val current = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            options = current?.takeIf { form.getString(question) in texts(it) }?.findViewById(R.id.field_selection_list)
            pager.currentItem == page && (options?.let { rows(it).size } ?: 0) > option
        } || error("page $page: ${driver.screen()}"))
        if (option >= 0) rows(options!!)[option].performClick()
        driver.idle()
        driver.press("nextButton")
    }

    private fun slide(fund: SIInvestmentFundActivity, name: String, steps: Int) {
        var bar: SeekBar? = null
        assertTrue(driver.waitUntil {
            bar = rows(fund.requireViewById(R.id.rvList)).firstOrNull { it.requireViewById<TextView>(R.id.fundName).text == name }
                ?.findViewById(R.id.fundSeekBar)
            bar != null
        })
        bar!!.progress = steps
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertTrue(driver.waitUntil { "${steps * 5}%" in driver.screen() })
    }

    @Test
    fun thePassFormAnsweredIsScoredAndSavedByTheServer() = with(driver) {
        openProductInfo()
        press("cardInvestmentFund")
        follow() as SIInvestmentPassFormSwitcherActivity
        // the SI has a PASS form: the funds' screen opens with its conclusion, and its repeat button opens the PASS form
        val fund = follow() as SIInvestmentFundActivity
        assertTrue(waitUntil { "Agresif" in screen() } || error("${screen()}"))
        press("repeatPassForm")
        val form = follow() as SIPassFormActivity
        // the age is answered from the policy holder's birth date; the six other questions take their first option
        listOf(R.string.lbl_si_passform_age, R.string.lbl_si_passform_maturity, R.string.lbl_si_passform_fluctuation, R.string.lbl_si_passform_risk,
            R.string.lbl_si_passform_saving_allocation, R.string.lbl_si_passform_objective, R.string.lbl_si_passform_period)
            .forEachIndexed { page, question -> answer(form, page, question, if (page == 0) -1 else 0) }
        returnResult(fund, form)
        val pass = server.si.pass(form.siPassForm.result!!.id!!)!!
        assertEquals("Konservatif", pass.get("conclusion").asString)
        assertEquals("more_than_35", pass.get("age").asString)
        assertTrue(waitUntil { "Konservatif" in screen() } || error("${screen()}"))
    }

    @Test
    fun fundsPickedAreSavedWithTheSIAndShownWhenItReopens() = with(driver) {
        // the plan's mandatory rider is filled in on the SI, so that the product info goes on
        server.si.addRider(listOf("QLINK"), mapOf("rider_code" to "WP", "rider_name" to "Waiver of Premium", "premium" to 120000))
        server.si.route("POST sales_tools/ul/si/simulations/$number/riders", com.google.gson.JsonObject().apply { addProperty("rider_code", "WP") },
            emptyMap(), "12345678")
        val (detail, info) = openProductInfo()
        press("cardInvestmentFund")
        val switcher = follow() as SIInvestmentPassFormSwitcherActivity
        val fund = follow() as SIInvestmentFundActivity
        slide(fund, "Sequis Equity Fund", 12)
        slide(fund, "Sequis Fixed Income Fund", 8)
        press("confirm")
        returnResult(switcher, fund)
        returnResult(info, switcher)
        assertTrue(waitUntil { view("tvInvestmentFundError").visibility == View.GONE &&
            (view("tvInvestmentFundContent") as TextView).text == "1. Sequis Equity Fund\n2. Sequis Fixed Income Fund" } || error("${screen()}"))
        press("btnContinue")
        returnResult(detail, info)
        assertTrue(waitUntil { screen().any { "Sequis Equity Fund" in it && "Sequis Fixed Income Fund" in it } } || error("${screen()}"))
        assertEquals(listOf("EQ" to 60, "FI" to 40), server.si.simulation(number)!!.getAsJsonArray("investments").map {
            it.asJsonObject.get("investment_fund_code").asString to it.asJsonObject.get("percentage").asInt })
        // reopened, the SI's product info opens the funds it holds
        press("tvProductInfoEdit")
        follow() as SIProductInfoActivity
        assertTrue(waitUntil { view("layoutInvestmentFund").visibility == View.VISIBLE })
        press("cardInvestmentFund")
        follow()
        follow() as SIInvestmentFundActivity
        assertTrue(waitUntil { screen().containsAll(listOf("60%", "40%", "Agresif")) } || error("${screen()}"))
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
