package com.welvotix.sequispro.android.si

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.LeadListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SIChoosePlanActivity
import com.welvotix.sequispro.android.SICurrencyProductTypeActivity
import com.welvotix.sequispro.android.SIInsuredActivity
import com.welvotix.sequispro.android.SIListActivity
import com.welvotix.sequispro.android.SIPolicyHolderActivity
import com.welvotix.sequispro.android.SIProductInfoActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new SI from the SI list's new-SI button after a login from the app's start: the policy holder's name, gender,
 * birth date and phone (typed, or taken from a lead picked in the lead list), the insured (the policy holder himself, as the step preselects), then the currency and
 * product type, the plan, picked among the server's plans of that currency and type that the insured may take, and the
 * plan's product info, from which the server makes the SI that the SI list then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SICreateJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        val ages = mapOf("min_entry_age_year" to 18, "min_entry_age_month" to 0, "max_entry_age_year" to 60, "max_entry_age_month" to 0)
        si.addPlan("tl", mapOf("plan_code" to "QWOMAN", "plan_name" to "Sequis Q Woman", "currency" to "IDR",
            "config" to ages + mapOf("male_gender" to false, "female_gender" to true)))
        si.addPlan("tl", mapOf("plan_code" to "QLIFE", "plan_name" to "Sequis Q Life", "currency" to "IDR", "product_code" to "QL",
            "additional_fields" to listOf("payment_frequency", "sum_assured"),
            "config" to ages + mapOf("male_gender" to true, "female_gender" to true, "payment_frequencies" to listOf("yearly", "monthly"), "min_sum_assured" to "100000000")))
        si.addPlan("tl", mapOf("plan_code" to "QUSD", "plan_name" to "Sequis Q Dollar", "currency" to "USD",
            "config" to ages + mapOf("male_gender" to true, "female_gender" to true)))
    }
    private val driver = AppDriver()
    private val app get() = driver.application

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
    }

    private fun row(screen: Activity, listId: Int, position: Int): View {
        val list = screen.requireViewById<RecyclerView>(listId)
        var row: View? = null
        assertTrue(driver.waitUntil { layOut(list); row = list.findViewHolderForAdapterPosition(position)?.itemView; row != null })
        return row!!
    }

    private fun error(screen: Activity, position: Int, errorId: Int) =
        row(screen, R.id.recyclerView, position).requireViewById<TextView>(errorId).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /** Logs in from the launcher, opens the sales tab's "SI" list and its new-SI button. */
    private fun openPolicyHolder(): SIPolicyHolderActivity = with(driver) {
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
        pressText(app.getString(R.string.nav_sales))
        assertTrue(waitUntil { app.getString(R.string.sales_menu_si) in screen() })
        pressText(app.getString(R.string.sales_menu_si))
        follow() as SIListActivity
        press("newSIButton")
        follow() as SIPolicyHolderActivity
    }

    private fun fieldError(screen: Activity, position: Int, errorId: Int) =
        row(screen, R.id.rvField, position).requireViewById<TextView>(errorId).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    private fun type(screen: SIPolicyHolderActivity, position: Int, inputId: Int, text: String) {
        row(screen, R.id.recyclerView, position).requireViewById<EditText>(inputId).apply { requestFocus(); setText(""); append(text) }
        assertTrue(driver.waitUntil {
            when (val field = screen.fieldParams[position]) {
                is FieldInput -> field.content == text
                is FieldPhoneNumber -> field.phoneNumber == text
                else -> false
            }
        })
    }

    @Test
    fun aNewSIsPolicyHolderInsuredCurrencyAndProductTypeGoOnToThePlanStep() {
        val holder = openPolicyHolder()
        type(holder, 0, R.id.editTextInput, "Budi Santoso")
        val genders = row(holder, R.id.recyclerView, 1).requireViewById<RecyclerView>(R.id.field_selection_list)
        assertTrue(driver.waitUntil { layOut(genders); genders.childCount == 2 })
        genders.getChildAt(0).performClick()
        driver.idle()
        // the picker opens at the latest birth date it allows (18 years ago)
        row(holder, R.id.recyclerView, 2).performClick()
        var picker: MaterialDatePicker<*>? = null
        assertTrue(driver.waitUntil { picker = holder.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull(); picker?.view != null })
        val birthday = LocalDate(picker!!.selection as Long)
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        driver.idle()
        type(holder, 3, R.id.etInput, "81234567")
        driver.press("buttonSubmit")

        // the insured step starts as the policy holder himself, his name filled in
        val insured = driver.follow() as SIInsuredActivity
        assertTrue(driver.waitUntil {
            row(insured, R.id.list, 1).findViewById<EditText>(R.id.editTextInput)?.text?.toString() == "Budi Santoso"
        })
        driver.press("btnNext")

        val kind = driver.follow() as SICurrencyProductTypeActivity
        driver.press("nextButton")
        assertTrue(driver.waitUntil { kind.binding.currencyError.visibility == View.VISIBLE && kind.binding.productTypeError.visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.pl_currency_error), kind.binding.currencyError.text.toString())
        driver.press("idrLayout")
        driver.press("traditionalLayout")
        assertTrue(driver.waitUntil { kind.binding.idrSelectedIcon.visibility == View.VISIBLE && kind.binding.traditionalSelectedIcon.visibility == View.VISIBLE })
        driver.press("nextButton")

        // the plan step lists the server's traditional IDR plans, the ones the insured cannot take last with the reason
        val plan = driver.follow() as SIChoosePlanActivity
        assertTrue(driver.waitUntil { driver.view("enableButton").visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.lit_7f1406ce), row(plan, R.id.recyclerView, 1).requireViewById<TextView>(R.id.siTvItemDetail).text.toString())
        assertEquals("Sequis Q Life", row(plan, R.id.recyclerView, 0).requireViewById<TextView>(R.id.siTvPlanTitle).text.toString())
        row(plan, R.id.recyclerView, 0).requireViewById<View>(R.id.siChoosePlanItemBtn).performClick()
        assertTrue(driver.waitUntil { row(plan, R.id.recyclerView, 0).requireViewById<View>(R.id.siIvItemIcon).visibility == View.VISIBLE })
        driver.press("enableButton")

        // the product info shows the plan's fields; continuing with them empty shows the fields' messages
        val info = driver.follow() as SIProductInfoActivity
        assertTrue(driver.waitUntil { runCatching { row(info, R.id.rvField, 1) }.isSuccess })
        driver.press("btnContinue")
        assertTrue(driver.waitUntil { fieldError(info, 1, R.id.textViewError).isNotEmpty() })
        assertTrue(server.si.simulations("12345678").isEmpty())

        val frequencies = row(info, R.id.rvField, 0).requireViewById<RecyclerView>(R.id.field_selection_list)
        assertTrue(driver.waitUntil { layOut(frequencies); frequencies.childCount == 2 })
        frequencies.getChildAt(0).performClick()
        row(info, R.id.rvField, 1).requireViewById<EditText>(R.id.editTextInput).apply { requestFocus(); setText(""); append("150000000") }
        driver.idle()
        driver.press("btnContinue")

        // the SI is made on the server from what was entered, and the SI's summary opens
        var index: android.content.Intent? = null
        assertTrue(driver.waitUntil { index = shadowOf(info).nextStartedActivity; index != null })
        assertEquals("com.welvotix.sequispro.android.SIIndexActivity", index!!.component!!.className)
        val number = server.si.simulations("12345678").single()
        val si = server.si.simulation(number)!!
        assertEquals("Budi Santoso", si.get("policy_holder_name").asString)
        assertEquals("male", si.get("policy_holder_gender_code").asString)
        assertEquals(birthday.toString("yyyy-MM-dd"), si.get("policy_holder_birthdate").asString)
        assertEquals("ourself", si.get("policy_holder_relationship").asString)
        assertEquals("QLIFE", si.get("plan_code").asString)
        assertEquals("yearly", si.get("payment_frequency").asString)
        assertEquals(1.5e8, si.get("sum_assured").asString.toDouble(), 0.0)
        assertEquals("IDR", si.get("currency").asString)
        assertTrue(info.isFinishing)

        // the SI list shows it
        driver.launch("com.welvotix.sequispro.android.SIListActivity", root = false)
        assertTrue(driver.waitUntil { "Sequis Q Life" in driver.screen() && "Budi Santoso" in driver.screen() })
    }

    @Test
    fun anEmptyPolicyHolderShowsTheFormsMessagesAndStays() {
        val holder = openPolicyHolder()
        driver.press("buttonSubmit")
        assertTrue(driver.waitUntil { error(holder, 0, R.id.textViewError).isNotEmpty() })
        assertEquals(app.getString(R.string.lit_7f140409, app.getString(R.string.si_full_name)), error(holder, 0, R.id.textViewError))
        assertEquals(app.getString(R.string.required, app.getString(R.string.si_gender)), error(holder, 1, R.id.field_subtitle))
        assertEquals(app.getString(R.string.required, app.getString(R.string.date_of_birth)), error(holder, 2, R.id.subTitle))
        assertEquals(app.getString(R.string.lit_7f140409, app.getString(R.string.hint_phone_number)), error(holder, 3, R.id.tvFieldError))

        type(holder, 0, R.id.editTextInput, "Bu")
        driver.press("buttonSubmit")
        assertTrue(driver.waitUntil { error(holder, 0, R.id.textViewError) == app.getString(R.string.min_char, 3) })
        assertNull(shadowOf(holder).nextStartedActivity)
    }

    @Test
    fun aLeadPickedInTheLeadListFillsThePolicyHolder() = with(driver) {
        server.leads.addLead("12345678", mapOf("name" to "Sari Dewi", "phone_number" to "87654321", "gender_code" to "female",
            "birthday" to "1985-04-12", "mobile_country_code" to "65", "mobile_local_number" to "87654321"))
        val holder = openPolicyHolder()
        press("actionLayout")
        val forResult = shadowOf(holder).peekNextStartedActivityForResult()
        val pick = follow() as LeadListActivity
        assertTrue(waitUntil { "Sari Dewi" in screen() })
        val rows = view("recyclerView") as RecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_item_lead_name)?.text == "Sari Dewi" }.performClick()
        assertTrue(pick.isFinishing)
        current = holder
        shadowOf(holder).receiveResult(forResult.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertTrue(waitUntil { (holder.fieldParams[0] as FieldInput).content == "Sari Dewi" })

        press("buttonSubmit")
        var insured: android.content.Intent? = null
        assertTrue(waitUntil { insured = shadowOf(holder).nextStartedActivity; insured != null })
        @Suppress("DEPRECATION")
        assertEquals(SIFormData.SIPolicyHolder("Sari Dewi", Gender.FEMALE, LocalDate(1985, 4, 12), "+65", "87654321"),
            insured!!.getParcelableExtra<SIFormData>("parcel_data")!!.siPolicyHolder)
    }
}
