package com.welvotix.sequispro.android.si

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SIAvailableRiderActivity
import com.welvotix.sequispro.android.SICreateEditRiderActivity
import com.welvotix.sequispro.android.SIIndexActivity
import com.welvotix.sequispro.android.SIListActivity
import com.welvotix.sequispro.android.SIPolicyHolderActivity
import com.welvotix.sequispro.android.SIRiderListActivity
import com.welvotix.sequispro.android.SIUnscheduledTopUpActivity
import com.welvotix.sequispro.android.SIUnscheduledTopUpCreateActivity
import com.welvotix.sequispro.android.SIWithdrawalActivity
import com.welvotix.sequispro.android.SIWithdrawalCreateActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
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
 * An SI detail's optional parts, opened from its optional rows after a login from the app's start: the riders (the
 * plan's riders offered, one filled in its form and added, held by the stand-in server and counted in the detail's
 * premium), the unscheduled top-ups and the planned withdrawals (one added through its form, then deleted from its
 * row's menu); and a section's edit from the detail (the policy holder's form, saved to the SI, the detail reloaded).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SIOptionalJobsTest {
    private val birthdate = LocalDate.now().minusYears(40).minusDays(10).toString("yyyy-MM-dd")
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("tl", mapOf("plan_code" to "QLIFE", "plan_name" to "Sequis Q Life", "currency" to "IDR",
            "additional_fields" to listOf("payment_frequency", "sum_assured", "rider")))
        si.addPlan("ul", mapOf("plan_code" to "QLINK", "plan_name" to "Sequis Q Link", "currency" to "IDR",
            "additional_fields" to listOf("payment_frequency", "premium", "unscheduled_top_up", "withdrawals"),
            "config" to mapOf("min_unscheduled_top_up" to "1000000", "min_withdrawal" to "500000")))
        si.addRider(listOf("QLIFE"), mapOf("rider_code" to "CI", "rider_name" to "Critical Illness", "currency" to "IDR",
            "editable" to true, "additional_fields" to listOf("sum_assured"), "config" to mapOf("min_sum_assured" to "10000000"), "rate" to 2))
    }
    private val person = mapOf("currency" to "IDR", "payment_frequency" to "yearly", "policy_holder_name" to "Budi Santoso",
        "policy_holder_age" to 40, "policy_holder_birthdate" to birthdate, "policy_holder_gender_code" to "male",
        "policy_holder_relationship" to "ourself", "life_insured_name" to "Budi Santoso", "life_insured_birthdate" to birthdate,
        "life_insured_gender_code" to "male")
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

    private fun row(screen: Activity, listId: Int, text: String): View {
        var found: View? = null
        assertTrue(driver.waitUntil {
            found = rows(screen.requireViewById(listId)).firstOrNull { row -> texts(row).contains(text) }
            found != null
        } || error("no row $text in ${driver.screen()}"))
        return found!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Hands a finished screen's result to the screen that opened it, as the system does. */
    private fun returnResult(parent: Activity, child: Activity) {
        assertTrue(driver.waitUntil { child.isFinishing } || error("${child.javaClass.simpleName} stays: ${driver.screen()}"))
        driver.current = parent
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        driver.idle()
    }

    /** Logs in from the launcher, opens the sales tab's SI list and the SI of [planName] from its tab. */
    private fun openDetail(planName: String): SIIndexActivity = with(driver) {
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
            val lists = list.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            row = lists.flatMap { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
                .firstOrNull { texts(it).contains(planName) }
            row != null
        } || error("no SI of $planName in ${screen()}"))
        row!!.performClick()
        val detail = follow() as SIIndexActivity
        assertTrue(waitUntil { planName in screen() })
        detail
    }

    @Test
    fun aRiderChosenFromThePlansRidersIsFilledInItsFormAddedAndShownInTheDetail() = with(driver) {
        val number = server.si.addSimulation("12345678", "tl", person + mapOf("plan_code" to "QLIFE", "product_name" to "Sequis Q Life",
            "sum_assured" to "150000000"))
        val detail = openDetail("Sequis Q Life")
        row(detail, R.id.rvOptional, application.getString(R.string.rider)).performClick()
        val riders = follow() as SIRiderListActivity
        assertTrue(waitUntil { application.getString(R.string.si_rider_list_empty) in screen() })
        press("fab")
        val available = follow() as SIAvailableRiderActivity
        row(available, R.id.listRider, "Critical Illness").performClick()
        assertTrue(waitUntil { rows(available.requireViewById(R.id.listRider)).any { it.requireViewById<View>(R.id.status_icon).visibility == View.VISIBLE } })
        press("btnAddRider")
        val form = follow() as SICreateEditRiderActivity
        typeField(form, R.id.listFields, 0, "50000000")
        press("btnSave")
        returnResult(available, form)
        returnResult(riders, available)
        // the rider's yearly premium as the server counts it (2 per thousand), and the SI's total with it: 900,000 + 100,000
        assertTrue(waitUntil { NumberUtil.formatCurrency(100000.0, Currency.IDR) in screen() } || error("${screen()}"))
        assertEquals(listOf("CI"), server.si.simulation(number)!!.getAsJsonArray("riders").map { it.asJsonObject.get("rider_code").asString })
        riders.onBackPressed()
        returnResult(detail, riders)
        assertTrue(waitUntil { NumberUtil.formatCurrency(1000000.0, Currency.IDR) in screen() } || error("${screen()}"))
    }

    private fun typeField(screen: Activity, listId: Int, position: Int, text: String) {
        val list = screen.requireViewById<RecyclerView>(listId)
        var input: EditText? = null
        assertTrue(driver.waitUntil { rows(list); input = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.editTextInput); input != null })
        input!!.apply { requestFocus(); setText(""); append(text) }
        // the field row keeps what was typed once the text settles
        assertTrue(driver.waitUntil {
            when (val field = (list.adapter as FieldAdapter).currentList[position]) {
                is FieldInput -> field.content == text
                is FieldInputMask -> field.content == text
                else -> false
            }
        })
    }

    private fun deleteRow(screen: Activity, listId: Int, text: String) {
        row(screen, listId, text).performClick()
        driver.idle()
        val menu = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<EditDeleteDialog>().single()
        menu.requireView().requireViewById<View>(R.id.delete).performClick()
        driver.idle()
    }

    @Test
    fun anUnscheduledTopUpIsAddedThroughItsFormAndDeletedFromItsRow() = with(driver) {
        val number = server.si.addSimulation("12345678", "ul", person + mapOf("plan_code" to "QLINK", "product_name" to "Sequis Q Link",
            "premium" to "6000000"))
        val detail = openDetail("Sequis Q Link")
        row(detail, R.id.rvOptional, application.getString(R.string.unscheduled_top_up)).performClick()
        val topUps = follow() as SIUnscheduledTopUpActivity
        assertTrue(waitUntil { application.getString(R.string.si_top_up_list_empty) in screen() })
        press("btnAdd")
        val form = follow() as SIUnscheduledTopUpCreateActivity
        typeField(form, R.id.recyclerViewFormUnitTrustCreate, 0, "3")
        typeField(form, R.id.recyclerViewFormUnitTrustCreate, 1, "2000000")
        press("buttonSubmit")
        returnResult(topUps, form)
        val amount = NumberUtil.formatCurrency(2000000.0, Currency.IDR)
        assertTrue(waitUntil { amount in screen() } || error("${screen()}"))
        assertEquals("3", server.si.simulation(number)!!.getAsJsonArray("unscheduled_top_ups")[0].asJsonObject.get("policy_year").asString)
        deleteRow(topUps, R.id.recycler, amount)
        assertTrue(waitUntil { server.si.simulation(number)!!.getAsJsonArray("unscheduled_top_ups").isEmpty } || error("${screen()}"))
    }

    @Test
    fun aTopUpInATakenPolicyYearOrBelowThePlansMinimumShowsTheFormsMessagesAndIsNotSent() = with(driver) {
        val number = server.si.addSimulation("12345678", "ul", person + mapOf("plan_code" to "QLINK", "product_name" to "Sequis Q Link",
            "premium" to "6000000", "unscheduled_top_ups" to listOf(mapOf("policy_year" to 3, "amount" to 2000000.0))))
        val detail = openDetail("Sequis Q Link")
        row(detail, R.id.rvOptional, application.getString(R.string.unscheduled_top_up)).performClick()
        follow() as SIUnscheduledTopUpActivity
        assertTrue(waitUntil { NumberUtil.formatCurrency(2000000.0, Currency.IDR) in screen() })
        press("btnAdd")
        val form = follow() as SIUnscheduledTopUpCreateActivity
        typeField(form, R.id.recyclerViewFormUnitTrustCreate, 0, "3")
        typeField(form, R.id.recyclerViewFormUnitTrustCreate, 1, "500000")
        press("buttonSubmit")
        val taken = application.getString(R.string.id_textsi_fundwithdrawal_createinitial_error_accountingcode)
        val minimum = application.getString(R.string.AmountRequired, application.getString(R.string.si_unscheduled_top_up_create_amount_hint),
            NumberUtil.formatCurrency(1000000.0, Currency.IDR))
        assertTrue(waitUntil { screen().containsAll(listOf(taken, minimum)) } || error("${screen()}"))
        assertTrue(!form.isFinishing)
        assertEquals(1, server.si.simulation(number)!!.getAsJsonArray("unscheduled_top_ups").size())
    }

    @Test
    fun aPlannedWithdrawalIsAddedThroughItsFormAndDeletedFromItsRow() = with(driver) {
        val number = server.si.addSimulation("12345678", "ul", person + mapOf("plan_code" to "QLINK", "product_name" to "Sequis Q Link",
            "premium" to "6000000"))
        val detail = openDetail("Sequis Q Link")
        row(detail, R.id.rvOptional, application.getString(R.string.withdrawal)).performClick()
        val withdrawals = follow() as SIWithdrawalActivity
        assertTrue(waitUntil { application.getString(R.string.si_withdrawal_list_empty) in screen() })
        press("tvAdd")
        val form = follow() as SIWithdrawalCreateActivity
        typeField(form, R.id.recyclerView, 0, "5")
        typeField(form, R.id.recyclerView, 1, "750000")
        press("buttonSubmit")
        returnResult(withdrawals, form)
        val amount = NumberUtil.formatCurrency(750000.0, Currency.IDR)
        assertTrue(waitUntil { amount in screen() } || error("${screen()}"))
        assertEquals("5", server.si.simulation(number)!!.getAsJsonArray("withdrawals")[0].asJsonObject.get("policy_year").asString)
        deleteRow(withdrawals, R.id.recycler, amount)
        assertTrue(waitUntil { server.si.simulation(number)!!.getAsJsonArray("withdrawals").isEmpty } || error("${screen()}"))
    }

    @Test
    fun thePolicyHolderEditedFromTheDetailIsSavedToTheSIAndTheDetailReloads() = with(driver) {
        val number = server.si.addSimulation("12345678", "tl", person + mapOf("plan_code" to "QLIFE", "product_name" to "Sequis Q Life",
            "sum_assured" to "150000000", "policy_holder_mobile_country_code" to "62", "policy_holder_mobile_local_number" to "81234567"))
        val detail = openDetail("Sequis Q Life")
        press("tvPolicyHolderEdit")
        val holder = follow() as SIPolicyHolderActivity
        typeField(holder, R.id.recyclerView, 0, "Budi Hartono")
        press("buttonSubmit")
        returnResult(detail, holder)
        assertTrue(waitUntil { "Budi Hartono" in screen() } || error("${screen()}"))
        assertEquals("Budi Hartono", server.si.simulation(number)!!.get("policy_holder_name").asString)
    }
}
