package com.welvotix.sequispro.android.esub.sofi

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredAddressActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSubIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.spajRow
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A SOFI rider insured's address page (sofi-insured), from the SOFI index's insured row, the insured chooser and the
 * mother's page list: the app's message on empty fields, then the address picked area by area and saved to her SPAJ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SofiAddressJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addPlan("ul", mapOf("plan_code" to "SOFI1", "plan_name" to "Sequis SOFI", "currency" to "IDR"))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
        sofiPeople(person("Siti Aminah"), mapOf("name" to "Rahma Aminah", "birthday" to "1980-01-01", "gender_code" to "female")))
    private val siNumber = server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Siti Aminah",
        "product_name" to "Sequis SOFI", "plan_code" to "SOFI1", "currency" to "IDR", "payment_frequency" to "monthly",
        "premium_payment_period" to "10", "insurance_coverage" to "20", "sum_assured" to "500000000", "monthly_premium" to "1000000"))
    init {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi", "internal_id" to "SOFI1",
            "si_number" to siNumber, "product_type" to "ul",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
            sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The page's row titled by the string [title]. */
    private fun AppDriver.row(title: Int): View {
        val fields = view("recyclerView") as RecyclerView
        val text = application.getString(title)
        return (0 until fields.childCount).map { fields.getChildAt(it) }.first { text in texts(it) }
    }

    private fun AppDriver.typeIn(page: EsubSOFIInsuredAddressActivity, title: Int, text: String) {
        // a row that the pick above rebuilds after the typing starts comes back empty: typed again
        assertTrue(text, (1..3).any {
            row(title).findViewById<EditText>(R.id.editTextInput)!!.apply { requestFocus(); setText(text) }
            waitUntil(4_000) { page.fieldParams.toString().contains("content=$text,") }
        })
    }

    /** Taps the chooser row [title], then the option [option] in the sheet it opens, and closes the sheet. */
    private fun AppDriver.choose(page: EsubSOFIInsuredAddressActivity, title: Int, option: String) {
        // the rows show the page's latest fields once the list's diff has landed
        val rows = (view("recyclerView") as RecyclerView).adapter as ListAdapter<*, *>
        assertTrue(waitUntil { rows.currentList == page.fieldParams.filter { it.isEnabled } })
        var node: SemanticsNode? = null
        var dialog: AdvanceChooseSearchDialog? = null
        // the row opens once it is bound to that latest copy (a sheet opened from the row's older copy would pick into it);
        // a sheet opened before the pick above reached the page's view model lists nothing: closed and opened again
        assertTrue(option, waitUntil { row(title).isEnabled })
        assertTrue(option + page.fieldParams, (1..3).any {
            dialog?.dismiss()
            row(title).performClick()
            idle()
            waitUntil(4_000) {
                dialog = page.supportFragmentManager.fragments.filterIsInstance<AdvanceChooseSearchDialog>().firstOrNull { it.isAdded && !it.isRemoving }
                node = dialog?.view?.let { nodes(it) }?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == option } == true }
                node != null
            }
        })
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(waitUntil { option in texts(row(title)) })
        dialog!!.dismiss()
        idle()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = generateSequence(listOf(view)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().firstOrNull()?.semanticsOwner?.unmergedRootSemanticsNode ?: return emptyList()
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }

    @Test
    fun aRiderInsuredsAddressIsPickedAreaByAreaAndSaved() = with(driver) {
        openSpajList("Siti Aminah")
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(waitUntil { (view("sofiIndexRecycler") as RecyclerView).childCount == 9 })
        (view("sofiIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredIndexRecycler") as RecyclerView).childCount == 2 })
        (view("sofiInsuredIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredSubIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredSubIndexRecycler") as RecyclerView).childCount == 6 })
        (view("sofiInsuredSubIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        val page = follow() as EsubSOFIInsuredAddressActivity
        assertTrue(screen().toString(), waitUntil { (view("recyclerView") as RecyclerView).childCount == 8 })

        press("submitButton")
        val country = application.getString(R.string.required, application.getString(R.string.edittext_province))
        assertTrue(screen().toString(), waitUntil { country in screen() })
        assertFalse(page.isFinishing)

        typeIn(page, R.string.esub_insured_address, "Jl. Tebet Raya 12")
        choose(page, R.string.esub_insured_country, "Indonesia")
        choose(page, R.string.esub_insured_province, "DKI Jakarta")
        choose(page, R.string.esub_insured_city, "Kota Jakarta Selatan")
        choose(page, R.string.esub_insured_kecamatan, "Tebet")
        choose(page, R.string.esub_insured_kelurahan, "Manggarai")
        typeIn(page, R.string.esub_insured_postal_code, "12870")

        press("submitButton")
        assertTrue(screen().toString() + page.fieldParams, waitUntil { page.isFinishing })
        val saved = {
            server.esubs.person(mother, "life_insured")?.getAsJsonObject("spaj_customer_addresses")?.getAsJsonArray("data")
                ?.map { it.asJsonObject.getAsJsonObject("attributes") }?.firstOrNull { it.get("address1")?.asString == "Jl. Tebet Raya 12" }
        }
        assertTrue(waitUntil { saved() != null })
        assertEquals(listOf("Jl. Tebet Raya 12", "Indonesia", "DKI Jakarta", "Kota Jakarta Selatan", "Tebet", "Manggarai", "12870"),
            listOf("address1", "address6", "address5", "city", "address4", "address3", "postal_code").map { saved()!!.get(it)?.asString })
    }
}
