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
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphActivity
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineActivity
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
        settle(value)
    }

    /** What the open add or edit screen's form holds (its view model's fields). */
    private fun form() = when (val screen = driver.current) {
        is CustomGraphAddEditGraphActivity -> screen.customGraphAddEditGraphViewModel.exposedState.value.dataState
        else -> (screen as CustomGraphAddEditLineActivity).customGraphAddEditLineViewModel.stateFlow.value.dataState
    }.toString()

    /** Waits for the form to hold each of [values]: fields report an edit after 300 ms (real time) without another. */
    private fun settle(vararg values: String) = assertTrue(driver.waitUntil { values.all { "=$it," in form() } } || error(form()))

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
        settle(text(R.string.custom_graph_period_yearly))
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
        settle("Premi", "this_year")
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
    private fun postGraph(title: String, path: String = "reporting/graphs", body: String = """{"title":"$title","period_type":"yearly"}""") {
        (java.net.URL(server.url + "api/" + path).openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            val token = com.welvotix.sequispro.android.ruby.core.util.CredentialUtil.loadCredential(driver.application).accessToken
            setRequestProperty("Authorization", "Bearer $token")
            outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    /** Logs in from the start, saves graph 1 ("Premi tahunan") with a "this year" line of [dataType] and opens its detail. */
    private fun openDetailOfAGraphWithALine(dataType: String = "premium"): android.app.Activity {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        postGraph("Premi tahunan")
        postGraph("", "reporting/graphs/1/lines", """{"data_type":"$dataType","periode":"this_year"}""")
        val detail = driver.launch("com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity",
            android.content.Intent().setClassName(driver.application, "com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity")
                .putExtra("parcel_data", com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailParcelData(1L)))
        assertTrue(driver.waitUntil { "Premi tahunan" in driver.screen() } || error("${driver.screen()} ${server.requests}"))
        return detail
    }

    /** Presses the last control showing [label] (an open sheet lies after the screen's own texts). */
    private fun pressLast(label: String) {
        val node = nodesOf(driver.current!!).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    /** Opens the option sheet of the detail's first line (its option icon follows the line's source label). */
    private fun openLineOptions() {
        // the lines are the detail list's third item, below the chart (scrolled to once they have loaded)
        val find = {
            nodesOf(driver.current!!).first { it.config.contains(SemanticsActions.ScrollToIndex) }.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
            driver.idle()
            driver.screen()
            nodesOf(driver.current!!).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text(R.string.fragment_notify_destination_text_view_value_default) } == true
            }
        }
        driver.waitUntil { find() != null }
        val label = find() ?: error("${driver.screen()}")
        label.parent!!.children.dropWhile { it.id != label.id }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
        assertTrue(driver.waitUntil { text(R.string.label_edit_line_data) in driver.screen() } || error("${driver.screen()}"))
    }

    @Test
    fun aGraphEditedFromTheDetailKeepsItsNewTitle() {
        val detail = openDetailOfAGraphWithALine()
        driver.pressText(text(R.string.label_edit_data_or_title))
        val edit = driver.follow()!!
        assertTrue(driver.waitUntil { "Premi tahunan" in driver.screen() } || error("${driver.screen()}"))
        typeIntoField("Premi semesteran")
        driver.pressText(text(R.string.text_btn_edit))
        assertTrue(driver.waitUntil { edit.isFinishing } || error("${driver.screen()} ${server.requests}"))
        assertEquals(1, server.requests.count { it == "PATCH reporting/graphs/1" })
        returnResult(detail, edit)
        driver.current = detail
        assertTrue(driver.waitUntil { "Premi semesteran" in driver.screen() } || error("${driver.screen()}"))
    }

    @Test
    fun aLineEditedFromItsOptionsTakesTheNewDataType() {
        server.reporting.addDataType("premium", "Premi")
        server.reporting.addDataType("policy", "Polis")
        val detail = openDetailOfAGraphWithALine()
        assertTrue(driver.waitUntil { "Premi" in driver.screen() })
        openLineOptions()
        pressLast(text(R.string.label_edit_data_or_title))
        val edit = driver.follow()!!
        assertTrue(driver.waitUntil { text(R.string.save) in driver.screen() && "Premi" in driver.screen() } || error("${driver.screen()}"))
        driver.pressText("Premi")
        driver.pressText("Polis")
        settle("Polis")
        driver.pressText(text(R.string.save))
        assertTrue(driver.waitUntil { edit.isFinishing } || error("${driver.screen()} ${server.requests}"))
        assertEquals(1, server.requests.count { it == "PATCH reporting/graphs/1/lines/1" })
        returnResult(detail, edit)
        driver.current = detail
        assertTrue(driver.waitUntil { "Polis" in driver.screen() && "Premi" !in driver.screen() } || error("${driver.screen()}"))
    }

    @Test
    fun aLineDeletedFromItsOptionsLeavesTheGraph() {
        openDetailOfAGraphWithALine()
        openLineOptions()
        pressLast(text(R.string.label_remove_line))
        assertTrue(driver.waitUntil { text(R.string.label_confirm_remove_line) in driver.screen() } || error("${driver.screen()}"))
        pressLast(text(R.string.label_remove_line))
        assertTrue(driver.waitUntil { "DELETE reporting/graphs/1/lines/1" in server.requests } || error("${server.requests}"))
        assertTrue(driver.waitUntil { server.requests.count { it == "GET reporting/graphs/1" } == 2 })
        assertTrue(driver.waitUntil { text(R.string.fragment_notify_destination_text_view_value_default) !in driver.screen() })
    }

    @Test
    fun theDataPointTypePickedInTheDetailIsKeptAndItsPointsRead() {
        openDetailOfAGraphWithALine()
        assertTrue(driver.waitUntil { server.requests.any { it.startsWith("GET reporting/cumulative/premium/yearly/") } })
        driver.pressText(driver.application.getString(R.string.content_Rubycloud_Custom_Graphs_See_options_Label, text(R.string.custom_graph_cumulative)))
        assertTrue(driver.waitUntil { text(R.string.label_data_points) in driver.screen() } || error("${driver.screen()}"))
        driver.pressText(text(R.string.label_data_points))
        assertTrue(driver.waitUntil { "PATCH reporting/graph_type/1" in server.requests } || error("${server.requests}"))
        // the detail reloads the graph, now of the new type, and reads its plain data points
        assertTrue(driver.waitUntil { server.requests.any { it.startsWith("GET reporting/data_point/premium/yearly/") } } || error("${server.requests}"))
        val label = driver.application.getString(R.string.content_Rubycloud_Custom_Graphs_See_options_Label, text(R.string.label_data_points))
        assertTrue(driver.waitUntil { label in driver.screen() })
    }

    @Test
    fun aGraphMarkedFavouriteInTheListCanNoLongerBeDeleted() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        postGraph("Premi tahunan")
        driver.launch("com.welvotix.sequispro.android.customgraph.list.CustomGraphListActivity")
        assertTrue(driver.waitUntil { "Premi tahunan" in driver.screen() } || error("${driver.screen()}"))
        // the star sits before the graph's title
        driver.pressText("Premi tahunan", before = true)
        assertTrue(driver.waitUntil { "POST reporting/graphs/favorite" in server.requests } || error("${server.requests}"))
        assertTrue(driver.waitUntil { server.requests.count { it == "GET reporting/graphs" } >= 2 && "Premi tahunan" in driver.screen() })

        // the reloaded graph is a favourite: its options offer no delete
        val title = nodesOf(driver.current!!).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Premi tahunan" } == true }
        title.parent!!.children.dropWhile { it.id != title.id }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
        assertTrue(driver.waitUntil { text(R.string.custom_graph_see_visualization_detail) in driver.screen() } || error("${driver.screen()}"))
        assertTrue(text(R.string.btn_delete) !in driver.screen())
    }

    @Test
    fun theListShowsItsGraphsWhenTheServerHasNoLastUpdatedTime() {
        server.reporting.updatedAt = null
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        postGraph("Premi tahunan")
        driver.launch("com.welvotix.sequispro.android.customgraph.list.CustomGraphListActivity")
        assertTrue(driver.waitUntil { "Premi tahunan" in driver.screen() } || error("${driver.screen()}"))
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
