package com.welvotix.sequispro.android.salesActivity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.RemoteMessage
import com.welvotix.sequispro.android.ActDetailActivity
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.CreateSalesActivity
import com.welvotix.sequispro.android.LeadListActivity
import com.welvotix.sequispro.android.SalesActActivity
import com.welvotix.sequispro.android.SalesActListActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.service.SequisProFirebaseMessagingService
import com.welvotix.sequispro.server.StandInServer
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sales activities as the sales tab's menu opens them after a login from the app's start, against the stand-in
 * server's activities: the upcoming and finished lists, the detail (opened by a push) with its delete, and the review
 * a finished activity gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SalesActivityJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        salesActivities.addType("MEET", "Pertemuan", 3, mapOf("FTF" to "Tatap muka"))
        salesActivities.addType("CALL", "Telepon", 5, mapOf("WA" to "WhatsApp"))
    }
    private val budi = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567"))
    private val driver = AppDriver()

    private fun activity(title: String, type: String, sub: String, start: OffsetDateTime) =
        server.salesActivities.addActivity("12345678", mapOf("title" to title, "agent_leads_id" to budi.toString(),
            "type_code" to type, "sub_type_code" to sub, "start_at" to start.toString(), "end_at" to start.plusHours(1).toString(),
            "location" to "Jakarta", "description" to "Bahas produk"))

    private val now = OffsetDateTime.now(ZoneOffset.UTC)
    private val upcoming = activity("Presentasi produk", "MEET", "FTF", now.plusDays(1))
    private val finished = activity("Telepon lanjutan", "CALL", "WA", now.minusDays(1))

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun login() = with(driver) {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
    }

    /** Logs in and opens the sales tab's "Sales activity" menu item. */
    private fun openList(): SalesActActivity = with(driver) {
        login()
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        pressText(application.getString(R.string.nav_sales))
        assertTrue(waitUntil { application.getString(R.string.sales_menu_sales_activity) in screen() })
        pressText(application.getString(R.string.sales_menu_sales_activity))
        follow() as SalesActActivity
    }

    private fun nodes(root: View): Sequence<SemanticsNode> {
        val owner = generateSequence(listOf(root)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(owner)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    /** The sheet shown under [tag] once it is up. */
    private fun sheet(activity: FragmentActivity, tag: String): View {
        assertTrue(driver.waitUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null })
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** Presses the control showing [text] on a sheet's view. */
    private fun pressOn(root: View, text: String) {
        val node = nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    @Test
    fun theListShowsUpcomingAndFinishedActivitiesAndItsTarget() = with(driver) {
        // a second finished call, of an earlier week, so the weekly target below stays 1/5
        activity("Telepon pertama", "CALL", "WA", now.minusDays(8))
        openList()
        assertTrue(screen().toString(), waitUntil { "Presentasi produk" in screen() })
        assertTrue("Telepon lanjutan" !in screen())
        // the weekly target counts the finished call of this week against its target of 5
        assertTrue(screen().toString(), screen().any { it == "1/5" } || now.minusDays(1).dayOfWeek.value == 7)
        pressText(application.getString(2132017930))
        // the finished tab lists every finished activity, each row in the list below the filters
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Telepon lanjutan", "Telepon pertama")) && "Presentasi produk" !in screen() })
    }

    @Test
    fun theLeadFilterListsOnlyThePickedLeadsActivities() = with(driver) {
        val sari = server.leads.addLead("12345678", mapOf("name" to "Sari Dewi", "phone_number" to "87654321"))
        server.salesActivities.addActivity("12345678", mapOf("title" to "Kunjungan Sari", "agent_leads_id" to sari.toString(),
            "type_code" to "MEET", "sub_type_code" to "FTF", "start_at" to now.plusDays(2).toString(), "end_at" to now.plusDays(2).plusHours(1).toString()))
        val list = openList()
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Presentasi produk", "Kunjungan Sari")) })
        pressText(application.getString(2132018095) + ": " + application.getString(R.string.all))
        val leads = sheet(list, "filterLead")
        assertTrue(waitUntil { nodes(leads).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Sari Dewi" } == true } })
        pressOn(leads, "Budi Santoso")
        assertTrue(screen().toString(), waitUntil { "Presentasi produk" in screen() && "Kunjungan Sari" !in screen() })
        assertTrue(application.getString(2132018095) + ": Budi Santoso" in screen())
    }

    @Test
    fun theTypeFilterListsOnlyActivitiesOfThePickedType() = with(driver) {
        activity("Telepon besok", "CALL", "WA", now.plusDays(1))
        val list = openList()
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Presentasi produk", "Telepon besok")) })
        pressText(application.getString(2132017195) + ": Semua")
        pressOn(sheet(list, "filterType"), "Telepon")
        assertTrue(screen().toString(), waitUntil { "Telepon besok" in screen() && "Presentasi produk" !in screen() })
    }

    @Test
    fun theReloadOnTheFormsAnswerAlsoClearsTheTypeFilter() = with(driver) {
        activity("Telepon besok", "CALL", "WA", now.plusDays(1))
        val list = openList()
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Presentasi produk", "Telepon besok")) })
        pressText(application.getString(2132017195) + ": Semua")
        pressOn(sheet(list, "filterType"), "Telepon")
        assertTrue(screen().toString(), waitUntil { "Telepon besok" in screen() && "Presentasi produk" !in screen() })
        // the create form answers that it saved: the list reloads unfiltered and the type filter reads "all" again
        pressText(application.getString(2132018812))
        val createIntent = shadowOf(list).peekNextStartedActivityForResult()
        shadowOf(list).receiveResult(createIntent.intent, android.app.Activity.RESULT_OK, null)
        assertTrue(screen().toString(), waitUntil { application.getString(2132017195) + ": Semua" in screen() && "Presentasi produk" in screen() })
        // a lead picked next lists that lead's activities of every type
        pressText(application.getString(2132018095) + ": " + application.getString(R.string.all))
        val leads = sheet(list, "filterLead")
        assertTrue(waitUntil { nodes(leads).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Budi Santoso" } == true } })
        pressOn(leads, "Budi Santoso")
        assertTrue(screen().toString(), waitUntil { application.getString(2132018095) + ": Budi Santoso" in screen() &&
            screen().containsAll(listOf("Presentasi produk", "Telepon besok")) })
    }

    @Test
    fun aPushOpensTheDetailWhoseDeleteRemovesTheActivity() = with(driver) {
        login()
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Aktivitas")
            putString("action", "open")
            putString("notification_id", "1")
            putString("object", """{"type":"activity_detail","key":"$upcoming"}""")
        })
        Robolectric.buildService(SequisProFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val posted = shadowOf(application.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single { it.channelId == "sequispro" }
        val tap = shadowOf(posted.contentIntent).savedIntent
        val detail = launch(tap.component!!.className, tap) as ActDetailActivity
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Presentasi produk", "Budi Santoso", "Jakarta")) })

        pressText(application.getString(R.string.hapus))
        pressOn(sheet(detail, "konfirmasi"), application.getString(R.string.hapus))
        assertTrue(waitUntil { detail.isFinishing })
        assertNull(server.salesActivities.activity(upcoming))
    }

    @Test
    fun aFinishedActivityGetsTheLeadersReview() = with(driver) {
        val list = openList()
        pressText(application.getString(2132017930))
        assertTrue(screen().toString(), waitUntil { "Telepon lanjutan" in screen() })
        pressText(application.getString(R.string.ff_common_review).replaceFirstChar { it.uppercase() })
        val review = sheet(list, "finish")
        // a submit with no choice shows the app's own message and sends nothing
        pressOn(review, application.getString(R.string.submit))
        assertTrue(nodes(review).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Harus pilih salah satu" } == true })
        assertEquals("not_review", server.salesActivities.activity(finished)!!.get("rate_status").asString)
        pressOn(review, application.getString(R.string.review_satisfied))
        nodes(review).first { it.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Lead tertarik"))
        idle()
        pressOn(review, application.getString(R.string.submit))
        assertTrue(waitUntil { server.salesActivities.activity(finished)!!.get("rate_status").asString == "good" })
        assertEquals("Lead tertarik", server.salesActivities.activity(finished)!!.get("review_desc").asString)
    }

    /** Presses the clickable control that shows [text] on the current screen (a title with the same text is passed over). */
    private fun pressClickable(text: String) {
        val node = nodes(driver.current!!.window.decorView)
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .first { n -> generateSequence(n) { it.parent }.any { it.config.contains(SemanticsActions.OnClick) } }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    @Test
    fun seeAllListsEveryUpcomingActivity() = with(driver) {
        (2..5).forEach { activity("Kunjungan $it", "MEET", "FTF", now.plusDays(it.toLong())) }
        openList()
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.see_all_2) in screen() })
        pressText(application.getString(R.string.see_all_2))
        follow() as SalesActListActivity
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Presentasi produk", "Kunjungan 2", "Kunjungan 5")) })
        assertTrue("Telepon lanjutan" !in screen())
    }

    @Test
    fun aFailedDeleteInTheFullListGivesTheListBackOnceItsMessageGoes() = with(driver) {
        (2..5).forEach { activity("Kunjungan $it", "MEET", "FTF", now.plusDays(it.toLong())) }
        openList()
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.see_all_2) in screen() })
        pressText(application.getString(R.string.see_all_2))
        val all = follow() as SalesActListActivity
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Presentasi produk", "Kunjungan 2")) })
        pressText("Presentasi produk")
        pressOn(sheet(all, "option"), application.getString(R.string.hapus))
        // the activity was deleted on another device meanwhile, so this delete fails
        server.salesActivities.route("DELETE sales_activity/activities/$upcoming", com.google.gson.JsonObject(), emptyMap(), "12345678")
        pressOn(sheet(all, "konfirmasi"), application.getString(R.string.hapus))
        assertTrue(waitUntil { "Kunjungan 2" !in screen() })
        // the failure's message goes after 5 s, and the list comes back rather than loading rows
        assertTrue(waitUntil(15_000) { "Kunjungan 2" in screen() })
    }

    @Test
    fun theDetailsEditSavesTheChangedActivity() = with(driver) {
        openList()
        assertTrue(screen().toString(), waitUntil { "Presentasi produk" in screen() })
        pressText("Presentasi produk")
        follow() as ActDetailActivity
        assertTrue(screen().toString(), waitUntil { "Budi Santoso" in screen() })
        pressClickable(application.getString(R.string.title_edit_account))
        val edit = follow() as CreateSalesActivity
        assertEquals(upcoming.toString(), edit.intent.getStringExtra("createsalesActivity_id"))
        // the form loads the activity as the server holds it
        assertTrue(screen().toString(), waitUntil { "Presentasi produk" in screen() && "Budi Santoso" in screen() })
        nodes(edit.window.decorView).first { it.config.contains(SemanticsActions.SetText) && !it.config.contains(SemanticsProperties.Disabled) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Presentasi produk baru"))
        idle()
        pressClickable(application.getString(R.string.klaim_aktivitas))
        assertTrue(waitUntil { edit.isFinishing })
        assertEquals("Presentasi produk baru", server.salesActivities.activity(upcoming)!!.get("title").asString)
        assertEquals("FTF", server.salesActivities.activity(upcoming)!!.get("sub_type_code").asString)
    }

    @Test
    fun anActivityCreatedForAPickedLeadIsListedAsUpcoming() = with(driver) {
        val list = openList()
        assertTrue(waitUntil { "Presentasi produk" in screen() })
        pressText(application.getString(2132018812))
        val createIntent = shadowOf(list).peekNextStartedActivityForResult()
        val create = follow() as CreateSalesActivity
        assertTrue(waitUntil { application.getString(R.string.sales_hint_tipe_activity) in screen() })
        // without a lead, type and title the form shows the app's own messages and sends nothing
        pressClickable(application.getString(R.string.buat_aktvitas))
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.lead_must_selected) in screen() })

        // the lead is picked in the lead list, opened in its pick mode; its answer comes back to the form
        pressClickable(application.getString(R.string.sales_pilih_lead))
        val forResult = shadowOf(create).peekNextStartedActivityForResult()
        val pick = follow() as LeadListActivity
        assertTrue(waitUntil { "Budi Santoso" in screen() })
        val rows = view("recyclerView") as RecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_item_lead_name)?.text == "Budi Santoso" }.performClick()
        assertTrue(pick.isFinishing)
        current = create
        shadowOf(create).receiveResult(forResult.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertTrue(screen().toString(), waitUntil { "Budi Santoso" in screen() })

        pressClickable(application.getString(R.string.sales_hint_tipe_activity))
        pressOn(sheet(create, "type"), "Pertemuan")
        nodes(create.window.decorView).first { it.config.contains(SemanticsActions.SetText) && !it.config.contains(SemanticsProperties.Disabled) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Demo produk baru"))
        idle()
        pressClickable(application.getString(R.string.buat_aktvitas))
        assertTrue(waitUntil { create.isFinishing })
        val saved = (1L..10L).mapNotNull { server.salesActivities.activity(it) }.single { it.get("title").asString == "Demo produk baru" }
        assertEquals(budi.toString(), saved.get("agent_leads_id").asString)
        assertEquals("FTF", saved.get("sub_type_code").asString)
        // the list reloads on the form's answer and shows it among the upcoming activities
        current = list
        shadowOf(list).receiveResult(createIntent.intent, shadowOf(create).resultCode, null)
        assertTrue(screen().toString(), waitUntil { "Demo produk baru" in screen() })
    }
}
