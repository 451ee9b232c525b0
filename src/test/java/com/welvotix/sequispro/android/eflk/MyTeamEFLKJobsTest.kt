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
import com.welvotix.sequispro.android.MyTeamEFLKActivity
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
 * The team's EFLK forms as the team tab's "my team" entry opens them after a login from the app's start, against the
 * stand-in server's forms: the list shows the forms whose leader is the agent, not another leader's, and the search
 * narrows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class MyTeamEFLKJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "group_id" to "9"))
        listOf("Dewi Lestari" to 12345678, "Sari Dewi" to 12345678, "Tono Hadi" to 99990000).forEach { (name, leader) ->
            eflk.addForm("22223333", mapOf("full_name" to name, "last_status_id" to 1, "last_status_date" to "2026-12-01T08:00:00Z",
                "rekruter_name" to "Eko Prasetyo", "npk_rekruter" to 22223333, "npk_leader" to leader, "position_status" to "draft"))
        }
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun names(): List<CharSequence> = (driver.view("recyclerview") as RecyclerView).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.row_item_my_team_eflk_name)?.text }
    }

    /** Taps the team page's entry showing [label]; the monitoring page, composed beside it, may show the same words first. */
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
    fun theTeamTabsMyTeamEntryListsTheFormsTheAgentLeadsAndTheSearchNarrowsThem() = with(driver) {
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
        val entry = application.getString(com.welvotix.sequispro.android.newmain.newteam.NewTeamMenuItemType.MY_TEAM.titleRes)
        assertTrue(waitUntil { entry in screen() })
        tapTeamEntry(entry)
        assertTrue(follow() is MyTeamEFLKActivity)
        assertTrue(names().toString(), waitUntil { names().toSet() == setOf("Dewi Lestari", "Sari Dewi") })

        type("edtSearch", "sari")
        assertTrue(names().toString(), waitUntil { names() == listOf("Sari Dewi") })
    }
}
