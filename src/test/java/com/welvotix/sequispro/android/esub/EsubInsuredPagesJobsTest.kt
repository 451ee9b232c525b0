package com.welvotix.sequispro.android.esub

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubInsuredAddressActivity
import com.welvotix.sequispro.android.EsubInsuredSelfDataActivity
import com.welvotix.sequispro.android.EsubInsuredWorkActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The insured's pages of a draft SPAJ, each opened from the insured's page list after a login from the app's start:
 * filled in, checked with the app's messages, saved to the server, and the page's row complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class EsubInsuredPagesJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        putMasterData("industry_id_code", listOf(Triple("ind_bank", "Perbankan", "Banking"), Triple("ind_others", "Lainnya", "Others")))
        putMasterData("job_category_id_code", listOf(Triple("occ_employee", "Karyawan", "Employee"), Triple("occ_others", "Lainnya", "Others")))
        putMasterData("religion_code", listOf(Triple("islam", "Islam", "Islam"), Triple("kristen", "Kristen", "Christian")))
        putMasterData("marriage_status_code", listOf(Triple("mar_single", "Lajang", "Single"), Triple("mar_married", "Menikah", "Married")))
        si.addPlan("ul", mapOf("plan_code" to "SLX1", "plan_name" to "Sequis Link", "currency" to "IDR"))
    }
    private val applyNumber = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso"),
            "life_insured" to mapOf("name" to "Dewi Lestari", "relation_to_ph_code" to "rel_spouse")))
    /** A SPAJ made from an SI, whose plan (with its entry ages) the insured's personal data page reads. */
    private val planSpaj = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Link", "internal_id" to "SLX1",
        "product_type" to "ul", "si_number" to server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Andi Pratama",
            "product_name" to "Sequis Link", "plan_code" to "SLX1", "currency" to "IDR", "payment_frequency" to "monthly"))),
        mapOf("policy_holder" to mapOf("name" to "Andi Pratama", "gender_code" to "male"),
            "life_insured" to mapOf("name" to "Maya Pratama", "relation_to_ph_code" to "rel_wife", "gender_code" to "female",
                "birthday" to "1990-05-10", "certi_type_code" to "cer_ktp")))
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

    /** The page list [listId] of the SPAJ index's [section] row. */
    private fun AppDriver.openPages(section: Int, listId: String, holder: String = "Budi Santoso"): RecyclerView {
        openSpajIndex(holder)
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(section).performClick()
        follow()
        val list = view(listId) as RecyclerView
        assertTrue(waitUntil { list.childCount > 1 })
        return list
    }

    /** The page's row titled by the string [title] in the list [listId]. */
    private fun AppDriver.row(listId: String, title: Int): View {
        val fields = view(listId) as RecyclerView
        val text = application.getString(title)
        return (0 until fields.childCount).map { fields.getChildAt(it) }.first { text in texts(it) }
    }

    /** Taps the chooser row [title], then the option [option] in the chooser it opens. */
    private fun AppDriver.choose(page: FragmentActivity, listId: String, title: Int, option: String) {
        var node: SemanticsNode? = null
        var dialog: AdvanceChooseSearchDialog? = null
        // the row opens once the pick above reached the page (a sheet opened from the row's older copy would pick into it);
        // the sheet lists what its row's level offers when it opens: one opened before the pick above reached the
        // page's view model lists nothing, so it is closed and opened again, as a user would
        // a pick made while the row is rebuilt is lost from it: picked again, as a user would
        assertTrue(option, waitUntil { row(listId, title).isEnabled })
        assertTrue(option, (1..3).any {
            dialog?.dismiss()
            row(listId, title).performClick()
            idle()
            waitUntil(4_000) {
                dialog = page.supportFragmentManager.fragments.filterIsInstance<AdvanceChooseSearchDialog>().firstOrNull { it.isAdded && !it.isRemoving }
                node = dialog?.view?.let { nodes(it) }?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == option } == true }
                node != null
            } && run {
                generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                idle()
                waitUntil(4_000) { option in texts(row(listId, title)) }
            }
        })
        // the sheet reports the pick and stays open: closed as its back arrow does
        dialog!!.dismiss()
        idle()
    }

    /** Taps the choose-search row [title], then its option [index] in the chooser it opens. */
    private fun AppDriver.chooseSearch(page: FragmentActivity, listId: String, title: Int, index: Int) {
        row(listId, title).performClick()
        var dialog: ChooseSearchDialog? = null
        assertTrue(waitUntil { dialog = page.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().firstOrNull(); (dialog?.binding?.rvSearch?.childCount ?: 0) > index })
        dialog!!.binding!!.rvSearch.getChildAt(index).performClick()
        idle()
    }

    /** Types [text] into the box of row [title], then waits for the row's field to take it (after its typing pause). */
    private fun AppDriver.typeIn(listId: String, title: Int, text: String) {
        val rows = (view(listId) as RecyclerView).adapter as ListAdapter<*, *>
        // a row that the pick above rebuilds after the typing starts comes back empty: typed again, as a user would
        assertTrue(text, (1..3).any {
            row(listId, title).findViewById<EditText>(R.id.editTextInput)!!.apply { requestFocus(); setText(text) }
            waitUntil(4_000) { rows.currentList.toString().contains("content=$text,") }
        })
    }

    /** The address of [role] the server holds whose street is [street]. */
    private fun savedAddress(role: String, street: String) = server.esubs.person(applyNumber, role)?.getAsJsonObject("spaj_customer_addresses")
        ?.getAsJsonArray("data")?.map { it.asJsonObject.getAsJsonObject("attributes") }?.firstOrNull { it.get("address1")?.asString == street }

    /** Hands the closed [page]'s result to the page list, as the system does, and makes the list the current screen again. */
    private fun AppDriver.handBack(pages: RecyclerView, page: android.app.Activity) {
        val list = pages.context as android.app.Activity
        shadowOf(list).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        current = list
        idle()
    }

    /** Whether the page list's row [position] shows its page complete. */
    private fun complete(pages: RecyclerView, position: Int) = (pages.getChildAt(position).tag as EsubIndexViewParam).numberBackgroundDrawableId == 0x7f080091

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        val root = generateSequence(listOf(view)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().firstOrNull()
            // the sheet's list lays out its rows when measured, which a device does as it draws each frame
            ?.apply { measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode ?: return emptyList()
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }

    @Test
    fun theInsuredsPersonalDataIsFilledAndSaved() = with(driver) {
        val pages = openPages(1, "esubInsuredIndexRecycler", "Andi Pratama")
        assertFalse(complete(pages, 0))
        pages.getChildAt(0).performClick()
        val page = follow() as EsubInsuredSelfDataActivity
        assertTrue(screen().toString(), waitUntil { "Maya Pratama" in screen() })

        // no religion yet: the page stays with the app's message on it
        press("btnSave")
        val religion = application.getString(R.string.required, application.getString(R.string.esub_home_verification_policy_holder_filter_religion_missing))
        assertTrue(screen().toString(), waitUntil { religion in screen() })
        assertFalse(page.isFinishing)

        chooseSearch(page, "rv", R.string.fill_information_own_religion_label, 0)
        val options = row("rv", R.string.fill_information_own_marital_status_label).findViewById<RecyclerView>(R.id.field_selection_list)!!
        assertTrue(waitUntil { options.childCount > 0 })
        options.getChildAt(1).performClick()
        idle()
        typeIn("rv", R.string.fill_information_own_birth_place_label, "Bandung")
        typeIn("rv", R.string.fill_information_own_maternal_name_label, "Siti Aminah")
        typeIn("rv", R.string.fill_information_identity_number_label, "3273123456789012")
        typeIn("rv", R.string.fill_information_own_email_label, "maya@contoh.id")
        row("rv", R.string.fill_information_own_mobile_phone_label).findViewById<EditText>(R.id.etInput)!!.apply { requestFocus(); setText("81298765") }
        assertTrue(waitUntil { page.fieldParams.toString().contains("phoneNumber=81298765,") })

        press("btnSave")
        assertTrue(screen().toString() + page.fieldParams, waitUntil { page.isFinishing })
        val saved = { key: String -> server.esubs.person(planSpaj, "life_insured")?.get(key)?.takeIf { !it.isJsonNull }?.asString }
        assertTrue(waitUntil { saved("place_of_birth") == "Bandung" })
        assertEquals(listOf("Maya Pratama", "female", "islam", "mar_married", "Siti Aminah", "3273123456789012", "81298765", "maya@contoh.id", "rel_wife"),
            listOf("name", "gender_code", "religion_code", "marriage_status_code", "mother_maiden_name", "certi_code", "mobile_local_number", "email", "relation_to_ph_code").map(saved))
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 0) })
    }

    @Test
    fun theInsuredsAddressIsPickedAreaByAreaAndSaved() = with(driver) {
        val pages = openPages(1, "esubInsuredIndexRecycler")
        assertFalse(complete(pages, 1))
        pages.getChildAt(1).performClick()
        val page = follow() as EsubInsuredAddressActivity
        val fields = view("fieldRecyclerView") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 8 })

        typeIn("fieldRecyclerView", 0x7f14034c, "Jl. Tebet Barat 7")
        // no country yet: the page stays with the app's message on it
        press("saveButton")
        assertTrue(waitUntil { page.fields.any { it.error.isNotEmpty() } })
        assertFalse(page.isFinishing)
        choose(page, "fieldRecyclerView", 0x7f1401e4, "Indonesia")
        choose(page, "fieldRecyclerView", 0x7f14060d, "DKI Jakarta")
        choose(page, "fieldRecyclerView", 0x7f14019f, "Kota Jakarta Selatan")
        choose(page, "fieldRecyclerView", 0x7f1403a0, "Tebet")
        choose(page, "fieldRecyclerView", 0x7f1403a1, "Manggarai")
        typeIn("fieldRecyclerView", 0x7f1405eb, "12870")

        press("saveButton")
        assertTrue(screen().toString() + page.fields, waitUntil { page.isFinishing })
        assertTrue(waitUntil { savedAddress("life_insured", "Jl. Tebet Barat 7") != null })
        val saved = savedAddress("life_insured", "Jl. Tebet Barat 7")!!
        assertEquals(listOf("Jl. Tebet Barat 7", "Indonesia", "DKI Jakarta", "Kota Jakarta Selatan", "Tebet", "Manggarai", "12870"),
            listOf("address1", "address6", "address5", "city", "address4", "address3", "postal_code").map { saved.get(it)?.asString })
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 1) })
    }

    @Test
    fun theInsuredsJobIsFilledAndSaved() = with(driver) {
        val pages = openPages(1, "esubInsuredIndexRecycler")
        pages.getChildAt(2).performClick()
        val page = follow() as EsubInsuredWorkActivity
        val fields = view("rv") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 12 })

        // no industry or job category yet: the page stays with the app's message on it
        press("btnSubmit")
        assertTrue(waitUntil { page.fields.any { it.error.isNotEmpty() } })
        assertFalse(page.isFinishing)

        typeIn("rv", R.string.title_company_name, "PT Dewi Busana")
        typeIn("rv", R.string.title_address, "Jl. Kemang 3")
        // outside Indonesia the address needs no province or lower areas
        choose(page, "rv", R.string.title_country, "Malaysia")
        chooseSearch(page, "rv", R.string.title_industry_type, 0)
        chooseSearch(page, "rv", R.string.title_job_category, 0)

        press("btnSubmit")
        assertTrue(screen().toString() + page.fields, waitUntil { page.isFinishing })
        val saved = { key: String -> server.esubs.person(applyNumber, "life_insured")?.get(key)?.takeIf { !it.isJsonNull }?.asString }
        assertTrue(waitUntil { saved("company_name") == "PT Dewi Busana" })
        assertEquals(listOf("ind_bank", "occ_employee"), listOf("industry_id_code", "job_category_id_code").map(saved))
        assertEquals("Malaysia", savedAddress("life_insured", "Jl. Kemang 3")?.get("address6")?.asString)
    }
}
