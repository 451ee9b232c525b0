package com.welvotix.sequispro.android.customgraph

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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

/** Custom graphs, from the monitor menu's graph list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CustomGraphJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    /** The Compose nodes of [activity]'s screen (the driver reads only the screen it opened last). */
    private fun nodesOf(activity: android.app.Activity): Sequence<SemanticsNode> {
        val root = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
    }

    /** Types into the first Compose text field of the current screen. */
    private fun typeIntoField(value: String) {
        val field = nodesOf(driver.current!!).first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** Lets a field hand on its edit: fields report an edit after 300 ms (real time) without another. */
    private fun settle() {
        driver.waitUntil(800) { false }
    }

    /** Opens the pick field whose header is [header] (it shows "choose <header>" until something is picked). */
    private fun openPick(header: String) =
        driver.pressText(driver.application.getString(R.string.text_general_choose_with_placeholder, header))

    @Test
    fun aGraphAddedFromTheListIsSavedAndItsDetailOpens() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })

        val list = driver.launch("com.welvotix.sequispro.android.customgraph.list.CustomGraphListActivity")
        assertTrue(driver.waitUntil { text(R.string.custom_graph_create) in driver.screen() })
        driver.pressText(text(R.string.custom_graph_create))
        val addGraph = driver.follow()!!
        assertTrue(driver.waitUntil { text(R.string.text_btn_add) in driver.screen() })
        typeIntoField("Premi tahunan")
        val screen = driver.screen()
        openPick(screen.first { h -> driver.application.getString(R.string.text_general_choose_with_placeholder, h) in screen })
        driver.pressText(text(R.string.custom_graph_period_yearly))
        settle()
        driver.pressText(text(R.string.text_btn_add))
        assertTrue(driver.waitUntil { addGraph.isFinishing } || error("${driver.screen()} ${server.requests}"))

        // the list opens the new graph's detail, which loads the graph the server now holds
        returnResult(list, addGraph)
        val detail = driver.follow()!!
        assertEquals("com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity", detail.javaClass.name)
        assertTrue(driver.waitUntil { "GET reporting/graphs/1" in server.requests })
        assertEquals(1, server.requests.count { it == "POST reporting/graphs" })
        assertTrue(driver.waitUntil { "Premi tahunan" in driver.screen() })
    }

    @Test
    fun aLineAddedFromTheDetailIsSavedAndTheDetailShowsIt() {
        server.reporting.addDataType("premium", "Premi")
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        // a yearly graph with no line yet, as the add-graph screen leaves it on the server
        postGraph("Premi tahunan")

        val detail = driver.launch("com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity",
            android.content.Intent().setClassName(driver.application, "com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity")
                .putExtra("parcel_data", com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailParcelData(1L)))
        assertTrue(driver.waitUntil { text(R.string.label_graph_period_label) in driver.screen() })
        assertTrue("Premi" !in driver.screen())
        driver.pressText(text(R.string.label_graph_period_label))
        val addLine = driver.follow()!!
        assertTrue(driver.waitUntil { text(R.string.save) in driver.screen() })
        openPick(text(R.string.Customgraph_Field_Data))
        driver.pressText("Premi")
        driver.pressText(text(R.string.Customgraph_Field_Period_Hint))
        driver.pressText(text(R.string.custom_graph_this_year))
        settle()
        driver.pressText(text(R.string.save))
        assertTrue(driver.waitUntil { addLine.isFinishing } || error("${driver.screen()} ${server.requests}"))
        assertEquals(1, server.requests.count { it == "POST reporting/graphs/1/lines" })

        // the detail reloads the graph, which now holds the line
        returnResult(detail, addLine)
        driver.current = detail
        assertTrue(driver.waitUntil { server.requests.count { it == "GET reporting/graphs/1" } == 2 })
        // the new line is listed under its data type's label
        assertTrue(driver.waitUntil { "Premi" in driver.screen() })
    }

    /** Saves a yearly graph with no line on the server, as the add-graph screen does, for the logged-in agent. */
    private fun postGraph(title: String) {
        (java.net.URL(server.url + "api/reporting/graphs").openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            val token = com.welvotix.sequispro.android.ruby.core.util.CredentialUtil.loadCredential(driver.application).accessToken
            setRequestProperty("Authorization", "Bearer $token")
            outputStream.use { it.write("""{"title":"$title","period_type":"yearly"}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    @Test
    fun theMonitorTabsGraphListDeletesAGraphOnTheServer() {
        server.main.putFeatureAccesses("12345678", mapOf("exmon" to true))
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        postGraph("Premi tahunan")
        postGraph("Premi bulanan")
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
        // the navigation bar's monitor tab (its last node: the tab's page may show the same word as its title)
        val tab = nodesOf(driver.current!!).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text(R.string.nav_monitoring) } == true }
        generateSequence(tab) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
        assertTrue(driver.waitUntil { text(R.string.monitor_menu_custom_graph) in driver.screen() } || error("${driver.screen()}"))
        driver.pressText(text(R.string.monitor_menu_custom_graph))
        assertEquals("CustomGraphListActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.waitUntil { "Premi tahunan" in driver.screen() } || error("${driver.screen()}"))

        // the graph's option icon is the first clickable after its title; delete, then confirm
        val title = nodesOf(driver.current!!).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Premi tahunan" } == true }
        title.parent!!.children.dropWhile { it.id != title.id }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
        assertTrue(driver.waitUntil { text(R.string.btn_delete) in driver.screen() } || error("${driver.screen()}"))
        driver.pressText(text(R.string.btn_delete))
        assertTrue(driver.waitUntil { text(R.string.custom_graph_confirm_delete_warning) in driver.screen() } || error("${driver.screen()}"))
        driver.pressText(text(R.string.btn_delete))
        assertTrue(driver.waitUntil { "DELETE reporting/graphs/1" in server.requests } || error("${server.requests}"))

        // the list reloads what the server still holds
        assertTrue(driver.waitUntil { "Premi tahunan" !in driver.screen() } || error("${driver.screen()}"))
        assertTrue(driver.waitUntil { "Premi bulanan" in driver.screen() })
    }

    /** Hands [child]'s result back to [parent], as the system does when a screen opened for a result finishes. */
    private fun returnResult(parent: android.app.Activity, child: android.app.Activity) {
        val shadow = org.robolectric.Shadows.shadowOf(child)
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.intent, shadow.resultCode, shadow.resultIntent)
        driver.idle()
    }
}
