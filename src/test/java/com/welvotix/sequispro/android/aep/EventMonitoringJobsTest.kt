package com.welvotix.sequispro.android.aep

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.welvotix.sequispro.android.AEPActivity
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.aep.widget.GenericNumberPicker
import com.welvotix.sequispro.server.StandInServer
import java.time.Instant
import java.time.temporal.ChronoUnit.MINUTES
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The event monitoring as the monitor tab's "Event" entry opens it after a login from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EventMonitoringJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("group_id" to "2", "name" to "Andi Wijaya"))
        events.addBranch("JKT01", "Jakarta Pusat")
        events.addBranch("BDG01", "Bandung")
        events.addTeam("JKT01", "12345678", listOf("87654321", "11223344"))
        val rapat = events.addEventType("Rapat")
        val now = Instant.now()
        fun add(title: String, start: Long, end: Long, branch: String = "JKT01") = events.addEvent("12345678", mapOf("title" to title, "aep_type_id" to rapat,
            "branch_codes" to branch, "start_at" to now.plus(start, MINUTES).toString(), "end_at" to now.plus(end, MINUTES).toString(),
            "agent_participates" to "87654321,11223344", "conduct" to "offline", "location" to "Aula", "description" to ""))
        // this month: one event attended, one finished with no one attending, one going on
        events.addAttendance(add("Rapat Pagi", -30, -20), "87654321", "offline")
        add("Rapat Siang", -15, -10)
        add("Kumpul Tim", -5, 60)
        // Bandung: one event going on this month
        add("Rapat Bandung", -5, 60, "BDG01")
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Presses the navigation bar's tab [label]: its last node (the tab's page may show the same word as its title). */
    private fun openTab(label: Int) {
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        val node = generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == driver.application.getString(label) } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    /** The texts of the views with id [id] under [view]. */
    private fun texts(view: View, id: Int): List<String> =
        (if (view.id == id && view is TextView) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) } else emptyList())

    /** Logs in from the launcher and opens the monitor tab's "Event" entry. */
    private fun openMonitoring(): AEPActivity = with(driver) {
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        openTab(R.string.nav_monitoring)
        assertTrue(waitUntil { application.getString(R.string.monitor_menu_event) in screen() })
        pressText(application.getString(R.string.monitor_menu_event))
        follow() as AEPActivity
    }

    @Test
    fun theMonitorTabsEventEntryShowsTheFirstBranchsEventsChartAndItsDetailListsTheBranchsEvents() = with(driver) {
        val monitoring = openMonitoring()
        // the server's first branch, then its events chart: the period's events less the one no one attended
        assertTrue(waitUntil { monitoring.findViewById<TextView>(R.id.tvBranch)?.text?.toString() == "Jakarta Pusat" })
        assertTrue(waitUntil { "GET aep/monitoring/events" in server.requests && "GET aep/monitoring/productivity" in server.requests })
        val charts = monitoring.requireViewById<View>(R.id.rvMonitoringChart)
        assertTrue(waitUntil { texts(charts, R.id.lit_7f0a068f).firstOrNull() == "2" } || error(texts(charts, R.id.lit_7f0a068f)))

        // its detail: the branch's events going on, each row's start and end shown in the device's zone
        press("detailButton")
        assertTrue(waitUntil { "Kumpul Tim" in screen() } || error(screen()))
        val held = server.events.list().single { it.get("title").asString == "Kumpul Tim" }
        val format = java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy HH:mm").withZone(java.time.ZoneId.systemDefault())
        val shown = "${format.format(Instant.parse(held.get("start_at").asString))} - ${format.format(Instant.parse(held.get("end_at").asString))}"
        assertTrue(waitUntil { shown in texts(monitoring.window.decorView, R.id.tvDate) } || error(texts(monitoring.window.decorView, R.id.tvDate)))
    }

    @Test
    fun theProductivityChartShowsTheFyapAndAvcsOfThePoliciesTheMonthsAttendingAgentsMade() = with(driver) {
        // 87654321 attended this month's Rapat Pagi: its two policies of this month count; its older one and those of an agent who attended none do not
        val now = Instant.now()
        fun policy(agent: String, premium: Double, made: Instant) = server.policies.addInvoice(agent,
            mapOf("created_at" to made.toString(), "premium" to mapOf("premium_currency" to "IDR", "premium_amount" to premium)))
        policy("87654321", 1_000_000.0, now)
        policy("87654321", 2_000_000.0, now)
        policy("87654321", 9_000_000.0, now.minus(400, java.time.temporal.ChronoUnit.DAYS))
        policy("11223344", 7_000_000.0, now)
        val monitoring = openMonitoring()
        val charts = monitoring.requireViewById<View>(R.id.rvMonitoringChart)
        fun views(view: View, id: Int): List<View> = (if (view.id == id) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), id) } else emptyList())
        /** The figure of the productivity page whose label is [label]. */
        fun figure(label: String) = views(charts, R.id.lit_7f0a0690).firstOrNull { (it as TextView).text == label }
            ?.let { (it.parent as View).requireViewById<TextView>(R.id.lit_7f0a068f).text.toString() }
        val number = java.text.NumberFormat.getInstance()
        assertTrue(waitUntil { figure("Total FYAP:") == number.format(3_000_000) } || error(figure("Total FYAP:").toString()))
        views(charts, R.id.lit_7f0a056d).first().performClick()  // the productivity chart's right arrow
        // the period opens on this month and the six before it: AVCS is the average of the seven months' figures
        val avcs = number.apply { maximumFractionDigits = 2 }.format(1_500_000.0 / 7)
        assertTrue(waitUntil { figure("Rata - rata AVCS:") == avcs } || error(figure("Rata - rata AVCS:").toString()))
    }

    /** The month picker showing now. */
    private fun AEPActivity.picker(): GenericNumberPicker? {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        return supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<GenericNumberPicker>()
            .lastOrNull { it.isAdded && !it.isRemoving && it.dialog?.isShowing == true }
    }

    @Test
    fun aPeriodChosenInTheMonthPickersRedrawsTheChartsForThatPeriod() = with(driver) {
        val monitoring = openMonitoring()
        val charts = monitoring.requireViewById<View>(R.id.rvMonitoringChart)
        assertTrue(waitUntil { texts(charts, R.id.lit_7f0a068f).firstOrNull() == "2" })

        // the start picker runs from this month last year: the last of its months is last month; the end picker then starts there
        press("btnUpdateDateRange")
        assertTrue(waitUntil { monitoring.picker() != null })
        val start = monitoring.picker()!!
        start.binding.numberPicker.value = 11
        start.binding.btnClear.performClick()
        assertTrue(waitUntil { monitoring.picker().let { it != null && it !== start } })
        monitoring.picker()!!.binding.apply { numberPicker.value = 0 }.btnClear.performClick()

        // last month alone: its label, and none of the branch's events (all of this month)
        val lastMonth = DateTime.now().minusMonths(1).toString("MMM YYYY")
        assertTrue(waitUntil { monitoring.requireViewById<TextView>(R.id.tvPeriod).text.toString() == lastMonth })
        assertTrue(waitUntil { texts(charts, R.id.lit_7f0a068f).firstOrNull() == "0" } || error(texts(charts, R.id.lit_7f0a068f)))
    }

    @Test
    fun aBranchPickedInTheBranchSheetRedrawsTheChartsForThatBranch() = with(driver) {
        val monitoring = openMonitoring()
        val charts = monitoring.requireViewById<View>(R.id.rvMonitoringChart)
        assertTrue(waitUntil { texts(charts, R.id.lit_7f0a068f).firstOrNull() == "2" })

        // the branch's name opens the sheet of the server's branches; Bandung is picked
        press("tvBranch")
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        fun sheet() = monitoring.supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<GenericAEPListFragment>()
            .lastOrNull { it.dialog?.isShowing == true }
        assertTrue(waitUntil { sheet()?.view?.let { texts(it, R.id.lit_7f0a066e) } == listOf("Jakarta Pusat", "Bandung") }
            || error(sheet()?.view?.let { texts(it, R.id.lit_7f0a066e) }.toString()))
        fun rows(view: View): List<View> = if (view is androidx.recyclerview.widget.RecyclerView) (0 until view.childCount).map { view.getChildAt(it) }
            else if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else emptyList()
        rows(sheet()!!.requireView()).first { texts(it, R.id.lit_7f0a066e) == listOf("Bandung") }.performClick()

        // its name, and its one event going on
        assertTrue(waitUntil { monitoring.requireViewById<TextView>(R.id.tvBranch).text.toString() == "Bandung" })
        assertTrue(waitUntil { texts(charts, R.id.lit_7f0a068f).firstOrNull() == "1" } || error(texts(charts, R.id.lit_7f0a068f)))
    }

    @Test
    fun aChartReloadedWithMorePagesTurnsToItsLastPage() = with(driver) {
        val monitoring = openMonitoring()
        val charts = monitoring.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvMonitoringChart)
        assertTrue(waitUntil { texts(charts, R.id.lit_7f0a068f).firstOrNull() == "2" })
        // a second event type: the reloaded events chart has three pages (all types, Rapat, Pelatihan) where it had two;
        // with no change animation the reload draws it in the same row holder
        server.events.addEventType("Pelatihan")
        charts.itemAnimator = null
        press("btnUpdateChart")
        assertTrue(waitUntil { charts.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)?.adapter?.itemCount == 3 })
        charts.requireViewById<View>(R.id.nextArrow).performClick()
        assertTrue(waitUntil { charts.requireViewById<TextView>(R.id.titleText).text.toString() == "Pelatihan" })
    }

    @Test
    fun theChartsInfoIconShowsItsTooltipWhichATapCloses() = with(driver) {
        val monitoring = openMonitoring()
        val charts = monitoring.requireViewById<View>(R.id.rvMonitoringChart)
        assertTrue(waitUntil { texts(charts, R.id.lit_7f0a068f).firstOrNull() == "2" })
        fun views(view: View, id: Int): List<View> = (if (view.id == id) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), id) } else emptyList())
        views(charts, R.id.lit_7f0a033d).first().performClick()

        val fragment = monitoring.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MonitoringFragment>().first()
        val tooltip = fragment.lazyHolder.value
        assertTrue(waitUntil { tooltip.isShowing })
        tooltip.getContentView().performClick()
        assertTrue(waitUntil { !tooltip.isShowing })
    }
}
