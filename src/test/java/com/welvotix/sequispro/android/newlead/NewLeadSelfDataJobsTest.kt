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
import com.welvotix.sequispro.android.NewLeadSelfDataActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataParcelData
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
 * Editing a lead's personal data (lead-edit-personal) after a login from the app's start, against the stand-in
 * server's leads and master data: nothing built in the app links to `NewLeadSelfDataActivity` (the profile's section
 * dispatcher that opens it is an R8 copy left out), so the test starts it by intent as the system would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadSelfDataJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1")
        putMasterData("religion_code", listOf(Triple("rel_islam", "Islam", "Islam"), Triple("rel_hindu", "Hindu", "Hindu")))
    }
    private val leadId = server.leads.addLead("12345678", mapOf(
        "name" to "Budi Santoso", "phone_number" to "81234567", "gender_code" to "male", "religion_code" to "rel_hindu"))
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

    private fun openForm(): NewLeadSelfDataActivity {
        val intent = Intent(driver.application, NewLeadSelfDataActivity::class.java).putExtra("parcel_data", NewLeadSelfDataParcelData(leadId))
        val form = driver.launch(NewLeadSelfDataActivity::class.java.name, intent) as NewLeadSelfDataActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { "Budi Santoso" in driver.screen() && "Hindu" in driver.screen() })
        return form
    }

    /** Types [text] into the form's first ([last] false) or last text field, as the keyboard would. */
    private fun type(form: AppCompatActivity, last: Boolean, text: String) {
        val root = generateSequence(listOf<View>(form.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        val inputs = generateSequence(listOf(root)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .filter { it.config.contains(SemanticsActions.SetText) }.toList()
        (if (last) inputs.last() else inputs.first()).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // the field hands on an edit once it has stood a moment
        driver.waitUntil(800) { false }
    }

    @Test
    fun aNameAndEmailEditedOnTheFormAreSavedToTheLead() {
        val form = openForm()
        type(form, false, "Budi Setiawan")
        type(form, true, "budi@contoh.id")
        driver.pressText(driver.application.getString(R.string.save))
        assertTrue(driver.waitUntil { form.isFinishing })
        val lead = server.leads.lead(leadId)!!
        assertEquals("Budi Setiawan", lead.get("name").asString)
        assertEquals("budi@contoh.id", lead.get("email").asString)
        assertEquals("rel_hindu", lead.get("religion_code").asString)
    }

    @Test
    fun aWrongEmailIsReportedAndNothingIsSaved() {
        val form = openForm()
        type(form, true, "budi@")
        driver.pressText(driver.application.getString(R.string.save))
        val wrong = driver.application.getString(R.string.email_format, driver.application.getString(R.string.lit_7f140254))
        assertTrue(driver.screen().toString(), driver.waitUntil { wrong in driver.screen() })
        assertFalse(form.isFinishing)
        assertFalse(server.leads.lead(leadId)!!.has("email"))
    }
}
