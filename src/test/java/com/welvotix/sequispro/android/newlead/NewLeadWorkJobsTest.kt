package com.welvotix.sequispro.android.newlead

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.NewLeadDetailActivity
import com.welvotix.sequispro.android.NewLeadWorkActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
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
import org.robolectric.annotation.GraphicsMode

/**
 * Editing a lead's work data (lead-edit-work) from the app's start, against the stand-in server's leads: the sales
 * tab's lead list, the lead's summary and profile, whose work section's action opens the form. Native graphics: the
 * profile's vector icons are drawn into bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadWorkJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val leadId = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567", "company_name" to "PT Maju"))
    private val otherId = server.leads.addLead("12345678", mapOf("name" to "Sari Dewi", "phone_number" to "87654321", "company_name" to "PT Lestari"))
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

    /** Opens the form from the app's start: sales tab, lead list, Budi's summary and profile, work section action. */
    private fun openForm(): NewLeadWorkActivity {
        val app = driver.application
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
        driver.pressText(app.getString(R.string.nav_sales))
        assertTrue(driver.waitUntil { app.getString(R.string.sales_menu_lead) in driver.screen() })
        driver.pressText(app.getString(R.string.sales_menu_lead))
        driver.follow()
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() && "Sari Dewi" in driver.screen() })
        val rows = driver.view("recyclerView") as RecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_item_lead_name)?.text == "Budi Santoso" }.performClick()
        driver.follow()
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        driver.pressText("Budi Santoso")
        assertTrue(driver.follow() is NewLeadDetailActivity)
        val section = app.getString(R.string.title_work_data)
        assertTrue(driver.screen().toString(), driver.waitUntil { section in driver.screen() && "PT Maju" in driver.screen() })
        // the section's action is the link at the right of its title
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        val nodes = generateSequence(listOf(root)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
        val title = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == section } == true }.boundsInRoot
        nodes.first { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.left >= title.right && it.boundsInRoot.top < title.bottom
            && it.boundsInRoot.bottom > title.top }.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
        val form = driver.follow() as NewLeadWorkActivity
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
        assertEquals("PT Lestari", server.leads.lead(otherId)!!.get("company_name").asString)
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
