package com.welvotix.sequispro.android.salesmonitoring

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.MonitoringData.SalesItem
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Sales monitoring from the monitor tab: the month's lead conversion, SI and SPAJ counts and policy statuses, then one region's. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h4000dp")
class SalesMonitoringJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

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

    private fun sales(kind: String, region: Int, vararg states: String, month: DateTime = DateTime.now()) =
        server.monitoring.addSalesItem(SalesItem(month.toString("yyyy-MM"), kind, region.toLong(), "Region $region",
            "B$region", "Branch $region", *states))

    @Test
    fun theMonitorTabsSalesCountsTheMonthsLeadsSisAndSpajsAndARegionNarrowsThem() {
        repeat(2) { sales("lead", 1, "taken") }
        sales("lead", 1, "converted"); sales("lead", 1, "rejected"); sales("lead", 1, "available")
        sales("lead", 2, "taken")
        sales("lead", 2, "taken", month = DateTime.now().minusMonths(2))
        repeat(2) { sales("si", 1, "draft") }
        sales("si", 2, "submitted")
        sales("spaj", 1, "completed", "submitted", "paid", "inforce")
        sales("spaj", 2, "draft", "unpaid")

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
        openTab(R.string.nav_monitoring)
        assertTrue(driver.waitUntil { text(R.string.monitor_menu_sales) in driver.screen() })
        driver.pressText(text(R.string.monitor_menu_sales))
        assertEquals("SalesMonitoringIndexActivity", driver.follow()!!.javaClass.simpleName)

        // the month's figures in every branch: 4 handled leads (3 taken), 3 SIs, 2 SPAJs, 1 in force
        val taken = text(0x7f14075b)
        val createdSi = text(0x7f140695)
        assertTrue(driver.waitUntil { createdSi in driver.screen() } || error("${server.requests} ${driver.screen()}"))
        var pairs = driver.screen().zipWithNext()
        assertTrue("$pairs", text(0x7f140781) to "5" in pairs || "5" to text(0x7f140781) in pairs)
        assertTrue("$pairs", taken to "3" in pairs)
        assertTrue("$pairs", createdSi to "3" in pairs)
        assertTrue("$pairs", text(0x7f14070e) to "2" in pairs)
        assertTrue("$pairs", text(0x7f1405e2) to "1" in pairs)
        assertTrue("$pairs", text(0x7f140366) to "1" in pairs)
        assertTrue("$pairs", "1" to text(0x7f140782) in pairs) // the status chart's total over its label

        // view by the second region alone: its one taken lead, one SI, one SPAJ not in force
        val viewBy = text(R.string.monitoring_screen_view_by_filter_format).substringBefore("%")
        driver.pressText(driver.screen().first { it.startsWith(viewBy) })
        driver.pressText("Region 2")
        assertTrue(driver.waitUntil { taken to "1" in driver.screen().zipWithNext() } || error("${driver.screen()}"))
        pairs = driver.screen().zipWithNext()
        assertTrue("$pairs", createdSi to "1" in pairs)
        assertTrue("$pairs", text(0x7f1405e2) to "0" in pairs)
    }
}
