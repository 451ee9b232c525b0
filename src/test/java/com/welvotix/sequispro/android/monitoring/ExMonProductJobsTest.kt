package com.welvotix.sequispro.android.monitoring

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.server.MainAreaData.BranchProduction
import com.welvotix.sequispro.server.MonitoringData.ProductProduction
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Production monitoring by product and the ExMon tab filters, from the home's production card. */
@RunWith(RobolectricTestRunner::class)
class ExMonProductJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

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

    /** Taps the row (the nearest view with a click listener) under [root] that shows [shown]. */
    private fun tapRow(root: View, shown: String) {
        val label = views(root).first { it is TextView && it.isShown && it.text.toString() == shown }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        driver.idle()
    }

    /** Taps the current screen's filter tab of [type] and returns the window of the dialog it opens ([tag]). */
    private fun openTab(type: ExMonTab.TabType, tag: String): View {
        val tabs = driver.view("tab_recyclerview") as androidx.recyclerview.widget.RecyclerView
        // the tabs scroll sideways, one a screen's width: bring the tab into view first
        tabs.scrollToPosition((tabs.adapter as ExMonTabAdapter).tabs.indexOfFirst { it.tabType == type })
        driver.idle()
        assertTrue(driver.waitUntil { views(tabs).any { (it.tag as? ExMonTab)?.tabType == type && it.hasOnClickListeners() } }
            || error("tabs ${tabs.width}x${tabs.height}, ${tabs.childCount} of ${tabs.adapter?.itemCount}: ${views(tabs).map { it.tag }.toList()}"))
        views(tabs).first { (it.tag as? ExMonTab)?.tabType == type && it.hasOnClickListeners() }.performClick()
        driver.idle()
        val manager = (driver.current as AppCompatActivity).supportFragmentManager
        assertTrue(driver.waitUntil { (manager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true })
        return (manager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    /** Taps "see all" in the home's production section, scrolling the home list until that section shows. */
    private fun tapProductionSeeAll() {
        fun nodes(): Sequence<SemanticsNode> {
            val root = views(driver.current!!.window.decorView).filterIsInstance<ViewRootForTest>().first()
                .semanticsOwner.unmergedRootSemanticsNode
            return generateSequence(listOf(root)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
        }
        fun shows(node: SemanticsNode, value: String) = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == value } == true
        val title = text(R.string.tab_production_monitoring)
        assertTrue(driver.waitUntil {
            nodes().any { shows(it, title) } || run {
                nodes().firstOrNull { it.config.contains(SemanticsActions.ScrollBy) }
                    ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
                false
            }
        })
        val titleNode = nodes().first { shows(it, title) }
        titleNode.parent!!.children.dropWhile { it.id != titleNode.id }.first { shows(it, text(R.string.see_all)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    private val month = DateTime.now().toString("yyyy-MM")

    /** Logs in and opens the region list from the home's production card, this month's policies shown. */
    private fun openRegions() {
        server.main.putProduction(month, "mtd", mapOf("traditional_total_policy" to 12.0, "unitlink_total_policy" to 5.0))
        server.main.putBranchProduction(BranchProduction(month, "mtd", "R1", "Jawa Barat", "B1", "Bandung",
            mapOf("traditional_total_policy" to 12.0, "unitlink_total_policy" to 5.0, "traditional_total_fyap_b" to 900.0)))
        server.monitoring.putPlan("T01", "Proteksi Keluarga")
        server.monitoring.putPlan("U01", "Investa Link")
        server.monitoring.putProductProduction(ProductProduction(month, "mtd", "T01", true,
            mapOf("traditional_total_policy" to 12.0, "traditional_total_fyap_b" to 900.0)))
        server.monitoring.putProductProduction(ProductProduction(month, "mtd", "U01", false,
            mapOf("unitlink_total_policy" to 5.0, "unitlink_total_fyap_b" to 300.0)))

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
        tapProductionSeeAll()
        assertEquals("ExMonIndexActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { text(R.string.ex_mon_index_list_policy) in driver.screen() })
        tapRow(driver.current!!.window.decorView, text(R.string.ex_mon_index_list_policy))
        assertEquals("ExMonRegionActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Jawa Barat" in driver.screen() })
    }

    @Test
    fun theViewByTabOpensTheProductList() {
        openRegions()
        // the view-by tab's dialog: "all products" replaces the regions with the product list
        val viewBy = openTab(ExMonTab.TabType.VIEWBY, "exmon_view_by")
        tapRow(viewBy, text(ExMonViewByType.ALL_PRODUCT.stringId))
        viewBy.findViewById<View>(R.id.apply_button)!!.performClick()
        // the region list closes as it opens the products; closing a task's root screen also starts the launcher
        // (BaseActivity.finish), which this test does not follow
        val started = generateSequence { org.robolectric.Shadows.shadowOf(driver.application).nextStartedActivity }.toList()
        val products = started.first { it.component?.className?.endsWith(".ExMonProductActivity") == true }
        driver.launch(products.component!!.className, products)
        assertTrue(driver.waitUntil { "GET sp/sp_product/$month" in server.requests })
        assertTrue(driver.waitUntil {
            driver.screen().containsAll(listOf("T01 - Proteksi Keluarga", "12", "U01 - Investa Link", "5"))
        } || error("${driver.screen()}"))
    }

    @Test
    fun theDataTabShowsTheRegionsChosenFigure() {
        openRegions()
        assertTrue("${driver.screen()}", "900" !in driver.screen())
        // the data tab's dialog: FYAP B replaces the policy counts with the region's FYAP B
        val data = openTab(ExMonTab.TabType.DATA, "exmon_data")
        assertTrue(driver.waitUntil { views(data).any { it is TextView && it.text.toString() == text(R.string.ex_mon_index_list_fyap_b) } })
        tapRow(data, text(R.string.ex_mon_index_list_fyap_b))
        tapRow(data, text(R.string.save))
        assertTrue(driver.waitUntil { "900" in driver.screen() } || error("${driver.screen()}"))
    }

    @Test
    fun theDateTabsYearToDateShowsTheYearsFigures() {
        server.main.putBranchProduction(BranchProduction(month, "ytd", "R1", "Jawa Barat", "B1", "Bandung",
            mapOf("traditional_total_policy" to 120.0, "unitlink_total_policy" to 45.0)))
        openRegions()
        // the date tab's dialog: year to date, then its month picker's OK
        val dateType = openTab(ExMonTab.TabType.DATE, "exmon_date_type")
        tapRow(dateType, text(R.string.exmon_date_type_ytd))
        dateType.findViewById<View>(R.id.apply_button)!!.performClick()
        driver.idle()
        val ok = text(R.string.vtg_ok)
        fun okNode() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { dialog ->
            views(dialog.window!!.decorView).filterIsInstance<ViewRootForTest>().flatMap { root ->
                generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            }.toList()
        }.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == ok } == true }
        assertTrue(driver.waitUntil { okNode() != null })
        generateSequence(okNode()!!) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf("Jawa Barat", "120", "45", "165")) } || error("${driver.screen()}"))
    }

    @Test
    fun theCustomTabsSortOrdersTheRegions() {
        server.main.putBranchProduction(BranchProduction(month, "mtd", "R2", "Aceh", "B9", "Banda Aceh",
            mapOf("traditional_total_policy" to 50.0)))
        openRegions()
        fun jawaBaratFirst() = driver.screen().let { it.indexOf("Jawa Barat") in 0 until it.indexOf("Aceh") }
        assertTrue(driver.waitUntil { "Aceh" in driver.screen() } && !jawaBaratFirst())
        // the custom tab's dialog: Z to A over all products puts Jawa Barat above Aceh
        val custom = openTab(ExMonTab.TabType.CUSTOM, "exmon_custom")
        val zToA = text(ExMonSortType.Z_TO_A.stringId)
        assertTrue(driver.waitUntil { views(custom).any { it is TextView && it.text.toString() == zToA } })
        tapRow(custom, zToA)
        tapRow(custom, text(ExMonViewProductType.ALL.stringId))
        tapRow(custom, text(R.string.save))
        assertTrue(driver.waitUntil { jawaBaratFirst() } || error("${driver.screen()}"))
    }
}
