package com.welvotix.sequispro.android.fourboxplus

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
import com.welvotix.sequispro.server.MonitoringData.FourBoxAgent
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 4-Box+ monitoring from the monitor tab: the boxes' agents, then a box by region, branch and agent. */
@RunWith(RobolectricTestRunner::class)
class FourBoxPlusJobsTest {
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

    @Test
    fun aBoxOfTheMonitorTabsFourBoxPlusOpensItsRegionsThenBranchesThenAgents() {
        val month = DateTime.now().toString("yyyy-MM")
        // the month's upload, which the screens date their figures by
        server.main.putProduction(month, "mtd", emptyMap())
        server.monitoring.putFourBoxAgent(FourBoxAgent(month, "box_4", 1, "Jawa Barat", "B1", "Bandung", "111", "Ani", 0.0, 500.0, 3.0))
        server.monitoring.putFourBoxAgent(FourBoxAgent(month, "box_4", 1, "Jawa Barat", "B2", "Bogor", "222", "Budi", 0.0, 300.0, 1.0))
        server.monitoring.putFourBoxAgent(FourBoxAgent(month, "box_1", 2, "Jawa Timur", "B3", "Surabaya", "333", "Citra", 0.0, 100.0, 1.0))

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
        assertTrue(driver.waitUntil { text(R.string.monitor_menu_fourboxplus) in driver.screen() })
        driver.pressText(text(R.string.monitor_menu_fourboxplus))

        // the index: box 4 holds two agents
        assertEquals("FourBoxPlusIndexActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "GET 4box_plus/detail/$month" in server.requests })
        val box4 = text(R.string.four_box_plus_box_type_four)
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf(box4, "2")) } || error("${driver.screen()}"))

        // box 4 by region: only Jawa Barat has agents in it
        driver.pressText(box4)
        assertEquals("FourBoxPlusDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "GET 4box_plus/detail/$month/box_4" in server.requests })
        assertTrue(driver.waitUntil { "Jawa Barat" in driver.screen() } || error("${driver.screen()}"))
        assertFalse("Jawa Timur" in driver.screen())

        // the region's branches, then a branch's agents
        driver.pressText("Jawa Barat")
        assertEquals("FourBoxPlusDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf("Bandung", "Bogor")) } || error("${driver.screen()}"))
        driver.pressText("Bandung")
        assertEquals("FourBoxPlusDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "111 - Ani" in driver.screen() } || error("${driver.screen()}"))
        assertFalse("222 - Budi" in driver.screen())
    }
}
