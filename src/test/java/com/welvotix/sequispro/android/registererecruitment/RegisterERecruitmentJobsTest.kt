package com.welvotix.sequispro.android.registererecruitment

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.RegisterERecruitmentActivity
import com.welvotix.sequispro.android.RegisterERecruitmentSuccessActivity
import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextEdit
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
 * A prospect registers as an agent candidate (register-recruit) from the login screen's register link, picking the
 * province and city on the location search, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // the whole form on one screen
class RegisterERecruitmentJobsTest {
    private val server = StandInServer.startForApp()
    private val driver = AppDriver()
    private val experience = server.recruitment.addAgencyExperience("Belum pernah", "Never")
    private val province = server.pickers.addArea("Jawa Barat", "PROV", mapOf("kd_prov" to "32"))
    private val city = server.pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
    private lateinit var form: RegisterERecruitmentActivity

    @Before
    fun openTheForm() {
        server.pickers.addArea("Kota Surabaya", "KABU", mapOf("kd_prov" to "35"))
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()!!
        driver.press("forgot_password_text")
        form = driver.follow() as RegisterERecruitmentActivity
        assertTrue(driver.waitUntil { form.items.size == 8 })
    }

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun row(fieldId: Int) = form.items.first { it.viewType == fieldId }.holder!!.itemView

    private fun typeInto(fieldId: Int, text: String) {
        val field = form.items.first { it.viewType == fieldId } as FormTextEdit
        (field.holder as ViewHolderFormTextEdit).edit.setText(text)
        // the row takes the text after a 300 ms pause in typing
        assertTrue(driver.waitUntil { field.content == text })
    }

    /** Taps a location row, searches [keyword] on the search screen and picks its only match. */
    private fun pickLocation(fieldId: Int, keyword: String) {
        driver.current = form
        row(fieldId).performClick()
        val search = driver.follow() as SearchLocationActivity
        driver.type("lit_7f0a0592", keyword)
        val list = search.binding.resultsList
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.textview_address) != null } }
        assertTrue(driver.waitUntil { rows().size == 1 })
        rows()[0].performClick()
        driver.idle()
        handBack(search)
        driver.current = form
        driver.idle()
    }

    /** Hands a closed screen's result to the form, as the system does (each screen Robolectric starts is its task's root, whose close BaseActivity answers with a fresh launcher: a device would not). */
    private fun handBack(screen: Activity) {
        assertTrue(screen.isFinishing)
        shadowOf(driver.application).clearNextStartedActivities()
        shadowOf(form).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun aFilledFormAgreedToReachesTheServerAndTheThankYouScreen() {
        typeInto(3, "Budi Santoso")
        typeInto(5, "81234567890")
        pickLocation(6, "jawa")
        // the city row shows once a province is picked, its search filtered by that province
        pickLocation(7, "kota")

        driver.press("button")
        val policy = driver.follow()!!
        assertEquals(RegisterPrivacyPolicyActivity::class.java, policy.javaClass)
        driver.pressText("Label privacy statement", before = true)
        driver.pressText("Title continue")
        handBack(policy)

        assertTrue(driver.waitUntil { server.recruitment.registrations().isNotEmpty() })
        val sent = server.recruitment.registrations().single()
        assertEquals("Budi Santoso", sent.get("full_name").asString)
        assertEquals("81234567890", sent.get("phone_number").asString)
        assertEquals(city, sent.get("city_id").asLong)
        assertEquals(experience.toLong(), sent.get("master_agency_experience_id").asLong)
        assertEquals("M", sent.get("salutation").asString)
        assertEquals(LocalDate.now().minusYears(17).toString("yyyy-MM-dd"), sent.get("date_of_birth").asString)
        // the form closes itself behind the thank-you screen (and, as its task's root here, starts a launcher too)
        assertTrue(driver.waitUntil { form.isFinishing })
        val opened = generateSequence { shadowOf(driver.application).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(opened.toString(), RegisterERecruitmentSuccessActivity::class.java.name in opened)
    }

    @Test
    fun anEmptyNameShowsTheFormsOwnMessageAndSendsNothing() {
        typeInto(5, "81234567890")
        pickLocation(6, "jawa")
        pickLocation(7, "kota")

        driver.press("button")
        val error = row(3).requireViewById<TextView>(R.id.error)
        assertEquals(form.getString(R.string.required, form.getString(R.string.title_full_name)), error.text.toString())
        assertEquals(View.VISIBLE, error.visibility)
        assertNull(shadowOf(driver.application).nextStartedActivity)
        assertTrue(server.recruitment.registrations().isEmpty())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
    }
}
