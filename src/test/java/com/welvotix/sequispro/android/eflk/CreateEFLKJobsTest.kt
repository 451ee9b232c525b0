package com.welvotix.sequispro.android.eflk

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.CreateEFLKActivity
import com.welvotix.sequispro.android.CreateEFLKInfoActivity
import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.FindAgentData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A new EFLK as the e-recruitment detail's "convert" starts it after a login from the app's start, against the
 * stand-in server: the form comes filled from the candidate with the agent as recruiter, the recruiter's leader and
 * the leader's one branch; a too-short ID number shows the form's own message and sends nothing, and a complete form
 * is held by the server as the agent's draft, which the my-EFLK list then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CreateEFLKJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "birthday" to "1990-01-01"))
        eflk.setLeader(12345678, 87654321, "Andi Wijaya")
        eflk.addBranch(87654321, 7, "Bandung Dago")
    }
    private val driver = AppDriver()
    private val bandung = server.pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
    private val candidate = server.recruitment.addRecruit(mapOf(
        "full_name" to "Rina Wati", "status" to "available", "city_id" to 1, "city_name" to "Kota Bandung",
        "phone_number" to "081234567890", "salutation" to "ibu", "date_of_birth" to "1995-03-04T12:00:00Z",
        "master_agency_experience_id" to 1, "master_agency_experience_name" to "Belum pernah", "referral_key" to "",
        "referred" to false, "submitted_date" to "2026-12-01T08:00:00Z", "expired_at" to "2099-01-01T00:00:00Z",
    ))

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /**
     * Presses every Compose control showing [label]: the detail's footer button (which only keeps its confirmation
     * sheet open) and the sheet's own button, which share the label.
     */
    private fun pressEach(label: String) {
        val views = generateSequence(listOf<View>(driver.current!!.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten()
        val root = views.filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        generateSequence(listOf(root)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            .map { node -> generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) } }
            .toList().forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        driver.idle()
    }

    /**
     * Starts the screen of class [type] among those the current one opened: a screen that closes as it opens the
     * next is its task's root under Robolectric, so it opens the launcher too, as the app does at a task's end.
     */
    private fun <T : Activity> followTo(type: Class<T>): T {
        var found: Intent? = null
        assertTrue(driver.waitUntil {
            found = generateSequence { shadowOf(driver.application).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        })
        return type.cast(driver.launch(type.name, found))!!
    }

    /** The form's row whose title is the string [label]. */
    private fun row(label: Int): View? {
        val list = driver.view("rvEflkCreate") as RecyclerView
        val title = driver.application.getString(label)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title }
    }

    private fun fill(label: Int, text: String) {
        row(label)!!.findViewById<EditText>(R.id.edit)!!.apply { requestFocus(); setText(text) }
        driver.idle()
    }

    @Test
    fun theDetailsConvertCreatesTheCandidatesFormOnTheServerAfterAWrongIdNumberIsShown() = with(driver) {
        // the agent's find-agent profile is complete, so the candidate list opens at once
        server.findAgents.put("12345678", FindAgentData.Setting("foto".toByteArray(), listOf(bandung), listOf(server.findAgents.addBenefit("Komisi"))))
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
        assertTrue(waitUntil { application.getString(R.string.newTeamSeeAll) in screen() })
        pressText(application.getString(R.string.newTeamSeeAll))
        follow()
        press("stream_tab")
        assertTrue(screen().toString(), waitUntil { "Kota Bandung" in screen() })
        val list = view("recycler_view") as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.city_view)?.text == "Kota Bandung" }.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_confirm)!!.performClick()
        follow()
        val convert = application.getString(R.string.erecruitment_detail_btn_convert)
        assertTrue(screen().toString(), waitUntil { convert in screen() })
        pressText(convert)
        pressEach(convert)
        assertTrue(follow() is CreateEFLKInfoActivity)
        press("tvAction")
        val form = followTo(CreateEFLKActivity::class.java)

        // the candidate's name and the recruiter's leader and branch come filled in
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Rina Wati", "87654321 - Andi Wijaya", "Bandung Dago")) })
        fill(R.string.lit_7f140253, "32730101")
        fill(R.string.lit_7f1405cc, "rina@example.com")
        press("btnEflkCheck")
        assertTrue(screen().toString(), waitUntil {
            row(R.string.lit_7f140253)!!.findViewById<TextView>(R.id.error)!!.text.isNotEmpty()
        })
        assertTrue(server.eflk.forms("12345678").isEmpty())

        fill(R.string.lit_7f140253, "3273010403950001")
        assertTrue(waitUntil { row(R.string.lit_7f140253)!!.findViewById<TextView>(R.id.error)!!.text.isEmpty() })
        press("btnEflkCheck")
        assertTrue(waitUntil { server.eflk.forms("12345678").isNotEmpty() })
        val held = server.eflk.forms("12345678").single()
        assertEquals("Rina Wati", held.get("full_name").asString)
        assertEquals("3273010403950001", held.get("ktp").asString)
        assertEquals("87654321", held.get("npk_leader").asString)
        assertEquals("7", held.get("branch_id").asString)
        assertEquals("1995-03-04", held.get("date_of_birth").asString)
        assertEquals(candidate.toString(), held.get("erecruitment_id").asString)
        assertTrue(waitUntil { form.isFinishing })
        followTo(MyEFLKActivity::class.java)
        assertTrue(screen().toString(), waitUntil { "Rina Wati" in screen() })
    }
}
