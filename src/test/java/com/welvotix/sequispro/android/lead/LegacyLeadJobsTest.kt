package com.welvotix.sequispro.android.lead

import android.content.Intent
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.LeadActivity
import com.welvotix.sequispro.android.LeadSummaryActivity
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailBundleData
import com.welvotix.sequispro.android.lead.ubahDetail.EditAlamatFragment
import com.welvotix.sequispro.android.lead.ubahDetail.EditDataDiriFragment
import com.welvotix.sequispro.android.lead.ubahDetail.EditRingkasanFragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.aep.widget.LabeledTextView
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older lead screens (LeadActivity with its navigation graph), which nothing in the app opens, so the tests start
 * them by intent after a login from the app's start, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class LegacyLeadJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Logs in from the launcher, as the app starts. */
    private fun AppDriver.login() {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
    }

    /** Logs in, then starts LeadActivity with [extra] set to lead [id]. */
    private fun openLead(extra: String, id: Long): LeadActivity = with(driver) {
        login()
        launch(LeadActivity::class.java.name, Intent(application, LeadActivity::class.java).putExtra(extra, id.toInt())) as LeadActivity
    }

    @Test
    fun aLeadsProfileShowsWhatTheServerHolds() {
        val id = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567",
            "nickname" to "Budi", "hobby" to "Memancing", "note" to "Telepon sore"))
        val activity = openLead("LeadActivity_lead_id", id)
        assertTrue(driver.screen().toString(), driver.waitUntil { driver.screen().containsAll(listOf("Budi", "Memancing", "Telepon sore")) })
        activity.requireViewById<ViewPager2>(R.id.profilDetailPager).currentItem = 1
        assertTrue(driver.screen().toString(), driver.waitUntil { "Budi Santoso" in driver.screen() && "81234567" in driver.screen() })
    }

    private fun fragments(activity: LeadActivity) =
        generateSequence(activity.supportFragmentManager.fragments) { fragments -> fragments.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }.flatten()

    private fun summaryTab(activity: LeadActivity): EditRingkasanFragment = fragments(activity).filterIsInstance<EditRingkasanFragment>().single()

    /**
     * Types [text] into a tab's own field until the screen's view model holds it. A tab opened just before echoes the
     * texts it was bound with to the view model, each after its half-second pause; a state that such an echo brings
     * before the typed text has reached the view model binds the older text back into the field, which is then typed
     * again, as a user would.
     */
    private fun typeUntilHeld(field: () -> EditText, text: String, held: () -> Boolean) = assertTrue(driver.waitUntil {
        runCatching { if (field().text.toString() != text) field().apply { requestFocus(); setText(text) } }
        held()
    })

    @Test
    fun anEditOfTheSummaryTabIsHeldByTheServerAndShownWhenTheProfileReopens() {
        val id = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "mobile_country_code" to "62",
            "mobile_local_number" to "81234567", "hobby" to "Memancing", "note" to "Telepon sore"))
        val activity = openLead("LeadActivity_lead_id", id)
        assertTrue(driver.screen().toString(), driver.waitUntil { "Memancing" in driver.screen() })
        driver.press("button")
        // the summary tab shows the lead as the server holds it
        val hobby = { (driver.view("hobby") as LabeledTextView).editText }
        assertTrue(driver.screen().toString(), driver.waitUntil { runCatching { hobby().text.toString() == "Memancing" }.getOrDefault(false) })
        // the tab sends a field's text to the screen's view model once typing has paused for half a second
        typeUntilHeld(hobby, "Berkebun") { summaryTab(activity).viewModel.state.value?.leadDetail?.hobby == "Berkebun" }
        driver.press("saveButton")
        assertTrue(driver.waitUntil { server.leads.lead(id)?.get("hobby")?.asString == "Berkebun" })
        assertEquals("Budi Santoso", server.leads.lead(id)!!.get("name").asString)
        driver.press("cancelButton")
        assertTrue(driver.screen().toString(), driver.waitUntil { driver.screen().containsAll(listOf("Berkebun", "Telepon sore")) })
    }

    @Test
    fun anEditOfThePersonalDataTabIsHeldByTheServerAndShownWhenTheProfileReopens() {
        val id = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "mobile_country_code" to "62",
            "mobile_local_number" to "81234567", "hobby" to "Memancing"))
        val activity = openLead("LeadActivity_lead_id", id)
        assertTrue(driver.screen().toString(), driver.waitUntil { "Memancing" in driver.screen() })
        driver.press("button")
        assertTrue(driver.waitUntil { runCatching { summaryTab(activity) }.isSuccess })
        val viewModel = summaryTab(activity).viewModel
        (driver.view("viewPager") as ViewPager2).setCurrentItem(1, false)
        val name = { fragments(activity).filterIsInstance<EditDataDiriFragment>().single { it.isResumed }.binding.inputName.editText }
        assertTrue(driver.waitUntil { runCatching { name().isShown && name().text.toString() == "Budi Santoso" }.getOrDefault(false) })
        typeUntilHeld(name, "Budi Setiawan") { viewModel.state.value?.leadDetail?.name == "Budi Setiawan" }
        driver.press("saveButton")
        assertTrue(driver.waitUntil { server.leads.lead(id)?.get("name")?.asString == "Budi Setiawan" })
        driver.press("cancelButton")
        assertTrue(driver.waitUntil { runCatching { activity.requireViewById<ViewPager2>(R.id.profilDetailPager) }.isSuccess })
        activity.requireViewById<ViewPager2>(R.id.profilDetailPager).currentItem = 1
        assertTrue(driver.screen().toString(), driver.waitUntil { "Budi Setiawan" in driver.screen() })
    }

    @Test
    fun anEditOfTheAddressTabIsHeldByTheServerAndShownWhenTheProfileReopens() {
        val id = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "mobile_country_code" to "62",
            "mobile_local_number" to "81234567", "hobby" to "Memancing", "agent_lead_addresses" to mapOf("data" to listOf(mapOf("type" to "agent_lead_address",
                "attributes" to mapOf("address_type" to "home", "address1" to "Jl. Mawar 1", "city" to "Jakarta", "postal_code" to "12345"))))))
        val activity = openLead("LeadActivity_lead_id", id)
        assertTrue(driver.screen().toString(), driver.waitUntil { "Memancing" in driver.screen() })
        driver.press("button")
        assertTrue(driver.waitUntil { runCatching { summaryTab(activity) }.isSuccess })
        val viewModel = summaryTab(activity).viewModel
        (driver.view("viewPager") as ViewPager2).setCurrentItem(2, false)
        val home = { fragments(activity).filterIsInstance<EditAlamatFragment>().single { it.isResumed }.binding!!.address1.editText }
        assertTrue(driver.waitUntil { runCatching { home().isShown && home().text.toString() == "Jl. Mawar 1" }.getOrDefault(false) })
        typeUntilHeld(home, "Jl. Melati 5") {
            viewModel.state.value?.leadDetail?.agentLeadAdrreses?.data?.any { it.attributes?.address1 == "Jl. Melati 5" } == true
        }
        driver.press("saveButton")
        assertTrue(driver.waitUntil { "Jl. Melati 5" in server.leads.lead(id)?.get("agent_lead_addresses").toString() })
        driver.press("cancelButton")
        assertTrue(driver.waitUntil { runCatching { activity.requireViewById<ViewPager2>(R.id.profilDetailPager) }.isSuccess })
        activity.requireViewById<ViewPager2>(R.id.profilDetailPager).currentItem = 2
        assertTrue(driver.screen().toString(), driver.waitUntil { "Jl. Melati 5" in driver.screen() })
    }

    @Test
    fun anEditOfTheJobTabIsHeldByTheServerAndShownWhenTheProfileReopens() {
        val id = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "mobile_country_code" to "62",
            "mobile_local_number" to "81234567", "hobby" to "Memancing", "company_name" to "PT Lama"))
        val activity = openLead("LeadActivity_lead_id", id)
        assertTrue(driver.screen().toString(), driver.waitUntil { "Memancing" in driver.screen() })
        driver.press("button")
        assertTrue(driver.waitUntil { runCatching { summaryTab(activity) }.isSuccess })
        val viewModel = summaryTab(activity).viewModel
        (driver.view("viewPager") as ViewPager2).setCurrentItem(3, false)
        val company = { (driver.view("companyName") as LabeledTextView).editText }
        assertTrue(driver.waitUntil { runCatching { company().isShown && company().text.toString() == "PT Lama" }.getOrDefault(false) })
        typeUntilHeld(company, "PT Maju Jaya") { viewModel.state.value?.leadDetail?.companyName == "PT Maju Jaya" }
        driver.press("saveButton")
        assertTrue(driver.waitUntil { server.leads.lead(id)?.get("company_name")?.asString == "PT Maju Jaya" })
        driver.press("cancelButton")
        assertTrue(driver.waitUntil { runCatching { activity.requireViewById<ViewPager2>(R.id.profilDetailPager) }.isSuccess })
        activity.requireViewById<ViewPager2>(R.id.profilDetailPager).currentItem = 3
        assertTrue(driver.screen().toString(), driver.waitUntil { "PT Maju Jaya" in driver.screen() })
    }

    @Test
    fun theOlderSummaryShowsTheLeadAndItsDeleteAfterTheConfirmationRemovesItOnTheServer() {
        val id = server.leads.addLead("12345678", mapOf("name" to "Sari Dewi", "phone_number" to "81234567",
            "hobby" to "Menari", "dependents" to "2", "gender_code" to "female", "birthday" to "1990-05-01"))
        driver.login()
        val summary = driver.launch(LeadSummaryActivity::class.java.name, Intent(driver.application, LeadSummaryActivity::class.java)
            .putExtra("parcel_data", LeadDetailBundleData(id))) as LeadSummaryActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { driver.screen().containsAll(listOf("Sari Dewi", "Menari", "2")) })
        assertTrue(driver.screen().any { it.startsWith(driver.application.getString(R.string.perempuan)) })
        driver.press("btnDeleteLead")
        summary.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
        assertTrue(driver.waitUntil { summary.isFinishing })
        assertNull(server.leads.lead(id))
    }

    @Test
    fun theOlderSummaryOfALeadTheServerDoesNotHoldShowsTheLoadError() {
        driver.login()
        driver.launch(LeadSummaryActivity::class.java.name, Intent(driver.application, LeadSummaryActivity::class.java)
            .putExtra("parcel_data", LeadDetailBundleData(404)))
        assertTrue(driver.waitUntil { driver.application.getString(R.string.lead_summary_load_error) in driver.screen() })
    }
}
