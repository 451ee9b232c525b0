package com.welvotix.sequispro.android.findlead

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.CompleteProfileActivity
import com.welvotix.sequispro.android.FindLeadActivity
import com.welvotix.sequispro.android.FindLeadDetailActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.google.firebase.messaging.RemoteMessage
import com.welvotix.sequispro.android.core.service.SequisProFirebaseMessagingService
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.server.FindAgentData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The online leads, opened from the home tab's find-agent row after a login from the app's start, against the
 * stand-in server: a lead taken from the stream moves to the agent's taken leads, whose detail calls the lead, rejects
 * it, releases it to the stream or hands it to an agent of a branch's team; an agent whose find-agent profile is not complete is sent to the complete-profile
 * screen instead. (A tall screen, so that the lead detail's list composes all its rows.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FindLeadJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "whitelist_find_agent" to true, "birthday" to "1990-05-17"))
    }
    private val driver = AppDriver()
    private val bandung = server.pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
    private val health = server.findAgents.addBenefit("Kesehatan")

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    /** Logs in from the app's start and taps the home tab's find-agent row; returns the screen it opens. */
    private fun openFindAgentRow(): android.app.Activity {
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
        val row = text(R.string.click) + " " + text(R.string.here)
        assertTrue(driver.screen().toString(), driver.waitUntil { row in driver.screen() })
        // a home section's answer that lands between the tap's answer and the screen's turn clears the
        // pending open (the home's one-shot actions), so a tap that opens nothing is made again
        return (1..3).firstNotNullOf { driver.pressText(row); driver.follow() }
    }

    /** The list's row that shows [shown]. */
    private fun row(list: RecyclerView, shown: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { texts(it).contains(shown) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun confirmDialog(screen: FragmentActivity): ConfirmDialog? =
        screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().lastOrNull()

    @Test
    fun aLeadTakenFromTheStreamIsListedAmongTheTakenLeads() {
        server.findAgents.put("12345678", FindAgentData.Setting("foto".toByteArray(), listOf(bandung), listOf(health)))
        server.findLeads.maximumTaken = 1
        val siti = server.findLeads.addLead(bandung, "Kota Bandung", listOf(health), "Siti Aminah", "081234567890")
        val rudi = server.findLeads.addLead(bandung, "Kota Bandung", listOf(health), "Rudi Hartono", "081298765432")

        val screen = openFindAgentRow() as FindLeadActivity
        assertTrue(driver.waitUntil { screen.findViewById<RecyclerView>(R.id.streamListContent) != null })
        val stream = screen.findViewById<RecyclerView>(R.id.streamListContent)!!
        assertTrue(driver.screen().toString(), driver.waitUntil { (0 until stream.childCount).count { texts(stream.getChildAt(it)).contains("Kota Bandung") } == 2 })
        // the lead's row names the benefit it asks about; a tap asks before taking it, and the answer takes it
        row(stream, "Kota Bandung").performClick()
        assertTrue(server.requests.toString(), driver.waitUntil { confirmDialog(screen) != null })
        confirmDialog(screen)!!.requireView().requireViewById<View>(R.id.confirm).performClick()
        assertTrue(driver.waitUntil { server.findLeads.lead(siti)!!.takenBy == "12345678" })
        assertNull(server.findLeads.lead(rudi)!!.takenBy)

        // at the maximum of taken leads, another lead is not offered but the limit is told
        assertTrue(driver.waitUntil { stream.childCount > 0 && texts(stream.getChildAt(0)).contains("Kota Bandung") })
        row(stream, "Kota Bandung").performClick()
        assertTrue(driver.waitUntil { confirmDialog(screen)?.data?.title == text(R.string.findlead_limit_title) })
        assertNull(server.findLeads.lead(rudi)!!.takenBy)

        // the taken-leads tab lists the lead with its name and the count of taken leads
        driver.press("tvMoreInterestedLeads")
        assertTrue(driver.waitUntil { screen.findViewById<RecyclerView>(R.id.viewBankAccountTxtTitle) != null })
        val taken = screen.findViewById<RecyclerView>(R.id.viewBankAccountTxtTitle)!!
        assertTrue(driver.screen().toString(), driver.waitUntil { (0 until taken.childCount).any { texts(taken.getChildAt(it)).contains("Siti Aminah") } })
        assertTrue(driver.waitUntil { driver.screen().contains(driver.application.getString(R.string.ui7pro_taken_leads_title, "1", "1")) })
    }

    @Test
    fun anAgentWithoutACompleteFindAgentProfileIsAskedToCompleteIt() {
        val screen = openFindAgentRow()
        assertEquals(CompleteProfileActivity::class.java, screen.javaClass)
        assertTrue(driver.waitUntil { text(R.string.complete_profile_message) in driver.screen() })
        driver.press("button")
        assertTrue(screen.isFinishing)
    }

    /** The Compose nodes of the current screen (its sheets are drawn in the screen's own composition). */
    private fun nodes(): List<SemanticsNode> {
        val root = generateSequence(listOf<View>(driver.current!!.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first()
        return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { n -> n.flatMap { it.children }.ifEmpty { null } }
            .flatten().toList()
    }

    private fun withText(text: String) = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Presses the [index]th control that shows [text]. */
    private fun press(text: String, index: Int = 0) {
        val node = withText(text)[index]
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.idle()
    }

    /** Types [value] into the [index]th text field of the screen. */
    private fun type(value: String, index: Int = 0) {
        nodes().filter { it.config.contains(SemanticsActions.SetText) }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        driver.idle()
    }

    /** Takes [lead] for the agent at the server, opens the taken-leads tab from the app's start and the lead's detail. */
    private fun detail(lead: Long, name: String): FindLeadDetailActivity {
        server.findAgents.put("12345678", FindAgentData.Setting("foto".toByteArray(), listOf(bandung), listOf(health)))
        server.findLeads.lead(lead)!!.apply { status = "taken"; takenBy = "12345678" }
        val screen = openFindAgentRow() as FindLeadActivity
        driver.press("tvMoreInterestedLeads")
        assertTrue(driver.waitUntil { screen.findViewById<RecyclerView>(R.id.viewBankAccountTxtTitle) != null })
        val taken = screen.findViewById<RecyclerView>(R.id.viewBankAccountTxtTitle)!!
        assertTrue(driver.waitUntil { (0 until taken.childCount).any { texts(taken.getChildAt(it)).contains(name) } })
        row(taken, name).performClick()
        val detail = driver.follow() as FindLeadDetailActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { name in driver.screen() })
        return detail
    }

    @Test
    fun aTakenLeadIsCalledFromItsDetailAndRejectedWithAReason() {
        val siti = server.findLeads.addLead(bandung, "Kota Bandung", listOf(health), "Siti Aminah", "081234567890")
        val screen = detail(siti, "Siti Aminah")
        assertTrue(driver.screen().contains("081234567890"))

        // the call row dials the lead's number
        press(text(R.string.lead_follow_comments))
        val dial = shadowOf(driver.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:081234567890", dial.data.toString())

        // the second action row rejects: without a reason the server's message shows and the lead stays taken
        press(text(R.string.find_lead_detail_assign_action_title), 1)
        assertTrue(driver.waitUntil { withText(text(R.string.find_lead_detail_reject_dialog_submit)).isNotEmpty() })
        press(text(R.string.find_lead_detail_reject_dialog_submit))
        assertTrue(driver.waitUntil { withText("Alasan harus diisi").isNotEmpty() })
        assertEquals("taken", server.findLeads.lead(siti)!!.status)
        type("Nomor tidak aktif")
        press(text(R.string.find_lead_detail_reject_dialog_submit))
        assertTrue(driver.waitUntil { screen.isFinishing })
        assertEquals("rejected", server.findLeads.lead(siti)!!.status)
        assertEquals("Nomor tidak aktif", server.findLeads.lead(siti)!!.reason)
    }

    @Test
    fun aTakenLeadPastItsFollowUpTimeIsReleasedToTheStream() {
        val siti = server.findLeads.addLead(bandung, "Kota Bandung", listOf(health), "Siti Aminah", "081234567890")
        val screen = detail(siti, "Siti Aminah")

        // the first action row opens the hand-over sheet, set to the stream until another agent is picked
        press(text(R.string.find_lead_detail_assign_action_title), 0)
        assertTrue(driver.waitUntil { withText(text(R.string.fd_assign_action_button)).isNotEmpty() })
        assertTrue(withText(text(2132017359)).isNotEmpty())
        type("Lead di luar kota saya")
        press(text(R.string.fd_assign_action_button))
        assertTrue(server.requests.toString(), driver.waitUntil { server.findLeads.lead(siti)!!.status == "available" })
        assertNull(server.findLeads.lead(siti)!!.takenBy)
        assertEquals("Lead di luar kota saya", server.findLeads.lead(siti)!!.reason)
        assertTrue(driver.waitUntil { withText(text(R.string.general_back)).isNotEmpty() })
        press(text(R.string.general_back))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aTakenLeadsAddProposalOpensANewSIForTheLead() {
        val siti = server.findLeads.addLead(bandung, "Kota Bandung", listOf(health), "Siti Aminah", "081234567890")
        detail(siti, "Siti Aminah")
        press(text(R.string.add_proposal))
        assertEquals("SIPolicyHolderActivity", driver.follow()!!.javaClass.simpleName)
        assertTrue(driver.screen().toString(), driver.waitUntil { "Siti Aminah" in driver.screen() })
    }

    @Test
    fun aTakenLeadIsAssignedToAnAgentPickedFromABranchTeam() {
        val siti = server.findLeads.addLead(bandung, "Kota Bandung", listOf(health), "Siti Aminah", "081234567890")
        server.findLeads.addTeam("BDG", "Bandung", "11112222" to "Andi Wijaya", listOf("33334444" to "Dewi Lestari"))
        val screen = detail(siti, "Siti Aminah")

        // the hand-over sheet's agent field opens the picker, which lists the first branch's leader and team
        press(text(R.string.find_lead_detail_assign_action_title), 0)
        assertTrue(driver.waitUntil { withText(text(2132017359)).isNotEmpty() })
        press(text(2132017359))
        assertTrue(server.requests.toString(), driver.waitUntil { "Dewi Lestari" in driver.screen() })
        press("Dewi Lestari")
        assertTrue(driver.waitUntil { withText(text(2132017359)).isEmpty() && withText("Dewi Lestari").isNotEmpty() })
        type("Dekat rumahnya")
        press(text(R.string.fd_assign_action_button))
        assertTrue(server.requests.toString(), driver.waitUntil { server.findLeads.lead(siti)!!.takenBy == "33334444" })
        assertEquals("Dekat rumahnya", server.findLeads.lead(siti)!!.reason)
        assertTrue(driver.waitUntil { withText(text(R.string.general_back)).isNotEmpty() })
        press(text(R.string.general_back))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPushAboutATakenLeadOpensItsDetail() {
        val siti = server.findLeads.addLead(bandung, "Kota Bandung", listOf(health), "Siti Aminah", "081234567890")
        server.findLeads.lead(siti)!!.apply { status = "taken"; takenBy = "12345678" }
        val notification = server.main.addNotification("12345678", "lead", "Lead", "Lead online", "Siti Aminah menunggu", "2026-12-02T08:00:00Z")
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })

        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Lead online")
            putString("action", "open")
            putString("notification_id", notification.id)
            putString("object", """{"type":"online_lead_detail","key":"$siti"}""")
        })
        Robolectric.buildService(SequisProFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val posted = shadowOf(driver.application.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "sequispro" }
        val tap = shadowOf(posted.contentIntent).savedIntent
        val screen = driver.launch(tap.component!!.className, tap)
        assertEquals(FindLeadDetailActivity::class.java, screen.javaClass)
        assertTrue(driver.screen().toString(), driver.waitUntil { "Siti Aminah" in driver.screen() })
    }
}
