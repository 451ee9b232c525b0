package com.welvotix.sequispro.android.erecruitmentmonitoring

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.MonitoringData.Recruitee
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** E-recruitment monitoring from the monitor tab: the month's conversion funnel and journeys, then a source's recruitees. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class ErecruitmentMonitoringJobsTest {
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

    /** Logs in and opens the e-recruitment monitoring from the monitor tab. */
    private fun openMonitoring() {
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
        assertTrue(driver.waitUntil { text(R.string.monitor_menu_erecruitment) in driver.screen() })
        driver.pressText(text(R.string.monitor_menu_erecruitment))
        assertEquals("ErecruitmentMonitoringIndexActivity", driver.follow()!!.javaClass.simpleName)
    }

    @Test
    fun theMonitorTabsERecruitmentCountsTheMonthsRecruiteesAndASourceListsThem() {
        val today = DateTime.now().withDayOfMonth(1).toString("yyyy-MM-dd")
        server.monitoring.addRecruitee(Recruitee(today, "referral", 1, "Jawa Barat", "B1", "Bandung", "Ani", "Rudi", 6, "900001"))
        server.monitoring.addRecruitee(Recruitee(today, "referral", 1, "Jawa Barat", "B1", "Bandung", "Budi", "Sari", 1))
        server.monitoring.addRecruitee(Recruitee(today, "campaign", 1, "Jawa Barat", "B2", "Bogor", "Citra", "Tono", 3))
        server.monitoring.addRecruitee(Recruitee(today, "direct", 1, "Jawa Barat", "B2", "Bogor", "Dewi", "Umar", 0))
        server.monitoring.addRecruitee(Recruitee(DateTime.now().minusMonths(2).toString("yyyy-MM-dd"), "referral", 1,
            "Jawa Barat", "B1", "Bandung", "Eko", "Wati", 6))

        openMonitoring()

        // the month's four recruitees, how far each got, and their sources
        assertTrue(driver.waitUntil { "GET erecruitment/xlrts/monitoring" in server.requests } || error("${server.requests}"))
        val referral = text(R.string.erecruitment_monitoring_title_referral)
        assertTrue(driver.waitUntil { referral in driver.screen() } || error("${driver.screen()}"))
        val pairs = driver.screen().zipWithNext()
        assertTrue("$pairs", text(R.string.erecruitment_monitoring_title_registration) to "4" in pairs)
        assertTrue("$pairs", text(R.string.erecruitment_monitoring_title_taken) to "3" in pairs)
        assertTrue("$pairs", text(R.string.erecruitment_monitoring_title_production) to "1" in pairs)
        assertTrue("$pairs", referral to "2" in pairs)
        assertTrue("$pairs", text(R.string.erecruitment_monitoring_title_campaign) to "1" in pairs)

        // the referral source's recruitees of the month
        driver.pressText(referral)
        assertEquals("ErecruitmentMonitoringSourceByDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf("Ani", "Budi")) } || error("${driver.screen()}"))
        assertTrue("900001 - Rudi" in driver.screen())
        assertFalse("Citra" in driver.screen())
        assertFalse("Eko" in driver.screen())
    }

    @Test
    fun aRegionLeftOutInTheViewByDialogLeavesItsRecruiteesOutOfTheFigures() {
        val today = DateTime.now().withDayOfMonth(1).toString("yyyy-MM-dd")
        server.monitoring.addRecruitee(Recruitee(today, "referral", 1, "Jawa Barat", "B1", "Bandung", "Ani", "Rudi", 1))
        server.monitoring.addRecruitee(Recruitee(today, "campaign", 2, "Jawa Timur", "B3", "Surabaya", "Budi", "Sari", 0))
        server.monitoring.addRecruitee(Recruitee(today, "direct", 2, "Jawa Timur", "B3", "Surabaya", "Citra", "Tono", 0))
        openMonitoring()
        val registration = text(R.string.erecruitment_monitoring_title_registration)
        assertTrue(driver.waitUntil { registration to "3" in driver.screen().zipWithNext() } || error("${driver.screen()}"))

        // the view-by chip lists both regions with their branches, all chosen; Jawa Timur's switch leaves it out
        val viewBy = text(R.string.monitoring_screen_view_by_filter_format).substringBefore("%")
        driver.pressText(driver.screen().first { it.startsWith(viewBy) })
        val manager = (driver.current as androidx.appcompat.app.AppCompatActivity).supportFragmentManager
        assertTrue(driver.waitUntil { (manager.findFragmentByTag("monitoring_view_by") as? DialogFragment)?.dialog?.isShowing == true })
        val sheet = (manager.findFragmentByTag("monitoring_view_by") as DialogFragment).dialog!!.window!!.decorView
        fun views() = generateSequence(listOf(sheet)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten()
        fun row(name: String) = views().firstOrNull { it is TextView && it.text.toString() == name }?.parent as? ViewGroup
        assertTrue(driver.waitUntil { row("Jawa Timur") != null && views().any { it is TextView && it.text.toString() == "Bandung" } })
        row("Jawa Timur")!!.findViewById<CompoundButton>(R.id.switchSelect)!!.performClick()
        assertTrue(driver.waitUntil { row("Jawa Timur")?.findViewById<CompoundButton>(R.id.switchSelect)?.isChecked == false })
        assertTrue(row("Jawa Barat")!!.findViewById<CompoundButton>(R.id.switchSelect)!!.isChecked)
        sheet.findViewById<View>(R.id.btnApply)!!.performClick()

        // the server counts the Jawa Barat recruitee alone
        assertTrue(driver.waitUntil { registration to "1" in driver.screen().zipWithNext() } || error("${driver.screen()}"))
        assertTrue(text(R.string.erecruitment_monitoring_title_taken) to "1" in driver.screen().zipWithNext())
    }
}
