package com.welvotix.sequispro.android.newlead

import android.app.Activity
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
import com.welvotix.sequispro.android.NewLeadSelfDataActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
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
 * Editing a lead's personal data (lead-edit-personal) from the app's start, against the stand-in server's leads and
 * master data: the sales tab's lead list, the lead's summary and profile, whose identity section's action opens the
 * form. Native graphics: the profile's vector icons are drawn into bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadSelfDataJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        putMasterData("religion_code", listOf(Triple("rel_islam", "Islam", "Islam"), Triple("rel_hindu", "Hindu", "Hindu")))
        putMasterData("certi_type_code", listOf(Triple("cer_ktp", "KTP", "KTP"), Triple("cer_passport", "Paspor", "Passport")))
    }
    private val leadId = server.leads.addLead("12345678", mapOf(
        "name" to "Budi Santoso", "phone_number" to "81234567", "gender_code" to "male", "religion_code" to "rel_hindu"))
    private val otherId = server.leads.addLead("12345678", mapOf("name" to "Sari Dewi", "phone_number" to "87654321", "gender_code" to "female"))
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

    /** Opens the form from the app's start: sales tab, lead list, Budi's summary and profile, identity section action. */
    private fun openForm(): NewLeadSelfDataActivity {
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
        val section = app.getString(R.string.title_identity)
        assertTrue(driver.screen().toString(), driver.waitUntil { section in driver.screen() && "Budi Santoso" in driver.screen() })
        // the section's action is the link at the right of its title
        val nodes = nodes(driver.current!!)
        val title = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == section } == true }.boundsInRoot
        nodes.first { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.left >= title.right && it.boundsInRoot.top < title.bottom
            && it.boundsInRoot.bottom > title.top }.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
        val form = driver.follow() as NewLeadSelfDataActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { "Budi Santoso" in driver.screen() && "Hindu" in driver.screen() })
        return form
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val root = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }

    /** Types [text] into the form's text field under the header [header], as the keyboard would. */
    private fun type(form: AppCompatActivity, header: String, text: String) {
        val nodes = nodes(form)
        val head = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == header } == true }.boundsInRoot
        nodes.filter { it.config.contains(SemanticsActions.SetText) && it.boundsInRoot.top >= head.bottom }.minBy { it.boundsInRoot.top }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // the field hands on an edit once it has stood a moment
        driver.waitUntil(800) { false }
    }

    @Test
    fun aNameAndEmailEditedOnTheFormAreSavedToTheLead() {
        val form = openForm()
        type(form, driver.application.getString(R.string.sub_detail_name_hint), "Budi Setiawan")
        type(form, driver.application.getString(R.string.sub_detail_email_hint), "budi@contoh.id")
        driver.pressText(driver.application.getString(R.string.save))
        assertTrue(driver.waitUntil { form.isFinishing })
        val lead = server.leads.lead(leadId)!!
        assertEquals("Budi Setiawan", lead.get("name").asString)
        assertEquals("budi@contoh.id", lead.get("email").asString)
        assertEquals("rel_hindu", lead.get("religion_code").asString)
        assertEquals("Sari Dewi", server.leads.lead(otherId)!!.get("name").asString)
        assertFalse(server.leads.lead(otherId)!!.has("email"))
    }

    @Test
    fun theIdentityNumberIsHiddenUntilItsTypeIsChosenAndThenSaved() {
        val form = openForm()
        val app = driver.application
        val number = app.getString(R.string.field_ktp_number_hint)
        assertFalse(driver.screen().toString(), number in driver.screen())

        driver.pressText(app.getString(R.string.choose_x, app.getString(R.string.field_identity_card_id)))
        var dialog: ChooseSearchDialog? = null
        assertTrue(driver.waitUntil { dialog = form.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().firstOrNull(); dialog?.binding != null })
        val options = dialog!!.binding!!.rvSearch
        fun option() = (0 until options.childCount).map { options.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.choosesearch_adapter_content_text)?.text == "KTP" }
        assertTrue(driver.waitUntil {
            options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            options.layout(0, 0, 1080, 4000)
            option() != null
        })
        option()!!.performClick()
        assertTrue(driver.screen().toString(), driver.waitUntil { number in driver.screen() })

        type(form, number, "3171234567890123")
        driver.pressText(app.getString(R.string.save))
        assertTrue(driver.waitUntil { form.isFinishing })
        val lead = server.leads.lead(leadId)!!
        assertEquals("cer_ktp", lead.get("certi_type_code").asString)
        assertEquals("3171234567890123", lead.get("certi_code").asString)
    }

    @Test
    fun aWrongEmailIsReportedAndNothingIsSaved() {
        val form = openForm()
        type(form, driver.application.getString(R.string.sub_detail_email_hint), "budi@")
        driver.pressText(driver.application.getString(R.string.save))
        val wrong = driver.application.getString(R.string.email_format, driver.application.getString(R.string.lit_7f140254))
        assertTrue(driver.screen().toString(), driver.waitUntil { wrong in driver.screen() })
        assertFalse(form.isFinishing)
        assertFalse(server.leads.lead(leadId)!!.has("email"))
    }
}
