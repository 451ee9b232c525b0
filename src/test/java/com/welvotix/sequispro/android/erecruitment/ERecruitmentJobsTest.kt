package com.welvotix.sequispro.android.erecruitment

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.welvotix.sequispro.android.eflk.tapComposeText
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.ERecruitmentActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.server.contract.CurrentTakenResponse
import com.welvotix.sequispro.android.core.server.contract.ERecruitmentData
import com.welvotix.sequispro.android.erecruitment.list.ERecruitmentListViewModelImpl
import com.welvotix.sequispro.android.erecruitment.list.Item
import com.welvotix.sequispro.android.erecruitment.list.ListIntent
import com.welvotix.sequispro.android.erecruitment.list.usecase.CandidateResult
import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import com.welvotix.sequispro.android.erecruitment.list.usecase.ListErecruitment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailActivity
import com.welvotix.sequispro.server.FindAgentData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The e-recruitment candidates as the team tab's "see all" opens them after a login from the app's start, against
 * the stand-in server's recruits: the taken list shows the agent's candidates, the stream tab the available ones,
 * and a candidate taken through the confirmation sheet is the agent's on the server and opens in the detail.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1200dp")
class ERecruitmentJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "birthday" to "1990-01-01"))
    }
    private val driver = AppDriver()
    private val bandung = server.pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
    private val candidate = server.recruitment.addRecruit(recruit("Rina Wati", "available", "Kota Bandung"))

    private fun recruit(name: String, status: String, city: String, takenBy: String? = null) = mapOf(
        "full_name" to name, "status" to status, "city_id" to 1, "city_name" to city, "phone_number" to "081234567890",
        "master_agency_experience_id" to 1, "master_agency_experience_name" to "Belum pernah", "referral_key" to "",
        "referred" to false, "submitted_date" to "2026-12-01T08:00:00Z", "expired_at" to "2099-01-01T00:00:00Z",
        "taken_by" to takenBy,
    )

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun rows(): List<View> = (driver.view("recycler_view") as RecyclerView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    @Test
    fun theTeamTabsSeeAllListsTheTakenCandidatesAndACandidateTakenFromTheStreamOpensItsDetail() = with(driver) {
        server.recruitment.addRecruit(recruit("Sari Dewi", "taken", "Kota Surabaya", takenBy = "12345678"))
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
        assertTrue(follow() is ERecruitmentActivity)
        // opened on the taken tab: the agent's candidate and the count held of the most allowed
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" in screen() && " 1/3" in screen() })

        press("stream_tab")
        assertTrue(screen().toString(), waitUntil { "Kota Bandung" in screen() && "Sari Dewi" !in screen() })
        rows().first { row -> row.findViewById<android.widget.TextView>(R.id.city_view)?.text == "Kota Bandung" }.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_confirm)!!.performClick()
        val detail = follow() as ErecruitmentDetailActivity
        assertTrue("recruitmentId=$candidate" in detail.intent.getParcelableExtra<android.os.Parcelable>("parcel_data").toString())
        assertEquals("taken", server.recruitment.recruit(candidate)!!.get("status").asString)
        assertEquals("12345678", server.recruitment.recruit(candidate)!!.get("taken_by").asString)
    }

    /** A row of the taken list opens the candidate's detail straight away, with no take confirmation; its call and message reach the candidate. */
    @Test
    fun aTakenCandidatesRowOpensItsDetail() = with(driver) {
        val taken = server.recruitment.addRecruit(recruit("Sari Dewi", "taken", "Kota Surabaya", takenBy = "12345678"))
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
        assertTrue(follow() is ERecruitmentActivity)
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" in screen() })
        rows().first { row -> row.findViewById<android.widget.TextView>(R.id.name_view)?.text == "Sari Dewi" }.performClick()
        val detail = follow() as ErecruitmentDetailActivity
        assertTrue("recruitmentId=$taken" in detail.intent.getParcelableExtra<android.os.Parcelable>("parcel_data").toString())

        // its call dials the candidate's number and its message opens a WhatsApp chat with it
        val call = application.getString(R.string.erecruitment_detail_btn_call)
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" in screen() && call in screen() })
        tapComposeText(call)
        assertEquals("tel:081234567890", shadowOf(application).nextStartedActivity.dataString)
        tapComposeText(application.getString(R.string.erecruitment_detail_btn_message))
        assertEquals("https://wa.me/6281234567890", shadowOf(application).nextStartedActivity.dataString)
    }

    /** The team tab's own e-recruitment card lists the agent's taken candidates; tapping one opens its detail. */
    @Test
    fun theTeamTabsTakenCandidateOpensItsDetail() = with(driver) {
        // the card's list is fetched for agents of group 9, who are shown the e-recruitment menu
        server.addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "group_id" to "9"))
        val taken = server.recruitment.addRecruit(recruit("Sari Dewi", "taken", "Kota Surabaya", takenBy = "12345678"))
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
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" in screen() })
        pressText("Sari Dewi")
        val detail = follow() as ErecruitmentDetailActivity
        assertTrue("recruitmentId=$taken" in detail.intent.getParcelableExtra<android.os.Parcelable>("parcel_data").toString())
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" in screen() })
    }

    /**
     * The detail's assign, opened through the taken list from the app's start: the sheet's agent picked from the
     * server's agents takes the candidate; the sheet's default sends another candidate back to the stream.
     */
    @Test
    fun aCandidateAssignedToAnAgentOrBackToTheStreamIsSoOnTheServer() = with(driver) {
        val taken = server.recruitment.addRecruit(recruit("Sari Dewi", "taken", "Kota Surabaya", takenBy = "12345678"))
        val other = server.recruitment.addRecruit(recruit("Maya Sari", "taken", "Kota Bogor", takenBy = "12345678"))
        server.recruitment.addAgent(false, mapOf("agent_code" to "87654321", "agent_name" to "Andi Wijaya", "rank_name" to "AG"))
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
        assertTrue(follow() is ERecruitmentActivity)
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" in screen() })
        rows().first { row -> row.findViewById<android.widget.TextView>(R.id.name_view)?.text == "Sari Dewi" }.performClick()
        val detail = follow() as ErecruitmentDetailActivity
        val toAgent = application.getString(R.string.erecruitment_detail_btn_assign_to_agent)
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" in screen() && toAgent in screen() })
        tapComposeText(toAgent)
        assertTrue(waitUntil { application.getString(R.string.assign_to_stream) in screen() })
        tapComposeText(application.getString(R.string.assign_to_stream))
        assertTrue(screen().toString(), waitUntil { "Andi Wijaya" in screen() })
        tapComposeText("Andi Wijaya")
        idle()
        tapComposeText(application.getString(R.string.erecruitment_detail_btn_assign))
        assertTrue(waitUntil { server.recruitment.recruit(taken)!!.get("status").asString == "assigned" })
        assertEquals("87654321", server.recruitment.recruit(taken)!!.get("assigned_to").asString)

        // back to the stream: the sheet's own choice, on the detail as the list opens it
        launch(ErecruitmentDetailActivity::class.java.name, android.content.Intent(detail, ErecruitmentDetailActivity::class.java)
            .putExtra("parcel_data", com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailParcelData(other)))
        assertTrue(screen().toString(), waitUntil { "Maya Sari" in screen() && toAgent in screen() })
        tapComposeText(toAgent)
        assertTrue(waitUntil { application.getString(R.string.erecruitment_detail_btn_assign) in screen() })
        tapComposeText(application.getString(R.string.erecruitment_detail_btn_assign))
        assertTrue(waitUntil { server.recruitment.recruit(other)!!.get("status").asString == "available" })
    }

    /** The detail's reject, opened through the list from the app's start: its sheet's reason goes to the server with the reject. */
    @Test
    fun aCandidateRejectedFromTheDetailWithAReasonIsRejectedOnTheServer() = with(driver) {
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
        assertTrue(follow() is ERecruitmentActivity)
        press("stream_tab")
        assertTrue(screen().toString(), waitUntil { "Kota Bandung" in screen() })
        rows().first { row -> row.findViewById<android.widget.TextView>(R.id.city_view)?.text == "Kota Bandung" }.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_confirm)!!.performClick()
        val detail = follow() as ErecruitmentDetailActivity
        val reject = application.getString(R.string.erecruitment_detail_btn_reject)
        assertTrue(screen().toString(), waitUntil { "Rina Wati" in screen() && reject in screen() })
        tapComposeText(reject)
        assertTrue(waitUntil { composeNodes().any { it.config.contains(SemanticsActions.SetText) } })
        composeNodes().first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Tidak berminat"))
        idle()
        tapComposeText(reject)
        assertTrue(waitUntil { detail.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals("rejected", server.recruitment.recruit(candidate)!!.get("status").asString)
        assertEquals("Tidak berminat", server.recruitment.recruit(candidate)!!.get("reason").asString)
    }

    /** A candidate taken from the stream leaves the stream list as soon as the take succeeds. */
    @Test
    fun aCandidateTakenFromTheStreamLeavesTheStreamList() {
        val row = ERecruitmentData(1, "Kota Bandung", "Rina Wati", "7", 1, "Belum pernah", "081234567890", "", false, "available", "2026-12-01T08:00:00Z")
        val lists = object : GetListERecruitment {
            override fun listByPage(page: Int) = Single.just(ListErecruitment(emptyList(), 1, 1, 1))
            override fun listPaged() = Single.just(ListErecruitment(listOf(row), 1, 1, 1))
            override fun loadList() = Single.just(CurrentTakenResponse(0, 3))
        }
        val viewModel = ERecruitmentListViewModelImpl(lists, { Single.just(CandidateResult.Success(it)) }, Schedulers.trampoline())
        val states = viewModel.listen().test()
        viewModel.dispatch(ListIntent.init.INSTANCE)
        assertEquals(listOf(Item.Candidate(row)), states.values().last().listStream)
        viewModel.dispatch(ListIntent.TakeCandidate(7))
        assertEquals(emptyList<Item>(), states.values().last().listStream)
    }

    /** Every semantics node of the current screen's Compose content. */
    private fun composeNodes(): List<SemanticsNode> {
        val views = generateSequence(listOf<View>(driver.current!!.window.decorView)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten()
        val root = views.filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
    }
}
