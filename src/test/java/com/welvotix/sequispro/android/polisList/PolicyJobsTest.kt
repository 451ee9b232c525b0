package com.welvotix.sequispro.android.polisList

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
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Policies, from the main screen's sales tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PolicyJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        policies.addInvoice("12345678", invoice("INV-1", "SPAJ-1", "POL-001", "Budi Santoso", "2026-11-02T08:00:00Z"))
        policies.addInvoice("12345678", invoice("INV-2", "SPAJ-2", "POL-002", "Sari Dewi", "2026-12-01T08:00:00Z"))
        policies.addInvoice("87654321", invoice("INV-3", "SPAJ-3", "POL-003", "Agen Lain", "2026-12-05T08:00:00Z"))
    }
    private val driver = AppDriver()

    private fun invoice(code: String, apply: String, policy: String, holder: String, created: String) = mapOf(
        "invoice_code" to code, "apply_number" to apply, "policy_code" to policy, "policy_holder_name" to holder,
        "product_name" to "Sequis Q Protection", "policy_status" to "inforce", "invoice_status" to "paid",
        "created_at" to created, "premium" to mapOf("premium_currency" to "IDR", "premium_amount" to 1250000.0),
    )

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    private fun nodes(): Sequence<SemanticsNode> {
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    private fun SemanticsNode.shows(value: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == value } == true

    /** Logs in from the launcher, opens the main screen's sales tab and scrolls to its policy section. */
    private fun openSalesPolicies() {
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
        driver.pressText(text(R.string.nav_sales))
        assertTrue(driver.waitUntil { "GET sales_tools/invoices" in server.requests } || error("${server.requests} ${driver.screen()}"))
        // the policy section is the sales page's last row
        assertTrue(driver.waitUntil {
            nodes().filter { it.config.contains(SemanticsActions.ScrollToIndex) }
                .any { runCatching { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(6) }.isSuccess }
        })
        assertTrue(driver.waitUntil { "Sari Dewi" in driver.screen() })
    }

    @Test
    fun seeAllPoliciesListsTheAgentsInvoicesNewestFirst() {
        openSalesPolicies()
        // the policy section's "see all" stands beside its title
        val title = nodes().first { it.shows(text(0x7f140717)) }
        nodes().filter { it.shows(text(0x7f1406ab)) }.minBy { Math.abs(it.boundsInRoot.center.y - title.boundsInRoot.center.y) }.let { link ->
            generateSequence(link) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        assertEquals("PolisListActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        val screen = driver.screen()
        assertTrue(screen.indexOf("Sari Dewi") < screen.indexOf("Budi Santoso"))
        assertTrue("Agen Lain" !in screen)
    }

    @Test
    fun tappingAPolicyOnTheSalesTabShowsItsDetailFromTheServer() {
        openSalesPolicies()
        driver.pressText("Sari Dewi")
        assertEquals("PolisDetailActivity", driver.follow()!!.javaClass.simpleName)
        // read from the screen's semantics: Robolectric's native graphics cannot draw the tinted (alpha-only) vector
        // of the back button, so the detail is not drawn to a picture
        val texts = { nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList() }
        assertTrue(driver.waitUntil { "POL-002" in texts() })
        assertTrue("GET sales_tools/invoices/v2/INV-2" in server.requests)
        assertTrue("GET sales_tools/esubmission/spaj/SPAJ-2/status" in server.requests)
        assertTrue(texts().containsAll(listOf("Sequis Q Protection", "Sari Dewi", "IDR 1,250,000")))
    }
}
