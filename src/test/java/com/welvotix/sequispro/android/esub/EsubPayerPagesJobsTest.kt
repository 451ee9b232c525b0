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
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubPayerAddressActivity
import com.welvotix.sequispro.android.EsubPayerBankActivity
import com.welvotix.sequispro.android.EsubPayerPaymentActivity
import com.welvotix.sequispro.android.EsubPayerSelfDataActivity
import com.welvotix.sequispro.android.EsubPayerWorkActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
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
 * The payer's pages of a draft SPAJ whose payer is the policy holder's spouse, each opened from the payer's page list
 * after a login from the app's start: filled in, checked with the app's messages, saved to the server, and the page's
 * row complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class EsubPayerPagesJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.bankCodes += listOf("014" to "Bank Central Asia", "008" to "Bank Mandiri")
        pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
        putMasterData("income_source_code", listOf(Triple("sou_salary", "Gaji", "Salary"), Triple("sou_other", "Lainnya", "Other")))
        putMasterData("industry_id_code", listOf(Triple("ind_bank", "Perbankan", "Banking"), Triple("ind_others", "Lainnya", "Others")))
        putMasterData("job_category_id_code", listOf(Triple("occ_employee", "Karyawan", "Employee"), Triple("occ_others", "Lainnya", "Others")))
        putMasterData("payment_pay_next_code", listOf(Triple("paynext_cash", "Tunai", "Cash"), Triple("paynext_debit", "Debit rekening", "Account debit")))
        putMasterData("payment_bank_code_code", listOf(Triple("bank_bca", "BCA", "BCA"), Triple("bank_others", "Lainnya", "Others")))
        putMasterData("religion_code", listOf(Triple("islam", "Islam", "Islam"), Triple("kristen", "Kristen", "Christian")))
        putMasterData("marriage_status_code", listOf(Triple("mar_single", "Lajang", "Single"), Triple("mar_married", "Menikah", "Married")))
        putMasterData("income_code", listOf(Triple("inc_1", "< 5 juta", "< 5 million"), Triple("inc_2", "5 - 10 juta", "5 - 10 million")))
    }
    private val applyNumber = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso", "certi_type_code" to "cer_ktp"),
            "payer" to mapOf("name" to "Sari Dewi", "relation_to_ph_code" to "rel_wife", "certi_type_code" to "cer_ktp")))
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

    /** The payer's page list, opened from the SPAJ's index. */
    private fun AppDriver.openPayerPages(): RecyclerView {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(2).performClick()
        follow()
        val list = view("esubPayerIndexRecycler") as RecyclerView
        assertTrue(waitUntil { list.childCount == 6 })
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
        // a sheet opened before that pick reached the page's view model lists nothing: closed and opened again;
        // a pick made while the row is rebuilt is lost from it: picked again, as a user would
        assertTrue(option, waitUntil { row(listId, title).isEnabled })
        val picked = (1..3).any {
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
        }
        assertTrue("$option not picked; the sheet shows ${dialog?.view?.let { nodes(it) }?.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }}, " +
            "the page holds ${(page as? EsubPayerAddressActivity)?.fieldViewParams}", picked)
        dialog!!.dismiss()
        idle()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> {
        val root = generateSequence(listOf(view)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().firstOrNull()
            // the sheet's list lays out its rows when measured, which a device does as it draws each frame
            ?.apply { measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode ?: return emptyList()
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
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

    /** Hands the closed [page]'s result to the page list, as the system does, and makes the list the current screen again. */
    private fun AppDriver.handBack(pages: RecyclerView, page: android.app.Activity) {
        val list = pages.context as android.app.Activity
        shadowOf(list).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        current = list
        idle()
    }

    /** Whether the payer's page list's row [position] shows its page complete. */
    private fun complete(pages: RecyclerView, position: Int) = (pages.getChildAt(position).tag as EsubIndexViewParam).numberBackgroundDrawableId == R.drawable.bg_round_red

    @Test
    fun thePayersPersonalDataIsFilledAndSaved() = with(driver) {
        val pages = openPayerPages()
        assertFalse(complete(pages, 0))
        pages.getChildAt(0).performClick()
        val page = follow() as EsubPayerSelfDataActivity
        val fields = view("rv") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 16 })

        // no gender yet: the page stays with the app's message on it (its verifier is labelled "religion")
        press("btnNext")
        val gender = application.getString(R.string.required, application.getString(R.string.label_esub_field_religion))
        assertTrue(screen().toString(), waitUntil { gender in screen() })
        assertFalse(page.isFinishing)

        listOf(R.string.gender, R.string.marriage_status).forEach { title ->
            val options = row("rv", title).findViewById<RecyclerView>(R.id.field_selection_list)!!
            assertTrue(waitUntil { options.childCount > 0 })
            options.getChildAt(0).performClick()
            idle()
        }
        chooseSearch(page, "rv", R.string.your_religion, 0)
        // birth date: the picker opens at the latest day it allows, 18 years ago
        row("rv", R.string.date_of_birth).performClick()
        var picker: MaterialDatePicker<*>? = null
        assertTrue(waitUntil { picker = page.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull(); picker?.view != null })
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        typeIn("rv", R.string.birth_place, "Bandung")
        typeIn("rv", R.string.mother_maiden_name, "Siti Aminah")
        typeIn("rv", R.string.identity_number, "3273123456789012")
        typeIn("rv", R.string.home_phone_number, "0227654321")
        typeIn("rv", R.string.email, "sari@contoh.id")
        row("rv", R.string.phone_number).findViewById<EditText>(R.id.etInput)!!.apply { requestFocus(); setText("81298765") }
        assertTrue(waitUntil { page.fieldParams.toString().contains("phoneNumber=81298765,") })
        // WhatsApp is the mobile number: its row goes
        row("rv", R.string.whatsapp_same_as_my_mobile).performClick()
        assertTrue(waitUntil { fields.childCount == 15 })

        press("btnNext")
        assertTrue(screen().toString() + page.fieldParams, waitUntil { page.isFinishing })
        val saved = { key: String -> server.esubs.person(applyNumber, "payer")?.get(key)?.takeIf { !it.isJsonNull }?.asString }
        assertTrue(waitUntil { saved("place_of_birth") == "Bandung" })
        assertEquals(listOf("male", "islam", "mar_single", "Siti Aminah", "3273123456789012", "81298765", "sari@contoh.id", "rel_wife"),
            listOf("gender_code", "religion_code", "marriage_status_code", "mother_maiden_name", "certi_code", "mobile_wa_local_number", "email", "relation_to_ph_code").map(saved))
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 0) })
    }

    @Test
    fun thePayersBankIsChosenAndSaved() = with(driver) {
        val pages = openPayerPages()
        assertFalse(complete(pages, 4))
        pages.getChildAt(4).performClick()
        val page = follow() as EsubPayerBankActivity
        val fields = view("rcy") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 5 })

        press("tvHint")
        val bank = application.getString(R.string.required, application.getString(R.string.text_hint_account_type))
        assertTrue(screen().toString(), waitUntil { bank in screen() })
        assertFalse(page.isFinishing)

        row("rcy", R.string.esub_general_currency).findViewById<RecyclerView>(R.id.field_selection_list)!!.getChildAt(0).performClick()
        idle()
        chooseSearch(page, "rcy", R.string.esub_bank_name, 1)
        typeIn("rcy", R.string.esub_account_number, "1234567890")
        typeIn("rcy", R.string.esub_branch, "Dago")
        row("rcy", R.string.esub_general_city).performClick()
        var sheet: ChooseLocationDialog? = null
        assertTrue(waitUntil { sheet = page.supportFragmentManager.fragments.filterIsInstance<ChooseLocationDialog>().firstOrNull(); sheet?.binding != null })
        sheet!!.binding!!.etSearch.setText("bandung")
        val areas = sheet!!.binding!!.rvLocation
        assertTrue(waitUntil { (0 until areas.childCount).any { areas.getChildAt(it).findViewById<View>(R.id.textview_address) != null } })
        (0 until areas.childCount).map { areas.getChildAt(it) }.first { it.findViewById<View>(R.id.textview_address) != null }.performClick()
        idle()

        press("tvHint")
        assertTrue(screen().toString() + page.fields, waitUntil { page.isFinishing })
        val held = { key: String -> server.esubs.spaj(applyNumber)?.getAsJsonObject("payer_bank")?.getAsJsonObject("data")?.getAsJsonObject("attributes")?.get(key)?.asString }
        assertTrue(waitUntil { held("bank_code") == "008" })
        assertEquals(listOf("IDR", "Bank Mandiri", "1234567890", "Dago", "Kota Bandung"),
            listOf("currency", "bank_name", "account_number", "bank_branch", "bank_city").map(held))
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 4) })
    }

    @Test
    fun thePayersAddressIsPickedAreaByAreaAndSaved() = with(driver) {
        val pages = openPayerPages()
        assertFalse(complete(pages, 1))
        pages.getChildAt(1).performClick()
        val page = follow() as EsubPayerAddressActivity
        val fields = view("rvAddress") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 8 })

        press("btnAdd")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, application.getString(0x7f1401e4)) in screen() })
        assertFalse(page.isFinishing)

        typeIn("rvAddress", 0x7f14034c, "Jl. Tebet Raya 12")
        choose(page, "rvAddress", 0x7f1401e4, "Indonesia")
        choose(page, "rvAddress", 0x7f14060d, "DKI Jakarta")
        choose(page, "rvAddress", 0x7f14019f, "Kota Jakarta Selatan")
        choose(page, "rvAddress", 0x7f1403a0, "Tebet")
        choose(page, "rvAddress", 0x7f1403a1, "Manggarai")
        typeIn("rvAddress", 0x7f1405eb, "12870")

        press("btnAdd")
        assertTrue(screen().toString() + page.fieldViewParams, waitUntil { page.isFinishing })
        val saved = { server.esubs.person(applyNumber, "payer")?.getAsJsonObject("spaj_customer_addresses")?.getAsJsonArray("data")
            ?.map { it.asJsonObject.getAsJsonObject("attributes") }?.firstOrNull { it.get("address1")?.asString == "Jl. Tebet Raya 12" } }
        assertTrue(waitUntil { saved() != null })
        assertEquals(listOf("Jl. Tebet Raya 12", "Indonesia", "DKI Jakarta", "Kota Jakarta Selatan", "Tebet", "Manggarai", "12870"),
            listOf("address1", "address6", "address5", "city", "address4", "address3", "postal_code").map { saved()!!.get(it)?.asString })
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 1) })
    }

    @Test
    fun thePayersJobIsFilledAndSaved() = with(driver) {
        val pages = openPayerPages()
        assertFalse(complete(pages, 2))
        pages.getChildAt(2).performClick()
        val page = follow() as EsubPayerWorkActivity
        val fields = view("rvInput") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 15 })

        press("btnSave")
        val companyName = application.getString(R.string.required, application.getString(0x7f1401c1))
        assertTrue(screen().toString(), waitUntil { companyName in screen() })
        assertFalse(page.isFinishing)

        typeIn("rvInput", 0x7f1401c1, "PT Bank Maju")
        typeIn("rvInput", 0x7f1401bf, "Jl. Sudirman 1")
        // outside Indonesia the address needs no province or lower areas
        choose(page, "rvInput", 0x7f1401e4, "Malaysia")
        chooseSearch(page, "rvInput", 0x7f140709, 0)
        chooseSearch(page, "rvInput", 0x7f140170, 0)
        chooseSearch(page, "rvInput", 0x7f140172, 0)
        chooseSearch(page, "rvInput", 0x7f1400b7, 1)

        press("btnSave")
        assertTrue(screen().toString() + page.fields, waitUntil { page.isFinishing })
        val saved = { key: String -> server.esubs.person(applyNumber, "payer")?.get(key)?.takeIf { !it.isJsonNull }?.asString }
        assertTrue(waitUntil { saved("company_name") == "PT Bank Maju" })
        assertEquals(listOf("sou_salary", "ind_bank", "occ_employee", "inc_2"),
            listOf("income_source_code", "industry_id_code", "job_category_id_code", "income_code").map(saved))
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 2) })
    }

    @Test
    fun thePayersAccountDebitIsConfirmedAndSaved() = with(driver) {
        val pages = openPayerPages()
        pages.getChildAt(5).performClick()
        val page = follow() as EsubPayerPaymentActivity
        val fields = view("rvEsub") as RecyclerView
        // only the way to pay next shows until it is chosen
        assertTrue(screen().toString(), waitUntil { fields.childCount == 1 })

        press("buttonSave")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, application.getString(0x7f1405f2)) in screen() })
        assertFalse(page.isFinishing)

        row("rvEsub", R.string.esub_payer_form_payment_pay_next).findViewById<RecyclerView>(R.id.field_selection_list)!!.getChildAt(1).performClick()
        idle()
        assertTrue(screen().toString(), waitUntil { fields.childCount == 5 })
        typeIn("rvEsub", R.string.esub_payer_form_account_name, "Sari Dewi")
        chooseSearch(page, "rvEsub", R.string.esub_payer_form_payment_bank, 0)
        typeIn("rvEsub", R.string.esub_payer_form_account_no, "1234567890")
        row("rvEsub", R.string.esub_payer_form_currency).findViewById<RecyclerView>(R.id.field_selection_list)!!.getChildAt(0).performClick()
        idle()

        // a debit asks to be confirmed before it is saved
        press("buttonSave")
        var confirm: ConfirmDialog? = null
        assertTrue(screen().toString() + page.listFieldViewParam, waitUntil { confirm = page.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().firstOrNull(); confirm?.binding != null })
        confirm!!.binding!!.confirm.performClick()
        assertTrue(waitUntil { page.isFinishing })
        val held = { key: String -> server.esubs.spaj(applyNumber)?.get(key)?.takeIf { !it.isJsonNull }?.asString }
        assertTrue(waitUntil { held("payment_pay_next_code") == "paynext_debit" })
        assertEquals(listOf("Sari Dewi", "bank_bca", "1234567890", "30"),
            listOf("payment_account_name", "payment_bank_code_code", "payment_bank_account", "payment_money_id").map(held))
        handBack(pages, page)
        assertTrue(waitUntil { complete(pages, 5) })
    }

    @Test
    fun anOtherIndustryAsksForItsName() = with(driver) {
        val pages = openPayerPages()
        pages.getChildAt(2).performClick()
        val page = follow() as EsubPayerWorkActivity
        val fields = view("rvInput") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 15 })

        // "others" opens the industry's name row, which the save then asks for
        chooseSearch(page, "rvInput", 0x7f140170, 1)
        assertTrue(screen().toString(), waitUntil { fields.childCount == 16 })
        press("btnSave")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, application.getString(0x7f140571)) in screen() })
        assertFalse(page.isFinishing)
    }

    @Test
    fun aCashPaymentIsSavedWithoutAccountOrConfirmation() = with(driver) {
        val pages = openPayerPages()
        pages.getChildAt(5).performClick()
        val page = follow() as EsubPayerPaymentActivity
        val fields = view("rvEsub") as RecyclerView
        assertTrue(screen().toString(), waitUntil { fields.childCount == 1 })

        row("rvEsub", R.string.esub_payer_form_payment_pay_next).findViewById<RecyclerView>(R.id.field_selection_list)!!.getChildAt(0).performClick()
        idle()
        assertEquals(1, fields.childCount)
        press("buttonSave")
        assertTrue(screen().toString() + page.listFieldViewParam, waitUntil { page.isFinishing })
        assertTrue(page.supportFragmentManager.fragments.none { it is ConfirmDialog })
        assertTrue(waitUntil { server.esubs.spaj(applyNumber)?.get("payment_pay_next_code")?.asString == "paynext_cash" })
        assertEquals("", server.esubs.spaj(applyNumber)?.get("payment_account_name")?.asString)
    }
}
