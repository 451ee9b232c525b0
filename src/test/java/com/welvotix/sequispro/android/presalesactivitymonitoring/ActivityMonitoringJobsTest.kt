package com.welvotix.sequispro.android.presalesactivitymonitoring

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodDialog
import com.welvotix.sequispro.server.ActivityMonitoringData.TeamAgent
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.OffsetDateTime
import java.time.ZoneOffset

/** The presales activity monitoring from the monitor tab: the leader's branches this month, with figures from the agents' activities. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class ActivityMonitoringJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1")
        salesActivities.addType("create_lead", "Buat lead", 3, mapOf("NEW" to "Baru"))
        salesActivities.addType("create_si", "Buat SI", 2, mapOf("UL" to "Unit link"))
        activityMonitoring.addTeamAgent("12345678", TeamAgent(7, "Jawa Barat", "B1", "Bandung", "900001", "Ani"))
        activityMonitoring.addTeamAgent("12345678", TeamAgent(7, "Jawa Barat", "B2", "Bogor", "900002", "Budi"))
    }
    private val driver = AppDriver()
    private val now = OffsetDateTime.now(ZoneOffset.UTC).withDayOfMonth(1).plusHours(10)

    private fun activity(agent: String, type: String, start: OffsetDateTime) =
        server.salesActivities.addActivity(agent, mapOf("title" to "Kunjungan", "type_code" to type,
            "start_at" to start.toString(), "end_at" to start.plusHours(1).toString()))

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    /** Presses the navigation bar's tab [label]: its last node (the tab's page may show the same word as its title). */
    private fun openTab(label: Int) {
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        val node = generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text(label) } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    private fun login() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
    }

    private fun views(root: View) = generateSequence(listOf(root)) { views ->
        views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
    }.flatten()

    private fun nodes(root: View) = generateSequence(listOf(views(root).filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode)) { nodes ->
        nodes.flatMap(SemanticsNode::children).ifEmpty { null }
    }.flatten()

    private fun labels(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList()

    /** Presses the control that shows [label] in the Compose content under [root] (a sheet's window). */
    private fun pressIn(root: View, label: String) {
        val node = nodes(root).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    /** The window of the sheet [type] the screen shows, laid out as a device lays it out (its lists place their rows then). */
    private fun <T : DialogFragment> sheet(type: Class<T>): View {
        val manager = (driver.current as AppCompatActivity).supportFragmentManager
        assertTrue(driver.waitUntil { manager.fragments.filterIsInstance(type).firstOrNull()?.dialog?.isShowing == true })
        return manager.fragments.filterIsInstance(type).first().dialog!!.window!!.decorView.also(::laidOut)
    }

    private fun laidOut(sheet: View): View {
        views(sheet).forEach(View::forceLayout)
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 1920)
        return sheet
    }

    /** Opens the monitor tab's activity monitoring and presses its filter chip whose label [format] makes. */
    private fun openIndexAndPressChip(format: Int, ready: () -> Boolean) {
        login()
        openTab(R.string.nav_monitoring)
        assertTrue(driver.waitUntil { text(R.string.monitor_menu_activity) in driver.screen() })
        driver.pressText(text(R.string.monitor_menu_activity))
        assertEquals("PresalesActivityMonitoringIndexActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { ready() } || error("${driver.screen()}"))
        // the row shows the chips that fit: it is swiped on until the chip is in it
        val chip = text(format).substringBefore("%")
        assertTrue(driver.waitUntil { driver.screen().any { it.startsWith(chip) } || nodes(driver.current!!.window.decorView)
            .first { it.config.contains(SemanticsProperties.HorizontalScrollAxisRange) }.config[SemanticsActions.ScrollBy].action!!(300f, 0f) && false })
        driver.pressText(driver.screen().first { it.startsWith(chip) })
    }

    @Test
    fun theMonitorTabsActivityTotalsTheMonthsActivitiesOfTheLeadersBranches() {
        activity("900001", "create_lead", now)
        activity("900001", "create_lead", now.plusDays(1))
        activity("900001", "create_si", now.plusDays(2))
        activity("900002", "create_lead", now.plusDays(3))
        activity("900002", "create_lead", now.minusMonths(2))
        server.policies.addInvoice("900001", mapOf("policy_status" to "inforce", "created_at" to now.toString()))

        login()
        openTab(R.string.nav_monitoring)
        assertTrue(driver.waitUntil { text(R.string.monitor_menu_activity) in driver.screen() })
        driver.pressText(text(R.string.monitor_menu_activity))
        assertEquals("PresalesActivityMonitoringIndexActivity", driver.follow()!!.javaClass.simpleName)

        // one region with two branches: the region's branches, this month
        assertTrue(driver.waitUntil { "GET activity_monitoring/regions/7" in server.requests } || error("${server.requests}"))
        val policy = text(R.string.activity_monitoring_summary_policy)
        assertTrue(driver.waitUntil { policy in driver.screen() } || error("${driver.screen()}"))
        val pairs = driver.screen().zipWithNext()
        assertTrue("$pairs", policy to "1" in pairs)
        assertTrue("$pairs", text(R.string.activity_monitoring_summary_appointments) to "4" in pairs)
        assertTrue("$pairs", "Buat lead" to "3" in pairs)
        assertTrue("$pairs", "Buat SI" to "1" in pairs)
    }

    @Test
    fun anAgentsRowOpensTheAgentsActivitiesAndOneOfThemItsDetail() {
        val hour = OffsetDateTime.now(ZoneOffset.UTC)
        activity("900001", "create_lead", now.withHour(0))
        server.salesActivities.addActivity("900001", mapOf("title" to "Presentasi", "type_code" to "create_si",
            "start_at" to hour.plusMinutes(30).toString(), "end_at" to hour.plusMinutes(90).toString()))

        login()
        openTab(R.string.nav_monitoring)
        assertTrue(driver.waitUntil { text(R.string.monitor_menu_activity) in driver.screen() })
        driver.pressText(text(R.string.monitor_menu_activity))
        driver.follow()
        // the region's branches, then a branch's agents, then an agent's activities
        assertTrue(driver.waitUntil { "Bandung" in driver.screen() } || error("${driver.screen()}"))
        driver.pressText("Bandung")
        assertTrue(driver.waitUntil { "900001 - Ani" in driver.screen() } || error("${driver.screen()}"))
        driver.pressText(text(R.string.view_detail))
        assertEquals("PresalesActivityMonitoringAgentActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "GET activity_monitoring/agent/900001" in server.requests } || error("${server.requests}"))
        assertTrue(driver.waitUntil { "Upcoming" in driver.screen() } || error("${driver.screen()}"))
        driver.pressText("Upcoming")
        assertTrue(driver.waitUntil { "Presentasi" in driver.screen() } || error("${driver.screen()}"))
        assertTrue("${driver.screen()}", "Kunjungan" !in driver.screen())
        driver.pressText("Past")
        assertTrue(driver.waitUntil { "Kunjungan" in driver.screen() } || error("${driver.screen()}"))
        driver.pressText("Presentasi")
        assertEquals("ActDetailActivity", driver.follow()!!.javaClass.simpleName)
    }

    @Test
    fun thePeriodChipReloadsTheBranchesForThePeriodPicked() {
        val last = now.minusMonths(1)
        activity("900001", "create_lead", now)
        activity("900001", "create_lead", last)
        activity("900002", "create_lead", last.plusDays(1))

        // this month's one lead, then last month's period through its year and month
        openIndexAndPressChip(R.string.monitoring_screen_period_filter_format) { "Buat lead" to "1" in driver.screen().zipWithNext() }
        val sheet = sheet(PresalesActivityMonitoringPeriodDialog::class.java)
        val month = LocalDate.now().minusMonths(1)
        for (label in listOf(month.year.toString(), DateTime.now().withMonthOfYear(month.monthOfYear).toString("MMMM"),
                month.withDayOfMonth(1).toString("dd MMM") + " - " + month.dayOfMonth().withMaximumValue().toString("dd MMM"))) {
            assertTrue(driver.waitUntil { laidOut(sheet); label in labels(sheet) } || error("${labels(sheet)}"))
            pressIn(sheet, label)
        }
        // last month's two leads, one in each branch
        assertTrue(driver.waitUntil { "Buat lead" to "2" in driver.screen().zipWithNext() } || error("${driver.screen()}"))
    }

    @Test
    fun theSortByChipReordersTheBranches() {
        server.policies.addInvoice("900001", mapOf("policy_status" to "inforce", "created_at" to now.toString()))
        activity("900001", "create_lead", now)
        (1..3).forEach { activity("900002", "create_lead", now.plusDays(it.toLong())) }

        // by ratio first: Bandung's one policy of one appointment above Bogor's none of three
        openIndexAndPressChip(R.string.monitoring_screen_sort_by_filter_format) { "Bogor" in driver.screen() }
        assertTrue(driver.screen().let { it.indexOf("Bandung") < it.indexOf("Bogor") })
        val sheet = sheet(PresalesActivityMonitoringIndexSortByDialog::class.java)
        val mostAppointments = text(R.string.sorting_jhigheststring)
        assertTrue(driver.waitUntil { mostAppointments in labels(sheet) })
        pressIn(sheet, mostAppointments)
        // by appointments, most first: Bogor's three above Bandung's one
        assertTrue(driver.waitUntil { driver.screen().let { it.indexOf("Bogor") in 0 until it.indexOf("Bandung") } } || error("${driver.screen()}"))
    }

    @Test
    fun theViewByChipShowsTheRegionsAndBranchesLeftIn() {
        server.activityMonitoring.addTeamAgent("12345678", TeamAgent(8, "Jawa Timur", "B3", "Surabaya", "900003", "Citra"))
        activity("900001", "create_lead", now)
        (1..2).forEach { activity("900002", "create_lead", now.plusDays(it.toLong())) }
        activity("900003", "create_si", now)

        // two regions: Jawa Barat's three leads; Bogor is left out of the view
        openIndexAndPressChip(R.string.monitoring_screen_view_by_filter_format) { "Buat lead" to "3" in driver.screen().zipWithNext() }
        val sheet = sheet(MonitoringViewByDialog::class.java)
        fun row(name: String) = views(sheet).firstOrNull { it is TextView && it.text.toString() == name }?.parent as? ViewGroup
        assertTrue(driver.waitUntil { laidOut(sheet); row("Bogor") != null } || error(views(sheet).filterIsInstance<TextView>().map { it.text }.toList().toString()))
        row("Bogor")!!.performClick()
        assertTrue(driver.waitUntil { laidOut(sheet); row("Bogor")?.findViewById<View>(R.id.imgCheck)?.visibility == View.INVISIBLE })
        sheet.findViewById<View>(R.id.btnApply)!!.performClick()

        // Jawa Timur whole and Bandung alone: Jawa Barat's one lead, Jawa Timur's SI
        assertTrue(driver.waitUntil { "Buat lead" to "1" in driver.screen().zipWithNext() } || error("${driver.screen()}"))
        assertTrue("${driver.screen()}", "Jawa Timur" in driver.screen() && "Buat SI" to "1" in driver.screen().zipWithNext())
        assertFalse("${driver.screen()}", "Buat lead" to "3" in driver.screen().zipWithNext())
    }
}
