package com.welvotix.sequispro.android.eflk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The agent's EFLK forms as the team tab's e-recruitment entry opens them after a login from the app's start,
 * against the stand-in server's forms: the list shows the agent's forms and the search and the status filter narrow them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class MyEFLKJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "group_id" to "9"))
        eflk.addForm("12345678", mapOf("full_name" to "Rina Wati", "last_status_id" to 1, "last_status_date" to "2026-12-01T08:00:00Z",
            "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678, "position_status" to "draft"))
        eflk.addForm("12345678", mapOf("full_name" to "Sari Dewi", "last_status_id" to 1, "last_status_date" to "2026-12-02T08:00:00Z",
            "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678, "position_status" to "draft"))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun names(): List<CharSequence> = (driver.view("recyclerView") as RecyclerView).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.fullName)?.text }
    }

    /** Taps the team page's entry showing [label]; the monitoring page, composed beside it, shows the same words first. */
    private fun tapTeamEntry(label: String) {
        val views = generateSequence(listOf<View>(driver.current!!.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten()
        val root = views.filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        val node = generateSequence(listOf(root)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    @Test
    fun theTeamTabsEntryListsTheAgentsFormsAndTheSearchAndFilterNarrowThem() = with(driver) {
        server.eflk.addForm("12345678", mapOf("full_name" to "Dewi Lestari", "last_status_id" to 3, "last_status_date" to "2026-12-03T08:00:00Z",
            "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678, "position_status" to "sent_to_cad"))
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        pressText(application.getString(R.string.nav_team))
        val entry = application.getString(com.welvotix.sequispro.android.newmain.newteam.NewTeamMenuItemType.ERECRUITMENT.titleRes)
        assertTrue(waitUntil { entry in screen() })
        tapTeamEntry(entry)
        assertTrue(follow() is MyEFLKActivity)
        assertTrue(names().toString(), waitUntil { names().containsAll(listOf("Rina Wati", "Sari Dewi")) })

        type("searchInput", "sari")
        assertTrue(names().toString(), waitUntil { names() == listOf("Sari Dewi") })

        // the menu's status filter: its third choice (status 3, sent) leaves the sent form alone
        type("searchInput", "")
        assertTrue(names().toString(), waitUntil { "Dewi Lestari" in names() })
        org.robolectric.Shadows.shadowOf(current!!).clickMenuItem(R.id.menu_filter)
        idle()
        val choices = (current as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog>().single()
        assertTrue(waitUntil { choices.binding!!.recycler.childCount == 7 })
        choices.binding!!.recycler.getChildAt(2).performClick()
        assertTrue(names().toString(), waitUntil { names() == listOf("Dewi Lestari") })
    }

    /** A form sent to CAD shows its PDF button, whose tap fetches the form's document from the server and previews it. */
    @Test
    fun aSentFormsPdfOpensInThePreview() = with(driver) {
        val sent = server.eflk.addForm("12345678", mapOf("full_name" to "Dewi Lestari", "last_status_id" to 3, "last_status_date" to "2026-12-03T08:00:00Z",
            "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678, "position_status" to "sent_to_cad"))
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.LauncherActivity")
        follow()
        pressText(application.getString(R.string.nav_team))
        val entry = application.getString(com.welvotix.sequispro.android.newmain.newteam.NewTeamMenuItemType.ERECRUITMENT.titleRes)
        assertTrue(waitUntil { entry in screen() })
        tapTeamEntry(entry)
        assertTrue(follow() is MyEFLKActivity)
        assertTrue(names().toString(), waitUntil { "Dewi Lestari" in names() })
        val list = view("recyclerView") as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.fullName)?.text == "Dewi Lestari" }
            .findViewById<View>(R.id.pdf)!!.performClick()
        assertTrue(follow() is com.welvotix.sequispro.android.FilePreviewActivity)
        val pdf = java.io.File(application.cacheDir, "$sent.pkd")
        assertTrue(pdf.exists() && String(pdf.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
