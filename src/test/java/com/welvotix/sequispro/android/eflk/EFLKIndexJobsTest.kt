package com.welvotix.sequispro.android.eflk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EFLKIndexActivity
import com.welvotix.sequispro.android.EFLKResendEmailActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.SubmitEFLKSuccessActivity
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An EFLK form's index as the my-EFLK list opens it after a login from the app's start, against the stand-in
 * server's form: the index shows the form's sections with their state and the form's status, and "save draft"
 * saves the form on the server, as its history then shows; a complete form is sent with the OTP the candidate got, a wrong OTP shows the
 * server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EFLKIndexJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "group_id" to "9"))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun openForm(name: String): EFLKIndexActivity = driver.openEflkForm(name)

    private fun rows(): Map<String, Boolean> = driver.eflkIndexRows()

    @Test
    fun theListsRowOpensTheFormsSectionsAndSaveDraftSavesItOnTheServer() = with(driver) {
        val formId = server.eflk.addForm("12345678", mapOf("full_name" to "Rina Wati", "last_status_id" to 1, "position_status" to "draft",
            "last_status_date" to "2026-12-01T08:00:00Z", "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678,
            "npk_leader" to 87654321, "branch_id" to 7, "gender" to "F", "date_of_birth" to "1995-03-04"))
        val index = openForm("Rina Wati")
        val general = application.getString(R.string.label_general_info)
        val bank = application.getString(R.string.label_bank)
        val work = application.getString(R.string.label_work_history)
        assertTrue(screen().toString(), waitUntil { rows().keys.containsAll(listOf(general, bank, work)) })
        // an empty bank list is not complete; the work history always is
        assertEquals(false, rows()[bank])
        assertEquals(true, rows()[work])
        assertTrue(application.getString(R.string.eflk_position_status_draft) in screen())
        assertEquals(View.VISIBLE, index.binding.savedraft.visibility)
        assertEquals(View.GONE, index.binding.submit.visibility)

        press("savedraft")
        assertTrue(waitUntil { server.eflk.forms("12345678").single().has("identities") })
        val held = server.eflk.forms("12345678").single()
        assertEquals(formId, held.get("form_id").asString)
        assertEquals("Rina Wati", held.get("full_name").asString)
        assertEquals("F", held.get("gender").asString)
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.warning_request_form_is_updated) in screen() })

        // the save is in the form's history, which the menu opens
        org.robolectric.Shadows.shadowOf(index).clickMenuItem(R.id.history)
        assertTrue(follow() is com.welvotix.sequispro.android.EFLKHistoryActivity)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("DRAFT", "Budi Santoso")) })
    }

    /** Presses the confirm button of the confirmation dialog the index shows last. */
    private fun confirm(index: EFLKIndexActivity) {
        assertTrue(driver.waitUntil { index.supportFragmentManager.fragments.any { it is ConfirmDialog && it.isResumed } })
        index.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last { it.isResumed }.binding!!.confirm.performClick()
        driver.idle()
    }

    @Test
    fun aCompleteFormIsSentWithTheCandidatesOtpAfterAWrongOtpIsRefused() = with(driver) {
        val formId = server.eflk.addForm("12345678", mapOf("full_name" to "Rina Wati", "last_status_id" to 1, "position_status" to "draft",
            "last_status_date" to "2026-12-01T08:00:00Z", "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678,
            "npk_leader" to 87654321, "branch_id" to 7, "channel" to "AG", "gender" to "F", "pob_province_id" to 32, "pob_city_id" to 1,
            "date_of_birth" to "1995-03-04", "marital_id" to "M1", "religion_id" to 1, "nationality" to "WNI", "education_id" to "S1",
            "re_appointed" to "N",
            "identities" to listOf(mapOf("id" to "1", "type" to 10, "number" to "3273010403950001", "name" to "KTP")),
            "contacts" to listOf(mapOf("id" to "1", "type" to 1, "info" to "081234567890")),
            "families" to listOf(mapOf("id" to "1", "name" to "Ani", "relation" to "1", "gender" to "F", "dob" to "1970-01-01", "died" to 0)),
            "addresses" to listOf(mapOf("id" to "1", "type" to 14, "address" to "Jl. Dago 1", "province" to "32", "city" to "1", "postal" to "40135"),
                mapOf("id" to "2", "type" to 10, "address" to "Jl. Dago 1", "province" to "32", "city" to "1", "postal" to "40135")),
            "banks" to listOf(mapOf("id" to "1", "account_name" to "Rina Wati", "account_no" to "1234567890", "bi_code" to "014")),
            "files" to listOf(mapOf("id" to 1, "file_type" to "FOTO", "file_name" to "foto.jpg"), mapOf("id" to 2, "file_type" to "KTP", "file_name" to "ktp.jpg"))))
        val index = openForm("Rina Wati")
        assertTrue(rows().toString(), waitUntil { index.binding.submit.visibility == View.VISIBLE })
        assertTrue(rows().toString(), rows().size == 8 && rows().values.all { it })

        press("submit")
        confirm(index)
        // the form is saved for sending and the candidate gets an OTP; the index asks for it
        assertTrue(waitUntil { server.eflk.otp(formId) != null && index.supportFragmentManager.fragments.any { it is InputDialog && it.isResumed } })
        val otp = server.eflk.otp(formId)!!
        val input = index.supportFragmentManager.fragments.filterIsInstance<InputDialog>().single().requireView()
        fun send(code: String) {
            input.findViewById<TextView>(R.id.input)!!.apply { setText(""); append(code) }
            idle()
            input.findViewById<View>(R.id.submit)!!.performClick()
            idle()
            confirm(index)
        }
        send(if (otp == "000000") "111111" else "000000")
        assertTrue(screen().toString(), waitUntil { "Kode OTP salah" in screen() })
        assertEquals("draft", server.eflk.forms("12345678").single().get("position_status").asString)

        send(otp)
        assertTrue(waitUntil { index.isFinishing })
        assertTrue(follow() is SubmitEFLKSuccessActivity)
        assertTrue(screen().toString(), application.getString(R.string.eflk_index_submitted) in screen())
        assertEquals("sent_to_bp", server.eflk.forms("12345678").single().get("position_status").asString)
    }

    /**
     * A leader opens a form sent to them from the team's list and sends it back for correction: after the
     * confirmation the index makes the approval call (the same one as the submit to CAD, so the server moves the
     * form on as it does for that) and returns to the team's list with the app's message.
     */
    @Test
    fun aLeaderSendsATeamFormBackForCorrectionAndReturnsToTheTeamsList() = with(driver) {
        server.agent("12345678")!!.detail.addProperty("rank_id", 40)
        server.eflk.addForm("22223333", mapOf("full_name" to "Tari Ayu", "last_status_id" to 1, "position_status" to "sent_to_bp",
            "last_status_date" to "2026-12-01T08:00:00Z", "rekruter_name" to "Eko Prasetyo", "npk_rekruter" to 22223333,
            "npk_leader" to 12345678, "branch_id" to 7, "gender" to "F", "date_of_birth" to "1995-03-04"))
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
        tapComposeText(entry)
        assertTrue(follow() is com.welvotix.sequispro.android.MyTeamEFLKActivity)
        val list = view("recyclerview") as RecyclerView
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.row_item_my_team_eflk_name)?.text == "Tari Ayu" } }
        assertTrue(waitUntil { row() != null })
        row()!!.performClick()
        idle()
        val index = follow() as EFLKIndexActivity
        assertTrue(waitUntil { index.binding.needcorrection.visibility == View.VISIBLE })

        press("needcorrection")
        confirm(index)
        assertTrue(waitUntil { index.isFinishing })
        assertEquals("sent_to_cad", server.eflk.forms("22223333").single().get("position_status").asString)
        val back = follow()!!
        assertTrue(back is com.welvotix.sequispro.android.MyTeamEFLKActivity)
        assertEquals(application.getString(R.string.eflk_index_form_sent), back.intent.getStringExtra("snackbar_msg"))
    }

    /** The position chooser, which nothing in the app opens: started by intent with a form's id after a login, its button opens that form's index. */
    @Test
    fun theChoosePositionScreenOpensTheFormsIndex() = with(driver) {
        val formId = server.eflk.addForm("12345678", mapOf("full_name" to "Rina Wati", "last_status_id" to 1, "position_status" to "draft",
            "last_status_date" to "2026-12-01T08:00:00Z", "rekruter_name" to "Budi Santoso", "npk_rekruter" to 12345678,
            "npk_leader" to 87654321, "branch_id" to 7, "gender" to "F", "date_of_birth" to "1995-03-04"))
        StartApp.setDebugSwitch(this, true)
        launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = follow()!!
        press("register_button")
        type("username_input", "12345678")
        type("password_input", "Rahasia#1")
        press("login_button")
        assertTrue(waitUntil { login.isFinishing })
        launch("com.welvotix.sequispro.android.EFLKChoosePositionActivity",
            android.content.Intent().setClassName(application, "com.welvotix.sequispro.android.EFLKChoosePositionActivity").putExtra("formid", formId))
        press("chooseButton")
        assertTrue(follow() is EFLKIndexActivity)
        assertTrue(screen().toString(), waitUntil { rows().containsKey(application.getString(R.string.label_general_info)) })
    }

    /** An expired form's row opens its screen, where the agent asks, after the confirmation, to cancel the form with a reason. */
    @Test
    fun anExpiredFormsScreenAsksTheServerToCancelIt() = with(driver) {
        server.eflk.addForm("12345678", mapOf("full_name" to "Dewi Lestari", "last_status_id" to 1, "position_status" to "draft_expired_link",
            "last_status_date" to "2026-12-01T08:00:00Z"))
        val screen = openEflkRow("Dewi Lestari") as EFLKResendEmailActivity
        press("resendBtn")
        assertTrue(waitUntil { screen.supportFragmentManager.fragments.any { it is InputDialog && it.isResumed } })
        val input = screen.supportFragmentManager.fragments.filterIsInstance<InputDialog>().single().requireView()
        input.findViewById<TextView>(R.id.input)!!.append("dewi.baru@example.com")
        idle()
        input.findViewById<View>(R.id.submit)!!.performClick()
        assertTrue(waitUntil { screen.supportFragmentManager.fragments.any { it is ConfirmDialog && it.isResumed } })
        screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last { it.isResumed }.binding!!.confirm.performClick()
        assertTrue(waitUntil { server.eflk.forms("12345678").single().get("position_status").asString == "cancelled" })
        assertEquals("dewi.baru@example.com", server.eflk.forms("12345678").single().get("cancel_comment").asString)
    }
}
