package com.welvotix.sequispro.android.monitoring

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.MainAreaData.BranchProduction
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Production monitoring (ExMon), from the home's production card, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ExMonJobsTest {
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

    /** Taps the row (the nearest view with a click listener) that shows [shown] on the current screen. */
    private fun tapRow(shown: String) {
        val label = views(driver.current!!.window.decorView).first { it is TextView && it.text.toString() == shown }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        driver.idle()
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
        // the section's "see all" is the first one after its title (the notification section has one too)
        val titleNode = nodes().first { shows(it, title) }
        titleNode.parent!!.children.dropWhile { it.id != titleNode.id }.first { shows(it, text(R.string.see_all)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    @Test
    fun theProductionCardOpensTheIndexWithTheServersFiguresAndARegionOpensItsBranches() {
        val month = DateTime.now().toString("yyyy-MM")
        server.main.putProduction(month, "mtd", mapOf(
            "traditional_total_policy" to 30.0, "unitlink_total_policy" to 10.0,
            "traditional_total_fyap_b" to 600.0, "unitlink_total_fyap_b" to 200.0,
        ))
        server.main.putBranchProduction(BranchProduction(month, "mtd", "R1", "Jawa Barat", "B1", "Bandung",
            mapOf("traditional_total_policy" to 20.0, "unitlink_total_policy" to 4.0)))
        server.main.putBranchProduction(BranchProduction(month, "mtd", "R1", "Jawa Barat", "B2", "Bogor",
            mapOf("traditional_total_policy" to 10.0, "unitlink_total_policy" to 6.0)))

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

        // the index's first figure: policies 30 traditional (75%) + 10 unit link (25%) = 40
        assertEquals("ExMonIndexActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "GET sp/sp_index/$month" in server.requests })
        assertTrue(driver.waitUntil {
            driver.screen().containsAll(listOf(text(R.string.ex_mon_index_list_policy), "30", "75%", "10", "25%", "40"))
        } || error("${driver.screen()}"))

        // the policy figure opens the regions: Jawa Barat holds both branches' 30 + 10 policies
        tapRow(text(R.string.ex_mon_index_list_policy))
        assertEquals("ExMonRegionActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "GET sp/sp_region/$month" in server.requests })
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf("Jawa Barat", "30", "10", "40")) } || error("${driver.screen()}"))

        // the region opens its branches, the larger first
        tapRow("Jawa Barat")
        assertEquals("ExMonBranchActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "GET sp/sp_branch/$month/R1" in server.requests })
        assertTrue(driver.waitUntil { "Bogor" in driver.screen() } || error("${driver.screen()}"))
        val shown = driver.screen()
        assertTrue(shown.indexOf("Bandung") < shown.indexOf("Bogor"))
    }
}
