package com.welvotix.sequispro.android.lead

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.CreateEditLeadActivity
import com.welvotix.sequispro.android.LeadListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadResultData
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The create-lead form after a login from the app's start, opened from the sales tab's "Lead" list: name, gender, birth date and phone filled in, the phone's country picked from the stand-in server's
 * codes, saved to the server; and the app's own messages for empty and wrong fields, with nothing saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class CreateEditLeadJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        pickers.putPhoneCountryCodes(listOf(Triple("62", "Indonesia", "Indonesia"), Triple("65", "Singapore", "Singapura")))
    }
    private val driver = AppDriver()
    private val app get() = driver.application

    @Before
    fun login() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
    }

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

    /** The form's rows in order: name, gender, birth date, phone, email. */
    private fun row(form: Activity, position: Int): View {
        val list = form.requireViewById<RecyclerView>(R.id.rv_fields)
        var row: View? = null
        assertTrue(driver.waitUntil { layOut(list); row = list.findViewHolderForAdapterPosition(position)?.itemView; row != null })
        return row!!
    }

    private fun openForm(): CreateEditLeadActivity {
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
        driver.pressText(app.getString(R.string.nav_sales))
        assertTrue(driver.waitUntil { app.getString(R.string.sales_menu_lead) in driver.screen() })
        driver.pressText(app.getString(R.string.sales_menu_lead))
        driver.follow() as LeadListActivity
        driver.press("createLeadLayout")
        val form = driver.follow() as CreateEditLeadActivity
        assertEquals(app.getString(R.string.title_create_lead), form.requireViewById<TextView>(R.id.tv_title).text.toString())
        return form
    }

    /** Types into a text row and waits until the row has written the text into its field. */
    private fun type(form: CreateEditLeadActivity, position: Int, inputId: Int, text: String) {
        row(form, position).requireViewById<EditText>(inputId).apply { requestFocus(); setText(""); append(text) }
        assertTrue(driver.waitUntil {
            when (val field = form.fieldValues[position]) {
                is FieldInput -> field.content == text
                is FieldPhoneNumber -> field.phoneNumber == text
                else -> false
            }
        })
    }

    private fun error(form: Activity, position: Int, errorId: Int) =
        row(form, position).requireViewById<TextView>(errorId).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun aNewLeadWithAPickedPhoneCountryIsSavedOnTheServer() {
        val form = openForm()
        type(form, 0, R.id.editTextInput, "Budi Santoso")

        // gender: the second option (female)
        val options = row(form, 1).requireViewById<RecyclerView>(R.id.field_selection_list)
        assertTrue(driver.waitUntil { layOut(options); options.childCount == 2 })
        options.getChildAt(1).performClick()
        driver.idle()

        // birth date: the picker opens at today, the latest day it allows
        row(form, 2).performClick()
        var picker: MaterialDatePicker<*>? = null
        assertTrue(driver.waitUntil { picker = form.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull(); picker?.view != null })
        val birthday = LocalDate(picker!!.selection as Long)
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        driver.idle()
        assertEquals(birthday.toString("dd MMMM yyyy"), row(form, 2).requireViewById<TextView>(R.id.valueView).text.toString())

        // phone: the country from the server's list, then the number
        row(form, 3).performClick()
        var dialog: ChoosePhoneCountryDialog? = null
        assertTrue(driver.waitUntil { dialog = form.supportFragmentManager.fragments.filterIsInstance<ChoosePhoneCountryDialog>().firstOrNull(); dialog?.binding != null })
        val countries = dialog!!.binding!!.rvCountry
        fun singapore() = (0 until countries.childCount).map { countries.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.titleView)?.text?.toString()?.endsWith("(+65)") == true }
        assertTrue(driver.waitUntil { layOut(countries); singapore() != null })
        singapore()!!.performClick()
        driver.idle()
        assertEquals("+65", row(form, 3).requireViewById<TextView>(R.id.tvCountry).text.toString())
        type(form, 3, R.id.etInput, "81234567")

        driver.press("btn_submit")
        assertTrue(driver.waitUntil { form.isFinishing })

        val lead = server.leads.lead(1)!!
        assertEquals("Budi Santoso", lead["name"].asString)
        assertEquals("female", lead["gender_code"].asString)
        assertEquals(birthday.toString("yyyy-MM-dd"), lead["birthday"].asString)
        assertEquals("+65", lead["mobile_country_code"].asString)
        assertEquals("81234567", lead["mobile_local_number"].asString)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        @Suppress("DEPRECATION")
        assertEquals(CreateEditLeadResultData(1, "Budi Santoso", "+6581234567"),
            shadowOf(form).resultIntent.getParcelableExtra<CreateEditLeadResultData>("parcel_data"))
    }

    @Test
    fun emptyAndWrongFieldsShowTheFormsMessagesAndNothingIsSaved() {
        val form = openForm()

        // empty: the name, the birth date and the number are asked for; gender, country (+62) and email pass
        driver.press("btn_submit")
        assertTrue(driver.waitUntil { error(form, 0, R.id.textViewError).isNotEmpty() })
        assertEquals(app.getString(R.string.lit_7f140409, app.getString(R.string.error_validation_lead_email)), error(form, 0, R.id.textViewError))
        assertEquals("", error(form, 1, R.id.field_subtitle))
        assertEquals(app.getString(R.string.required, app.getString(R.string.lit_7f1400f5)), error(form, 2, R.id.subTitle))
        assertEquals(app.getString(R.string.lit_7f140409, app.getString(R.string.error_validation_lead_phone)), error(form, 3, R.id.tvFieldError))
        assertEquals("", error(form, 4, R.id.textViewError))

        // wrong: too short a name, a dash in the number, an email without its domain
        type(form, 0, R.id.editTextInput, "Bu")
        type(form, 3, R.id.etInput, "8123-4567")
        type(form, 4, R.id.editTextInput, "budi@")
        driver.press("btn_submit")
        assertEquals(app.getString(R.string.min_char, 3), error(form, 0, R.id.textViewError))
        assertEquals(app.getString(R.string.lit_7f1403c4), error(form, 3, R.id.tvFieldError))
        assertEquals(app.getString(R.string.email_format, app.getString(R.string.error_validation_generic_required)), error(form, 4, R.id.textViewError))

        assertTrue(!form.isFinishing)
        assertNull(server.leads.lead(1))
    }
}
