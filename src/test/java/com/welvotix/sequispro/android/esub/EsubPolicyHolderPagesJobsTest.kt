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
import com.welvotix.sequispro.android.EsubPolicyHolderAddressActivity
import com.welvotix.sequispro.android.EsubPolicyHolderBankActivity
import com.welvotix.sequispro.android.EsubPolicyHolderOtherActivity
import com.welvotix.sequispro.android.EsubPolicyHolderWorkActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The policy holder's other pages of a draft SPAJ, each opened from the policy holder's page list after a login
 * from the app's start: filled in, checked with the app's messages, saved to the server, and the page's row complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class EsubPolicyHolderPagesJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        putMasterData("income_source_code", listOf(Triple("sou_salary", "Gaji", "Salary"), Triple("sou_other", "Lainnya", "Other")))
        putMasterData("industry_id_code", listOf(Triple("ind_bank", "Perbankan", "Banking"), Triple("ind_others", "Lainnya", "Others")))
        putMasterData("job_category_id_code", listOf(Triple("occ_employee", "Karyawan", "Employee"), Triple("occ_others", "Lainnya", "Others")))
        esubs.bankCodes += listOf("014" to "Bank Central Asia", "008" to "Bank Mandiri")
        pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
        putMasterData("income_code", listOf(Triple("inc_1", "< 5 juta", "< 5 million"), Triple("inc_2", "5 - 10 juta", "5 - 10 million")))
    }
    private val applyNumber = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso")))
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

    /** The policy holder's page list, opened from the SPAJ's index. */
    private fun AppDriver.openPolicyHolderPages(): RecyclerView {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(0).performClick()
        follow()
        val list = view("esubPolicyHolderIndexRecycler") as RecyclerView
        assertTrue(waitUntil { list.childCount == 7 })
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

    /** The stored fields of the policy holder, as the server holds them. */
    private fun saved(key: String) = server.esubs.person(applyNumber, "policy_holder")?.get(key)?.takeIf { !it.isJsonNull }?.asString

    /** The policy holder's address the server holds whose street is [street]. */
    private fun savedAddress(street: String) = server.esubs.person(applyNumber, "policy_holder")?.getAsJsonObject("spaj_customer_addresses")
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
    fun thePolicyHoldersAddressIsPickedAreaByAreaAndSaved() = with(driver) {
        val pages = openPolicyHolderPages()
        assertFalse(complete(pages, 1))
        pages.getChildAt(1).performClick()
        val page = follow() as EsubPolicyHolderAddressActivity
        val fields = view("recyclerView") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 8 })

        press("submitButton")
        assertTrue(waitUntil { page.fields.any { it.error.isNotEmpty() } })
        assertFalse(page.isFinishing)

        typeIn("recyclerView", R.string.common_address, "Jl. Tebet Raya 12")
        choose(page, "recyclerView", R.string.common_country, "Indonesia")
        choose(page, "recyclerView", R.string.common_province, "DKI Jakarta")
        choose(page, "recyclerView", R.string.common_city, "Kota Jakarta Selatan")
        choose(page, "recyclerView", R.string.common_district, "Tebet")
        choose(page, "recyclerView", R.string.common_sub_district, "Manggarai")
        typeIn("recyclerView", R.string.common_postal_code, "12870")

        press("submitButton")
        assertTrue(screen().toString() + page.fields, waitUntil { page.isFinishing })
        assertTrue(waitUntil { savedAddress("Jl. Tebet Raya 12") != null })
        val saved = savedAddress("Jl. Tebet Raya 12")!!
        assertEquals(listOf("Jl. Tebet Raya 12", "Indonesia", "DKI Jakarta", "Kota Jakarta Selatan", "Tebet", "Manggarai", "12870"),
            listOf("address1", "address6", "address5", "city", "address4", "address3", "postal_code").map { saved.get(it)?.asString })
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 1) })
    }

    @Test
    fun thePolicyHoldersJobIsFilledAndSaved() = with(driver) {
        val pages = openPolicyHolderPages()
        assertFalse(complete(pages, 2))
        pages.getChildAt(2).performClick()
        val page = follow() as EsubPolicyHolderWorkActivity
        val fields = view("rv") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 15 })

        press("bSave")
        val companyName = application.getString(R.string.required, application.getString(R.string.text_esub_policyholder_work_form_worker_number))
        assertTrue(screen().toString(), waitUntil { companyName in screen() })
        assertFalse(page.isFinishing)

        typeIn("rv", R.string.lbl_work_company_name, "PT Bank Maju")
        typeIn("rv", R.string.lbl_work_address, "Jl. Sudirman 1")
        // outside Indonesia the address needs no province or lower areas
        choose(page, "rv", R.string.lbl_country, "Malaysia")
        chooseSearch(page, "rv", R.string.lbl_income_source, 0)
        chooseSearch(page, "rv", R.string.lbl_industry_type, 0)
        chooseSearch(page, "rv", R.string.lbl_job_category, 0)
        chooseSearch(page, "rv", R.string.lbl_income, 1)

        press("bSave")
        assertTrue(screen().toString(), waitUntil { page.isFinishing })
        assertTrue(waitUntil { saved("company_name") == "PT Bank Maju" })
        assertEquals(listOf("sou_salary", "ind_bank", "occ_employee", "inc_2"),
            listOf("income_source_code", "industry_id_code", "job_category_id_code", "income_code").map(::saved))
        assertEquals("Malaysia", savedAddress("Jl. Sudirman 1")?.get("address6")?.asString)
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 2) })
    }

    @Test
    fun thePolicyHoldersBankIsChosenAndSaved() = with(driver) {
        val pages = openPolicyHolderPages()
        assertFalse(complete(pages, 4))
        pages.getChildAt(4).performClick()
        val page = follow() as EsubPolicyHolderBankActivity
        val fields = view("recyclerView") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 5 })

        press("submitButton")
        val bank = application.getString(R.string.required, application.getString(R.string.province))
        assertTrue(screen().toString(), waitUntil { bank in screen() })
        assertFalse(page.isFinishing)

        row("recyclerView", R.string.form_currency).findViewById<RecyclerView>(R.id.field_selection_list)!!.getChildAt(0).performClick()
        idle()
        chooseSearch(page, "recyclerView", R.string.esubpolicyholder_bank_code, 1)
        typeIn("recyclerView", R.string.form_bank_account, "1234567890")
        typeIn("recyclerView", R.string.form_bank_branch, "Dago")
        row("recyclerView", R.string.form_bank_city).performClick()
        var sheet: ChooseLocationDialog? = null
        assertTrue(waitUntil { sheet = page.supportFragmentManager.fragments.filterIsInstance<ChooseLocationDialog>().firstOrNull(); sheet?.binding != null })
        sheet!!.binding!!.etSearch.setText("bandung")
        val areas = sheet!!.binding!!.rvLocation
        assertTrue(waitUntil { (0 until areas.childCount).any { areas.getChildAt(it).findViewById<View>(R.id.textview_address) != null } })
        (0 until areas.childCount).map { areas.getChildAt(it) }.first { it.findViewById<View>(R.id.textview_address) != null }.performClick()
        idle()

        press("submitButton")
        assertTrue(screen().toString() + page.fields, waitUntil { page.isFinishing })
        val held = { key: String -> server.esubs.spaj(applyNumber)?.getAsJsonObject("policy_holder_bank")?.getAsJsonObject("data")?.getAsJsonObject("attributes")?.get(key)?.asString }
        assertTrue(waitUntil { held("bank_code") == "008" })
        assertEquals(listOf("IDR", "Bank Mandiri", "1234567890", "Dago", "Kota Bandung"),
            listOf("currency", "bank_name", "account_number", "bank_branch", "bank_city").map(held))
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 4) })
    }

    @Test
    fun thePolicyHoldersOtherAnswersAreChosenAndSaved() = with(driver) {
        val pages = openPolicyHolderPages()
        assertFalse(complete(pages, 6))
        pages.getChildAt(6).performClick()
        val page = follow() as EsubPolicyHolderOtherActivity
        val fields = view("recyclerView") as RecyclerView
        // the purpose and the correspondence address; the purpose's note and the other address stay hidden
        assertTrue(screen().toString(), waitUntil { fields.childCount == 2 })

        press("submitButton")
        val purpose = application.getString(R.string.required, application.getString(R.string.title_insurance_purpose))
        assertTrue(screen().toString(), waitUntil { purpose in screen() })
        assertFalse(page.isFinishing)

        // the last purpose, "other", asks for its note
        chooseSearch(page, "recyclerView", R.string.title_insurance_purpose, 3)
        assertTrue(waitUntil { fields.childCount == 3 })
        typeIn("recyclerView", R.string.title_insurance_purpose_other, "Dana pendidikan anak")
        row("recyclerView", R.string.title_duplicate_address).findViewById<RecyclerView>(R.id.field_selection_list)!!.getChildAt(1).performClick()
        idle()

        press("submitButton")
        assertTrue(screen().toString() + page.fieldStates, waitUntil { page.isFinishing })
        assertTrue(waitUntil { server.esubs.spaj(applyNumber)?.get("insurance_purpose")?.asString == "other" })
        assertEquals("Dana pendidikan anak", server.esubs.spaj(applyNumber)?.get("insurance_purpose_note")?.asString)
        assertEquals("2", saved("correspondence_address_indicator"))
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 6) })
    }
}
