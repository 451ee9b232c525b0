package com.welvotix.sequispro.android.newlead

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.NewLeadWorkActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Editing a lead's work data (lead-edit-work) after a login from the app's start, against the stand-in server's
 * leads: nothing in the app links to `NewLeadWorkActivity`, so the test starts it by intent as the system would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadWorkJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val leadId = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567", "company_name" to "PT Maju"))
    private val driver = AppDriver()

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

    private fun openForm(): NewLeadWorkActivity {
        val intent = Intent(driver.application, NewLeadWorkActivity::class.java).putExtra("parcel_data", NewLeadWorkParcelData(leadId))
        val form = driver.launch(NewLeadWorkActivity::class.java.name, intent) as NewLeadWorkActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { "PT Maju" in driver.screen() })
        return form
    }

    /** Types [text] into the form's first text input (the company name), as the keyboard would. */
    private fun typeCompanyName(form: AppCompatActivity, text: String) {
        val root = generateSequence(listOf<View>(form.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        generateSequence(listOf(root)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // the field hands on an edit once it has stood a moment
        driver.waitUntil(800) { false }
    }

    @Test
    fun aCompanyNameEditedOnTheFormIsSavedToTheLead() {
        val form = openForm()
        typeCompanyName(form, "PT Sejahtera")
        driver.pressText(driver.application.getString(R.string.save))
        assertTrue(driver.waitUntil { form.isFinishing })
        assertEquals("PT Sejahtera", server.leads.lead(leadId)!!.get("company_name").asString)
    }

    @Test
    fun aCompanyNameOverItsLimitIsReportedAndNothingIsSaved() {
        val form = openForm()
        typeCompanyName(form, "P".repeat(101))
        driver.pressText(driver.application.getString(R.string.save))
        driver.waitUntil(800) { false }
        // the rule names the field by the string NewLeadWorkValidator reads (its numeric id, pinned as lit_7f1401c1)
        val tooLong = driver.application.getString(R.string.new_max_char, driver.application.getString(R.string.lit_7f1401c1), 100)
        assertTrue(driver.screen().toString(), driver.waitUntil { tooLong in driver.screen() })
        assertFalse(form.isFinishing)
        assertEquals("PT Maju", server.leads.lead(leadId)!!.get("company_name").asString)
    }
}
