package com.welvotix.sequispro.android

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailParcelData
import com.welvotix.sequispro.android.main.MainPKDConfirmDialog
import com.welvotix.sequispro.server.StandInServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's drawer, tabs and menus, reached after a login from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainAreaDrawerJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "whitelist_sales_tools" to true))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    private fun mainScreen(): NewMainActivity {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        return driver.follow() as NewMainActivity
    }

    /** The Compose nodes of the screen on top, outermost first. */
    private fun nodes(): Sequence<SemanticsNode> {
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    /** Presses the navigation bar's tab [label]: its last node (the tab's page may show the same word as its title). */
    private fun openTab(label: Int) {
        val node = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text(label) } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    @Test
    fun theDrawersProfileShowsTheProfileTheServerHolds() {
        server.main.putProfile("12345678", mapOf("agent_name" to "Budi Santoso", "agent_code" to 12345678,
            "branch" to mapOf("branch_name" to "Jakarta Pusat", "branch_code" to "JK01")))
        mainScreen()
        assertTrue(driver.waitUntil { text(R.string.label_consultant_id) in driver.screen() })
        driver.pressText(text(R.string.label_consultant_id))
        assertEquals("AgentProfileDetailActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf("Budi Santoso", "12345678", "Jakarta Pusat - JK01")) })
    }

    @Test
    fun settingsOpensThePolicyAndPasswordChangeAndSendsTheDeletionRequest() {
        mainScreen()
        assertTrue(driver.waitUntil { text(R.string.title_settings) in driver.screen() })
        driver.pressText(text(R.string.title_settings))
        assertEquals("SettingsActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { text(R.string.label_delete_account) in driver.screen() })

        driver.pressText(text(R.string.label_privacy_policy))
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(driver.application).nextStartedActivity.component!!.className)
        driver.pressText(text(R.string.label_change_password))
        assertEquals("com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserActivity",
            shadowOf(driver.application).nextStartedActivity.component!!.className)

        // the delete row asks first; its confirmation sends the request, then tells the agent it was sent
        driver.pressText(text(R.string.label_delete_account))
        driver.pressText(text(R.string.action_delete_account))
        assertTrue(driver.waitUntil { text(R.string.desc_delete_account_success) in driver.screen() })
        assertEquals(listOf("12345678"), server.main.deleteAccountRequests)
    }

    /** Settings' password change typed on its screen: the server takes the new password and the agent stays signed in. */
    @Test
    @Config(qualifiers = "w400dp-h1200dp") // the fields' lazy lists compose only the rows on screen
    fun thePasswordTypedOnTheSettingsChangeScreenIsChangedAtTheServer() {
        mainScreen()
        assertTrue(driver.waitUntil { text(R.string.title_settings) in driver.screen() })
        driver.pressText(text(R.string.title_settings))
        driver.follow()!!
        assertTrue(driver.waitUntil { text(R.string.label_change_password) in driver.screen() })
        driver.pressText(text(R.string.label_change_password))
        val change = driver.follow()!!
        // old password, new password, its confirmation, in screen order
        listOf("Rahasia#1", "Baru#20245x", "Baru#20245x").forEachIndexed { index, value ->
            assertTrue(driver.waitUntil { nodes().count { it.config.contains(SemanticsActions.SetText) } == 3 })
            nodes().filter { it.config.contains(SemanticsActions.SetText) }.elementAt(index)
                .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
            driver.idle()
        }
        // the toolbar's title shows the button's words too: the button is the last; it turns on once the typing is reported
        fun button() = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text(R.string.text_change_password) } == true }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.contains(SemanticsActions.OnClick) } }
        assertTrue(driver.waitUntil { !button().config.contains(SemanticsProperties.Disabled) })
        button().config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(driver.waitUntil { change.isFinishing })
        assertEquals("Baru#20245x", server.agent("12345678")!!.password)
    }

    @Test
    fun anAgentWhoHasNotAgreedToThePkdIsAskedOverTheHome() {
        server.main.putPkd("12345678", agreed = false)
        val main = mainScreen()
        assertTrue(driver.waitUntil { main.supportFragmentManager.fragments.any { it is MainPKDConfirmDialog } })
        assertTrue("GET pkd_affirmations" in server.requests)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<MainPKDConfirmDialog>().single()
        dialog.requireView().findViewById<View>(R.id.primary_button)!!.performClick()
        assertTrue(driver.waitUntil { main.supportFragmentManager.fragments.none { it is MainPKDConfirmDialog } })
    }

    @Test
    fun anAgentWhoHasAgreedToThePkdIsNotAsked() {
        server.main.putPkd("12345678", agreed = true)
        val main = mainScreen()
        assertTrue(driver.waitUntil { "GET pkd_affirmations" in server.requests })
        driver.waitUntil(1_000) { false }
        assertTrue(main.supportFragmentManager.fragments.none { it is MainPKDConfirmDialog })
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough for the whole list
    fun theSalesTabsOtherMenuListsEveryShortcutAndOpensOne() {
        mainScreen()
        openTab(R.string.nav_sales)
        assertTrue(driver.waitUntil { text(R.string.menu_other) in driver.screen() })
        driver.pressText(text(R.string.menu_other))
        val other = driver.follow()!!
        assertEquals("NewSalesOtherMenuActivity", other.javaClass.simpleName)
        // the grid shows seven shortcuts and OTHER; the list shows them all but OTHER
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf(text(R.string.sales_menu_lead), text(R.string.sales_menu_generate_kta_pin))) })
        assertFalse(text(R.string.menu_other) in driver.screen())
        driver.pressText(text(R.string.sales_menu_benefit_calculator))
        assertEquals("CalculatorActivity", driver.follow()!!.javaClass.simpleName)
    }

    /** Calls the server's API as the app would, under a session of its own. */
    private fun call(path: String, json: String) {
        val http = OkHttpClient()
        fun post(p: String, body: String, token: String? = null) = http.newCall(Request.Builder().url(server.url + p)
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        val token = JsonParser.parseString(post("login", """{"npk":"12345678","password":"Rahasia#1"}"""))
            .asJsonObject["data"].asJsonObject["attributes"].asJsonObject["access_token"].asString
        post(path, json, token)
    }

    @Test
    fun theMonitorTabOffersCustomGraphsWithExmonAccessAndShowsTheFavouriteGraph() {
        server.main.putFeatureAccesses("12345678", mapOf("exmon" to true))
        val year = java.time.LocalDate.now().year
        server.reporting.addDataType("fyap", "FYAP", mapOf("$year-01-31" to 5.0))
        call("reporting/graphs", """{"title":"Grafik Favorit","period_type":"yearly"}""")
        call("reporting/graphs/1/lines", """{"data_type":"fyap","periode":"this_year"}""")
        call("reporting/graphs/favorite", """{"graph_id":1}""")
        mainScreen()
        openTab(R.string.nav_monitoring)
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf(text(R.string.monitor_menu_custom_graph), "Grafik Favorit")) })
        assertTrue(driver.waitUntil { server.requests.any { it.startsWith("GET reporting/") && "/fyap/yearly/" in it } })
        // the graph's options menu (the icon after its title) opens the graph's detail
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        val title = generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Grafik Favorit" } == true }
        title.parent!!.children.dropWhile { it.id != title.id }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(driver.waitUntil { text(R.string.custom_graph_see_visualization_detail) in driver.screen() })
        driver.pressText(text(R.string.custom_graph_see_visualization_detail))
        val detail = driver.follow()!!
        assertEquals("CustomGraphDetailActivity", detail.javaClass.simpleName)
        assertEquals(1L, detail.intent.getParcelableExtra<CustomGraphDetailParcelData>("parcel_data")!!.graphId)
        assertTrue(driver.waitUntil { "Grafik Favorit" in driver.screen() })
    }

    @Test
    fun withoutExmonAccessTheMonitorTabHasNoCustomGraphs() {
        server.main.putFeatureAccesses("12345678", mapOf("exmon" to false))
        mainScreen()
        openTab(R.string.nav_monitoring)
        assertTrue(driver.waitUntil { "GET agency/feature_accesses" in server.requests && text(R.string.monitor_menu_production) in driver.screen() })
        driver.waitUntil(1_000) { false }
        assertFalse(text(R.string.monitor_menu_custom_graph) in driver.screen())
        assertFalse("GET reporting/graphs" in server.requests)
    }

    /** The team tab's Q-Learning row (group 2) asks the server for a one-time token and opens the learning page with it. */
    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun theTeamTabsQLearningOpensTheLearningPageWithTheServersOneTimeToken() {
        server.addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "group_id" to "2"))
        mainScreen()
        openTab(R.string.nav_team)
        assertTrue(driver.waitUntil { text(R.string.team_menu_qlearning) in driver.screen() })
        driver.pressText(text(R.string.team_menu_qlearning))
        var link: String? = null
        assertTrue(driver.waitUntil { link = shadowOf(driver.application).nextStartedActivity?.dataString; link != null })
        val token = server.main.oneTimeTokens.getValue("12345678").single()
        assertEquals("https://learning.example/mobile-launcher/?company=acme&access_token=$token", link)
    }
}
