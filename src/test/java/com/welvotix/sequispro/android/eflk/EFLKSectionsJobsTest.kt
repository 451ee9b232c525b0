package com.welvotix.sequispro.android.eflk

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EFLKBankActivity
import com.welvotix.sequispro.android.EFLKAddressActivity
import com.welvotix.sequispro.android.EFLKCreateAddressActivity
import com.welvotix.sequispro.android.SearchCityActivity
import com.welvotix.sequispro.android.SearchProvinceActivity
import com.welvotix.sequispro.android.EFLKContactActivity
import com.welvotix.sequispro.android.EFLKCreateBankActivity
import com.welvotix.sequispro.android.EFLKCreateContactActivity
import com.welvotix.sequispro.android.EFLKCreateWorkActivity
import com.welvotix.sequispro.android.EFLKWorkActivity
import com.welvotix.sequispro.android.EFLKCreateFamilyActivity
import com.welvotix.sequispro.android.EFLKFamilyActivity
import com.welvotix.sequispro.android.EFLKCreateIdentityActivity
import com.welvotix.sequispro.android.EFLKIdentityActivity
import com.welvotix.sequispro.android.EFLKGeneralInfoActivity
import com.welvotix.sequispro.android.EFLKAttachmentActivity
import com.welvotix.sequispro.android.EFLKOtherActivity
import com.welvotix.sequispro.android.FilePreviewActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhotoFileDialog
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormTextEditMultiline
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
 * The EFLK form's section screens as the index opens them after a login from the app's start: each fills its part
 * of the form, shows the app's own message on an empty field, hands the form back to the index, whose row then
 * shows the part's state, and the index's "save draft" saves it on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EFLKSectionsJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "group_id" to "9"))
        eflk.addMaster("contact_types", mapOf("id" to 10, "name_in" to "Nomor HP", "name_en" to "Mobile number", "is_flk" to 1, "publish" to 1))
        eflk.addMaster("banks", mapOf("id" to "014", "name" to "BCA", "publish" to 1))
    }
    private val driver = AppDriver()
    private val formId = server.eflk.addForm("12345678", mapOf("full_name" to "Rina Wati", "last_status_id" to 1,
        "position_status" to "draft", "last_status_date" to "2026-12-01T08:00:00Z", "rekruter_name" to "Budi Santoso",
        "npk_rekruter" to 12345678, "npk_leader" to 87654321, "branch_id" to 7, "gender" to "F", "date_of_birth" to "1995-03-04"))

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Taps the index's row titled [title] and starts the section screen it opens. */
    private fun openSection(title: String): Activity = with(driver) {
        val list = view("recyclerView") as RecyclerView
        assertTrue(waitUntil { eflkIndexRows().containsKey(title) })
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.titleView)?.text == title }.performClick()
        idle()
        follow()!!
    }

    /** Hands the result of [child] to [parent], as the system does when [child] finishes, and makes [parent] current. */
    private fun returnTo(parent: Activity, child: Activity) {
        assertTrue(driver.waitUntil { child.isFinishing })
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        driver.current = parent
        driver.idle()
    }

    /** The row of [list] whose title is [title]. */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first {
            (it.findViewById<TextView>(R.id.title) ?: it.findViewById<TextView>(R.id.text_view_title))?.text == title
        }

    /** Picks the only choice of the select row titled [title] in [list] of [screen]. */
    private fun pickOnly(screen: androidx.appcompat.app.AppCompatActivity, list: RecyclerView, title: String) {
        row(list, title).performClick()
        driver.idle()
        val choices = screen.supportFragmentManager.fragments.filterIsInstance<FormFullBottomSheetDialog>().single()
        assertTrue(driver.waitUntil { choices.binding!!.recycler.childCount == 1 })
        choices.binding!!.recycler.getChildAt(0).performClick()
        driver.idle()
    }

    /** Taps choice [position] of the inline select row headed [header] in [list]. */
    private fun choose(list: RecyclerView, header: String, position: Int) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.override_text_title)?.text == header }
        row.findViewById<RecyclerView>(R.id.recyclerview_list)!!.getChildAt(position).performClick()
        driver.idle()
    }

    /** Types [text] into the row titled [title] and waits until the row has taken it (no message left). */
    private fun fill(list: RecyclerView, title: String, text: String) {
        row(list, title).findViewById<EditText>(R.id.edit)!!.apply { requestFocus(); setText(text) }
        assertTrue(driver.waitUntil { row(list, title).findViewById<TextView>(R.id.error)!!.text.isEmpty() &&
            row(list, title).tag.let { (it as? FormTextEdit)?.content ?: (it as? FormTextEditMultiline)?.content } == text })
    }

    @Test
    fun theContactSectionAddsAContactThatTheIndexShowsAsComplete() = with(driver) {
        val index = openEflkForm("Rina Wati")
        val contact = application.getString(R.string.label_contact)
        assertTrue(waitUntil { eflkIndexRows()[contact] == false })
        val section = openSection(contact) as EFLKContactActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.eflk_section_contact_incomplete) in screen() })

        press("action")
        val create = follow() as EFLKCreateContactActivity
        val list = view("list") as RecyclerView
        assertTrue(waitUntil { list.childCount == 2 })
        // an empty number gets the app's required-field message and the form stays open
        press("actionCreate")
        val number = application.getString(R.string.contact_no)
        assertTrue(waitUntil { row(list, number).findViewById<TextView>(R.id.error)!!.text.toString() ==
            application.getString(R.string.required, number) })
        assertFalse(create.isFinishing)

        pickOnly(create, list, application.getString(R.string.please_choose))
        fill(list, number, "081234567890")
        press("actionCreate")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Nomor HP", "081234567890")) })

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[contact] == true })
        assertEquals("081234567890", server.eflk.forms("12345678").single().getAsJsonArray("contacts")[0].asJsonObject.get("info").asString)
    }

    @Test
    fun theGeneralInfoSectionTakesTheMaritalStatusThatCompletesIt() = with(driver) {
        server.eflk.apply {
            addMaster("channels", mapOf("id" to "AG", "name" to "Agency"))
            addMaster("maritals", mapOf("id" to "K", "name" to "Kawin", "publish" to 1))
            addMaster("religions", mapOf("id" to 1, "name" to "Islam", "publish" to 1))
            addMaster("educations", mapOf("id" to 5, "name" to "S1", "publish" to 1))
            addMaster("provinces", mapOf("id" to 31, "name" to "DKI Jakarta", "publish" to 1))
            addMaster("cities", mapOf("id" to 3171, "name" to "Jakarta Selatan", "province_id" to 31, "publish" to 1))
            addBranch(87654321, 7, "Jakarta")
            addForm("12345678", mapOf("full_name" to "Sari Dewi", "last_status_id" to 1, "position_status" to "draft",
                "last_status_date" to "2026-12-02T08:00:00Z", "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678,
                "npk_leader" to 87654321, "branch_id" to 7, "gender" to "F", "date_of_birth" to "1996-05-06", "channel" to "AG",
                "religion_id" to 1, "education_id" to "5", "nationality" to "WNI", "re_appointed" to "N",
                "pob_province_id" to 31, "pob_city_id" to 3171))
        }
        val index = openEflkForm("Sari Dewi")
        val general = application.getString(R.string.label_general_info)
        assertTrue(waitUntil { eflkIndexRows()[general] == false })
        val section = openSection(general) as EFLKGeneralInfoActivity
        val list = view("recyclerView") as RecyclerView
        val marital = application.getString(2132018285)
        assertTrue(waitUntil { runCatching { row(list, marital) }.isSuccess })
        assertTrue(screen().toString(), "Jakarta Selatan" in screen())
        pickOnly(section, list, marital)
        press("btnSave")
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[general] == true })
        assertEquals("K", server.eflk.forms("12345678").first { it.get("full_name").asString == "Sari Dewi" }.get("marital_id").asString)
    }

    @Test
    fun theIdentitySectionAddsTheCandidatesIdCardThatCompletesIt() = with(driver) {
        server.eflk.addMaster("identity_types", mapOf("id" to 10, "name_in" to "KTP", "name_en" to "ID card", "publish" to 1))
        val index = openEflkForm("Rina Wati")
        val identity = application.getString(R.string.label_identity)
        assertTrue(waitUntil { eflkIndexRows()[identity] == false })
        val section = openSection(identity) as EFLKIdentityActivity
        assertTrue(waitUntil { section.presenterLazy.value.loadIdentities().isNotEmpty() })
        press("btnAddIdentity")
        val create = follow() as EFLKCreateIdentityActivity
        val list = view("list") as RecyclerView
        assertTrue(waitUntil { list.childCount >= 3 })
        pickOnly(create, list, application.getString(R.string.eflk_identity_label_full_type))
        fill(list, application.getString(R.string.shared_number), "3171234567890001")
        // an empty name gets the app's required-field message and the form stays open
        press("actionCreate")
        val name = application.getString(R.string.shared_name)
        assertTrue(waitUntil { row(list, name).findViewById<TextView>(R.id.error)!!.text.toString() == application.getString(R.string.required, name) })
        assertFalse(create.isFinishing)
        fill(list, name, "Rina Wati")
        press("actionCreate")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("KTP", "3171234567890001")) })

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[identity] == true })
        assertEquals("3171234567890001", server.eflk.forms("12345678").single().getAsJsonArray("identities")[0].asJsonObject.get("number").asString)
    }

    @Test
    fun theFamilySectionAddsAMemberThatCompletesIt() = with(driver) {
        server.eflk.addMaster("family_relations", mapOf("id" to "SU", "name" to "Suami", "publish" to 1))
        val index = openEflkForm("Rina Wati")
        val family = application.getString(R.string.label_family_info)
        assertTrue(waitUntil { eflkIndexRows()[family] == false })
        val section = openSection(family) as EFLKFamilyActivity
        press("btnAdd")
        val create = follow() as EFLKCreateFamilyActivity
        val list = view("list") as RecyclerView
        assertTrue(waitUntil { list.childCount == 7 })
        pickOnly(create, list, application.getString(R.string.text_relation))
        fill(list, application.getString(R.string.text_name), "Andi Pratama")
        choose(list, application.getString(R.string.text_gender), 0)
        choose(list, application.getString(R.string.text_marital), 0)
        // not an agent: the agent code is not asked for
        choose(list, application.getString(R.string.text_occupation), 1)
        press("actionCreate")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Suami", "Andi Pratama")) })

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[family] == true })
        assertEquals("Andi Pratama", server.eflk.forms("12345678").single().getAsJsonArray("families")[0].asJsonObject.get("name").asString)
    }

    @Test
    fun theWorkSectionAddsAJobThatTheIndexSaves() = with(driver) {
        val index = openEflkForm("Rina Wati")
        val work = application.getString(R.string.label_work_history)
        val section = openSection(work) as EFLKWorkActivity
        press("addButton")
        val create = follow() as EFLKCreateWorkActivity
        val list = view("list") as RecyclerView
        assertTrue(waitUntil { list.childCount == 5 })
        fill(list, application.getString(2132017600), "Kepala Toko")
        fill(list, application.getString(2132017598), "Jl. Melati 5")
        fill(list, application.getString(2132018666), "PT Maju Jaya")
        press("actionCreate")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("PT Maju Jaya", "Kepala Toko")) })

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { server.eflk.forms("12345678").single().getAsJsonArray("works")?.size() == 1 })
        assertEquals("PT Maju Jaya", server.eflk.forms("12345678").single().getAsJsonArray("works")[0].asJsonObject.get("company_name").asString)
        // The job is still ongoing (preselected), so it is saved with no end date.
        assertEquals("", server.eflk.forms("12345678").single().getAsJsonArray("works")[0].asJsonObject.get("end_date")?.asString.orEmpty())
    }

    @Test
    fun theBankSectionAddsAnAccountThatTheIndexShowsAndSavesOnTheServer() = with(driver) {
        val index = openEflkForm("Rina Wati")
        val bank = application.getString(R.string.label_bank)
        assertTrue(waitUntil { eflkIndexRows()[bank] == false })
        val section = openSection(bank) as EFLKBankActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.eflk_empty_list_bank) in screen() })

        press("addButton")
        val create = follow() as EFLKCreateBankActivity
        val list = view("recycler") as RecyclerView
        assertTrue(waitUntil { list.childCount == 3 })
        pickOnly(create, list, application.getString(R.string.bank_name))
        fill(list, application.getString(R.string.branch), "Rina Wati")
        // an empty third field gets the app's required-field message and the form stays open
        press("btnSave")
        val order = application.getString(R.string.account_order)
        assertTrue(waitUntil { row(list, order).findViewById<TextView>(R.id.error)!!.text.toString() ==
            application.getString(R.string.required, order) })
        assertFalse(create.isFinishing)
        fill(list, order, "Tabungan")
        press("btnSave")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("BCA", "Tabungan", "Rina Wati")) })

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[bank] == true })
        press("savedraft")
        assertTrue(waitUntil { server.eflk.forms("12345678").single().getAsJsonArray("banks")?.size() == 1 })
        val held = server.eflk.forms("12345678").single().getAsJsonArray("banks")[0].asJsonObject
        assertEquals("014", held.get("bi_code").asString)
        assertEquals("Tabungan", held.get("account_no").asString)
    }

    /** Taps the search row titled [title] of [list], picks [name] on the search screen it opens and hands it back to [form]. */
    private fun search(form: Activity, list: RecyclerView, title: String, name: String) {
        row(list, title).performClick()
        driver.idle()
        val found = driver.follow()!!
        val results = ((found as? SearchProvinceActivity)?.binding ?: (found as SearchCityActivity).binding).resultsList
        val rows = { (0 until results.childCount).map { results.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.textview_address)?.text == name } }
        assertTrue(driver.waitUntil { rows().size == 1 })
        rows()[0].performClick()
        driver.idle()
        shadowOf(driver.application).clearNextStartedActivities()
        returnTo(form, found)
    }

    @Test
    fun theAddressSectionAddsAnAddressPickedThroughTheProvinceAndCitySearches() = with(driver) {
        server.eflk.apply {
            addMaster("address_types", mapOf("id" to 14, "name_in" to "Alamat KTP", "name_en" to "ID card address", "publish" to 1))
            addMaster("provinces", mapOf("id" to 31, "name" to "DKI Jakarta", "publish" to 1))
            addMaster("cities", mapOf("id" to 3171, "name" to "Jakarta Selatan", "province_id" to 31, "publish" to 1))
        }
        val index = openEflkForm("Rina Wati")
        val address = application.getString(R.string.label_address)
        assertTrue(waitUntil { eflkIndexRows()[address] == false })
        val section = openSection(address) as EFLKAddressActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.eflk_eligible_address) in screen() })

        press("addAddressButton")
        val create = follow() as EFLKCreateAddressActivity
        val list = view("recycler") as RecyclerView
        assertTrue(waitUntil { create.items.size == 6 })
        pickOnly(create, list, application.getString(R.string.proposer_address_information))
        fill(list, application.getString(R.string.address), "Jl. Melati 5")
        search(create, list, application.getString(R.string.province), "DKI Jakarta")
        search(create, list, application.getString(R.string.ce_dukcap_city), "Jakarta Selatan")
        fill(list, application.getString(R.string.postal_code), "12160")
        press("btnSave")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Alamat KTP", "Jl. Melati 5", "DKI Jakarta", "Jakarta Selatan", "12160")) })

        section.onBackPressed()
        returnTo(index, section)
        // the ID card's address alone leaves the row incomplete: the app wants the domicile's (type 10) too
        assertTrue(waitUntil { eflkIndexRows()[address] == false })
        press("savedraft")
        assertTrue(waitUntil { server.eflk.forms("12345678").single().getAsJsonArray("addresses")?.size() == 1 })
        val held = server.eflk.forms("12345678").single().getAsJsonArray("addresses")[0].asJsonObject
        assertEquals("3171", held.get("city").asString)
        assertEquals("12160", held.get("postal").asString)
    }

    @Test
    fun theAttachmentSectionUploadsAPickedFileThatCompletesIt() = with(driver) {
        server.eflk.addForm("12345678", mapOf("full_name" to "Sari Dewi", "last_status_id" to 1, "position_status" to "draft",
            "last_status_date" to "2026-12-02T08:00:00Z", "npk_leader" to 87654321, "branch_id" to 7,
            "files" to listOf(mapOf("id" to 901, "file_type" to "FOTO", "file_name" to "foto.jpg"))))
        val index = openEflkForm("Sari Dewi")
        val attachment = application.getString(R.string.label_attachment)
        assertTrue(waitUntil { eflkIndexRows()[attachment] == false })
        val section = openSection(attachment) as EFLKAttachmentActivity
        val list = view("attachmentRecyclerView") as RecyclerView
        val ktp = application.getString(R.string.core_ktp)
        val slot = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.frag_docs_upload_tv_attach_name)?.text == ktp } }
        assertTrue(waitUntil { slot() != null && "foto.jpg" in screen() })

        // the empty KTP slot asks where its file comes from, and the file choice opens the document picker
        slot()!!.performClick()
        idle()
        assertTrue(waitUntil { section.supportFragmentManager.fragments.any { it is ChoosePhotoFileDialog && it.isResumed } })
        section.supportFragmentManager.fragments.filterIsInstance<ChoosePhotoFileDialog>().single().requireView().findViewById<View>(R.id.fileButton)!!.performClick()
        idle()
        val picker = shadowOf(section).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val file = java.io.File(application.cacheDir, "ktp-sari.pdf").apply { writeText("%PDF-1.4\n1 0 obj << >> endobj\n%%EOF\n") }
        shadowOf(section).receiveResult(picker.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        idle()
        assertTrue(screen().toString(), waitUntil { "ktp-sari.pdf" in screen() })
        val held = server.eflk.forms("12345678").first { it.get("full_name").asString == "Sari Dewi" }.getAsJsonArray("files")
            .map { it.asJsonObject }.single { it.get("file_type").asString == "KTP" }
        assertEquals("ktp-sari.pdf", held.get("file_name").asString)
        assertEquals("application/pdf", held.get("mime").asString)

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[attachment] == true })
    }

    @Test
    fun anUploadedAttachmentsPreviewShowsItsImageFromTheServer() = with(driver) {
        // a 1x1 PNG the server holds as the form's photo
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        server.eflk.addForm("12345678", mapOf("full_name" to "Sari Dewi", "last_status_id" to 1, "position_status" to "draft",
            "last_status_date" to "2026-12-02T08:00:00Z", "npk_leader" to 87654321, "branch_id" to 7,
            "files" to listOf(mapOf("id" to 901, "file_type" to "FOTO", "file_name" to "foto-sari.png", "base64" to png))))
        openEflkForm("Sari Dewi")
        openSection(application.getString(R.string.label_attachment))
        val list = view("attachmentRecyclerView") as RecyclerView
        val photo = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.frag_docs_upload_tv_file_attach_pdf)?.text == "foto-sari.png" } }
        assertTrue(screen().toString(), waitUntil { photo() != null })
        photo()!!.performClick()
        idle()
        val preview = follow() as FilePreviewActivity
        val image = preview.findViewById<android.widget.ImageView>(R.id.imageView)!!
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(1, (image.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
    }

    /**
     * The other-data screen, which nothing in the app opens, started by intent with a form after a login: a "yes" to
     * legal matters shows their details, an emptied address shows the app's message, and its save hands back the
     * form with the answers taken.
     */
    @Test
    fun theOtherDataScreenHandsBackTheFormWithItsAnswers() = with(driver) {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        val screen = launch("com.welvotix.sequispro.android.EFLKOtherActivity", android.content.Intent()
            .setClassName(application, "com.welvotix.sequispro.android.EFLKOtherActivity")
            .putExtra("parcel_data", EFLKForm(formId = formId, other = EFLKForm.Other(formId = formId)))
            .putExtra("is_read_only", false).putExtra("eflk_owner_type", "MY_EFLK")) as EFLKOtherActivity
        val list = view("sectionList") as RecyclerView
        assertTrue(waitUntil { list.childCount > 5 })
        // a "yes" to legal matters shows their details, which are filled in
        val details = application.getString(R.string.otherKeteranganTitleKey)
        assertFalse(screen().contains(details))
        choose(list, application.getString(R.string.otherBerwajibTitleKey), 0)
        assertTrue(waitUntil { runCatching { row(list, details) }.isSuccess })
        row(list, application.getString(R.string.otherPidanaPerbankanTitleKey)).findViewById<RecyclerView>(R.id.recycler_view_input)!!.getChildAt(0).performClick()
        fill(list, application.getString(R.string.otherLainnyaTitleKey), "Sengketa tanah")
        fill(list, details, "Selesai 2020")
        fill(list, application.getString(R.string.yhubNameTitleKey), "Andi Pratama")
        fill(list, application.getString(R.string.otherHubunganTitleKey), "Rekan")
        val address = application.getString(R.string.yhubAddressTitleKey)
        fill(list, address, "x")
        row(list, address).findViewById<EditText>(R.id.edit)!!.setText("")
        assertTrue(waitUntil { row(list, address).findViewById<TextView>(R.id.error)!!.text.toString() ==
            application.getString(R.string.yhubAddressValidateEmptyContentKey) })
        fill(list, address, "Jl. Melati 5")
        fill(list, application.getString(R.string.yhubPostalTitleKey), "12160")
        press("submitBtn")
        assertTrue(waitUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val other = shadowOf(screen).resultIntent.getParcelableExtra<EFLKForm>("parcel_data")!!.other
        assertEquals(1, other.berwajib)
        assertEquals(1, other.kriminal)
        assertEquals("Sengketa tanah", other.lainnya)
        assertEquals("Selesai 2020", other.description)
        assertEquals("Andi Pratama", other.yhubName)
        assertEquals("Rekan", other.yhubRelation)
        assertEquals("Jl. Melati 5", other.yhubAddress)
        assertEquals("12160", other.yhubPostal)
    }
}
