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
import com.welvotix.sequispro.android.NewLeadAddressActivity
import com.welvotix.sequispro.android.NewLeadDetailActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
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
 * Editing a lead's address (lead-edit-address) after a login from the app's start, from the lead profile's address
 * card as the app opens it, against the stand-in server's leads and address master data: the country, then province,
 * kabupaten, kecamatan and kelurahan, each chosen from the server's list under the level above.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadAddressJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val leadId = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567"))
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

    /** The sales tab's lead list, the lead's summary, its profile, then the office address card's edit. */
    private fun openOfficeAddress(): NewLeadAddressActivity {
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
        driver.pressText(app.getString(R.string.nav_sales))
        assertTrue(driver.waitUntil { app.getString(R.string.sales_menu_lead) in driver.screen() })
        driver.pressText(app.getString(R.string.sales_menu_lead))
        driver.follow()
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        val rows = driver.view("recyclerView") as RecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_item_lead_name)?.text == "Budi Santoso" }.performClick()
        driver.follow()
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        driver.pressText("Budi Santoso")
        val profile = driver.follow() as NewLeadDetailActivity
        assertTrue(driver.waitUntil { app.getString(R.string.tambah_alamat_kantor) in driver.screen() })
        // the card's one tap target is its trailing icon, beside the card's title
        val title = nodes(profile.window.decorView).first { text(it) == app.getString(R.string.tambah_alamat_kantor) }
        click(generateSequence(title) { it.parent }.first { card -> inside(card).any { it.config.contains(SemanticsActions.OnClick) } })
        var menu: EditDeleteDialog? = null
        assertTrue(driver.waitUntil { menu = profile.supportFragmentManager.fragments.filterIsInstance<EditDeleteDialog>().firstOrNull(); menu?.binding != null })
        menu!!.binding!!.edit.performClick()
        val form = driver.follow() as NewLeadAddressActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { chooserHint(R.string.lit_7f1401e4) in driver.screen() })
        return form
    }

    @Test
    fun anAddressChosenFromProvinceToKelurahanIsSavedToTheLead() {
        val form = openOfficeAddress()
        choose(form, R.string.lit_7f1401e4, "Indonesia")
        choose(form, R.string.lit_7f14060d, "Jawa Barat")
        choose(form, R.string.lit_7f14019f, "Kota Bandung")
        choose(form, R.string.lit_7f1403a0, "Coblong")
        choose(form, R.string.lit_7f1403a1, "Dago")
        type(form, 0, "Jl. Dago 10")
        type(form, 1, "001002")
        type(form, 2, "40135")
        driver.pressText(app.getString(R.string.lit_7f14069a))
        assertTrue(driver.waitUntil { form.isFinishing })
        val saved = server.leads.lead(leadId)!!.getAsJsonObject("agent_lead_addresses").getAsJsonArray("data")
            .map { it.asJsonObject.getAsJsonObject("attributes") }.single()
        assertEquals("other", saved.get("address_type").asString)
        assertEquals(listOf("Jl. Dago 10", "001002", "Dago", "Coblong", "Kota Bandung", "Jawa Barat", "Indonesia", "40135"),
            listOf("address1", "address2", "address3", "address4", "city", "address5", "address6", "postal_code").map { saved.get(it).asString })
    }

    @Test
    fun anEmptyFormShowsTheFieldsMessagesAndSavesNothing() {
        val form = openOfficeAddress()
        driver.pressText(app.getString(R.string.lit_7f14069a))
        driver.waitUntil(800) { false }
        val required = app.getString(R.string.required, app.getString(R.string.lit_7f1401e4))
        assertTrue(driver.screen().toString(), driver.waitUntil { required in driver.screen() })
        assertFalse(form.isFinishing)
        assertFalse(server.leads.lead(leadId)!!.has("agent_lead_addresses"))
    }

    private fun chooserHint(header: Int) = app.getString(R.string.spin_default_hint_with_header, app.getString(header))

    /** Opens the chooser of the field [header] names and picks [option] from the list the server gave it. */
    private fun choose(form: AppCompatActivity, header: Int, option: String) {
        assertTrue(driver.screen().toString(), driver.waitUntil { chooserHint(header) in driver.screen() })
        var dialog: AdvanceChooseSearchDialog? = null
        // a sheet opened before the page's view model took the list above may list nothing: closed and opened again
        val listed = (1..3).any {
            dialog?.dismiss(); driver.idle()
            driver.pressText(chooserHint(header))
            driver.waitUntil {
                dialog = form.supportFragmentManager.fragments.filterIsInstance<AdvanceChooseSearchDialog>().firstOrNull()
                dialog?.view?.let { view -> nodes(view).any { text(it) == option } } == true
            }
        }
        assertTrue(option, listed)
        click(nodes(dialog!!.requireView()).first { text(it) == option })
        dialog!!.dismiss()
        driver.idle()
        assertTrue(driver.waitUntil { option in driver.screen() })
    }

    /** Types [text] into the form's [index]th text field, as the keyboard would. */
    private fun type(form: AppCompatActivity, index: Int, text: String) {
        nodes(form.window.decorView).filter { it.config.contains(SemanticsActions.SetText) }.toList()[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // the field hands on an edit once it has stood a moment
        driver.waitUntil(800) { false }
    }

    private fun nodes(view: View): Sequence<SemanticsNode> {
        val root = generateSequence(listOf(view)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    private fun inside(node: SemanticsNode) = generateSequence(listOf(node)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /** Taps [node], or the first tappable node inside or above it. */
    private fun click(node: SemanticsNode) {
        val target = inside(node).firstOrNull { it.config.contains(SemanticsActions.OnClick) }
            ?: generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }
}
