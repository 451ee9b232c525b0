package com.welvotix.sequispro.android.fourbox

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.charts.CombinedChart
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog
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

/** The legacy 4-Box monitoring, which nothing in the app opens: started by intent after the login. */
@RunWith(RobolectricTestRunner::class)
class FourBoxJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()
    private val month = DateTime.now().toString("yyyy-MM")

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    private fun views(root: View): Sequence<View> = generateSequence(listOf(root)) { level ->
        level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
    }.flatten()

    /** Taps the nearest view with a click listener around the first text [shown] under [root]. */
    private fun tap(shown: String, root: View = driver.current!!.window.decorView) {
        val label = views(root).first { it is TextView && it.text.toString() == shown }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        driver.idle()
    }

    /** Logs in, then starts the 4-Box index as the system would, once it shows its boxes. */
    private fun openIndex() {
        // the month's upload, which the index dates its figures by
        server.main.putProduction(month, "mtd", emptyMap())
        // boxes by policies: Ani 3 (2-3), Budi 1 (one), Citra 0 (none), Dedi 5 (4+)
        server.monitoring.putFourBoxAgent(FourBoxAgent(month, "box_4", 1, "Jawa Barat", "B1", "Bandung", "111", "Ani", 0.0, 500.0, 3.0))
        server.monitoring.putFourBoxAgent(FourBoxAgent(month, "box_1", 1, "Jawa Barat", "B2", "Bogor", "222", "Budi", 0.0, 300.0, 1.0))
        server.monitoring.putFourBoxAgent(FourBoxAgent(month, "box_0", 2, "Jawa Timur", "B3", "Surabaya", "333", "Citra", 0.0, 0.0, 0.0))
        server.monitoring.putFourBoxAgent(FourBoxAgent(month, "box_4", 1, "Jawa Barat", "B2", "Bogor", "444", "Dedi", 0.0, 900.0, 5.0))

        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.FourBoxIndexActivity", root = false)
        val boxes = listOf(R.string.fourbox_index_zero_polis, R.string.fourbox_index_one_polis,
            R.string.fourbox_index_duatiga_polis, R.string.fourbox_index_empatplus_polis).map(::text)
        assertTrue(driver.waitUntil { driver.screen().containsAll(boxes) } || error("${driver.screen()}"))
        assertTrue("GET 4box/detail/$month" in server.requests)
    }

    @Test
    fun aBoxOfTheIndexOpensItsRegionsThenARegionsBranches() {
        openIndex()
        // the 2-3 policies box holds one agent of four: its card
        assertTrue(driver.screen().any { it.startsWith("1 (25") })
        tap(text(R.string.fourbox_index_duatiga_polis), driver.view("gridRecyclerView"))
        assertEquals("FourBoxDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Jawa Barat" in driver.screen() } || error("${driver.screen()}"))
        assertFalse("Jawa Timur" in driver.screen())

        // the region's branches: only Bandung has an agent with 2-3 policies
        tap("Jawa Barat")
        assertEquals("FourBoxDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Bandung" in driver.screen() } || error("${driver.screen()}"))
        assertFalse("Bogor" in driver.screen())
    }

    @Test
    fun aBoxsAgentGrowthOpensItsChart() {
        openIndex()
        // the list's first card is the no-policy box
        driver.press("btnViewAgent")
        assertEquals("FourBoxGrowthActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "GET 4box/growth/$month/box1" in server.requests })
        // six months of the box's agents, oldest first: Citra this month
        val chart = driver.view("growthChart") as CombinedChart
        assertTrue(driver.waitUntil { chart.data != null } || error("${driver.screen()}"))
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 1f), chart.data.barData.dataSets[0].values.map { it.y })
    }

    @Test
    fun aRegionLeftOutInTheViewByDialogLeavesItsAgentsOutOfTheBoxes() {
        openIndex()
        // the view-by card lists both regions, all chosen; Jawa Timur's switch leaves its no-policy agent out
        driver.press("viewByCard")
        val manager = (driver.current as AppCompatActivity).supportFragmentManager
        assertTrue(driver.waitUntil { manager.fragments.filterIsInstance<MonitoringViewByDialog>().firstOrNull()?.dialog?.isShowing == true })
        val sheet = manager.fragments.filterIsInstance<MonitoringViewByDialog>().first().dialog!!.window!!.decorView
        fun row(name: String) = views(sheet).firstOrNull { it is TextView && it.text.toString() == name }?.parent as? ViewGroup
        fun laidOut(): View {
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            sheet.layout(0, 0, 1080, 1920)
            return sheet
        }
        assertTrue(driver.waitUntil { laidOut(); row("Jawa Timur") != null } || error(views(sheet).filterIsInstance<TextView>().map { it.text }.toList().toString()))
        row("Jawa Timur")!!.findViewById<CompoundButton>(R.id.switchSelect)!!.performClick()
        // the list redraws the region's row after the switch: lay the sheet out again before reading it
        assertTrue(driver.waitUntil { laidOut(); row("Jawa Timur")?.findViewById<CompoundButton>(R.id.switchSelect)?.isChecked == false })
        sheet.findViewById<View>(R.id.btnApply)!!.performClick()

        // the server counts Jawa Barat's three agents alone: none without a policy, one in each other box
        assertTrue(driver.waitUntil { driver.screen().count { it.startsWith("1 (33") } == 3 } || error("${driver.screen()}"))
        assertTrue(driver.screen().any { it.startsWith("0 (0") })
    }
}
