package com.welvotix.sequispro.android.newlead

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.NewLeadBasicInfoActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Editing a lead's basic info after a login from the app's start, against the stand-in server's leads and master
 * data: the form as NewLeadSummaryActivity opens it (NewLeadSummaryJobsTest follows that link from the lead list), its
 * yearly-spending choose-search field and its save. A tall screen lays out every field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadBasicInfoJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1")
        putMasterData("income_code", listOf(Triple("INC01", "Di bawah 50 juta", "Di bawah 50 juta"), Triple("INC02", "50 - 100 juta", "50 - 100 juta")))
    }
    private val leadId = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567", "nickname" to "Budi"))
    private val driver = AppDriver()

    @Before
    fun login() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
    }

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun openForm(): NewLeadBasicInfoActivity {
        val intent = Intent(driver.application, NewLeadBasicInfoActivity::class.java).putExtra("parcel_data", NewLeadBasicInfoParcelData(leadId))
        val form = driver.launch(NewLeadBasicInfoActivity::class.java.name, intent) as NewLeadBasicInfoActivity
        assertTrue(driver.waitUntil { "Budi" in driver.screen() })
        return form
    }

    /** Picks the row showing [text] in the choose-search dialog open on [activity]. */
    private fun pickInDialog(activity: AppCompatActivity, text: String) {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().single()
        val list = dialog.binding!!.rvSearch
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.choosesearch_adapter_content_text)?.text?.toString() == text }
        assertTrue(driver.waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            rows().isNotEmpty()
        })
        rows().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aYearlySpendingPickedOnTheFormIsSavedToTheLead() {
        val form = openForm()
        val expense = driver.application.getString(R.string.hint_expense)
        assertTrue(driver.screen().toString(), driver.application.getString(R.string.choose_x, expense) in driver.screen())
        driver.pressText(driver.application.getString(R.string.choose_x, expense))
        pickInDialog(form, "50 - 100 juta")
        assertTrue(driver.waitUntil { "50 - 100 juta" in driver.screen() })

        driver.pressText(driver.application.getString(R.string.save))
        assertTrue(driver.waitUntil { form.isFinishing })
        val saved = server.leads.lead(leadId)!!
        assertEquals("INC02", saved.get("yearly_spending_code").asString)
        // what the form did not change stays as the server had it
        assertEquals("Budi", saved.get("nickname").asString)
        assertEquals("Budi Santoso", saved.get("name").asString)
    }

    /** The form's text inputs, in order (nickname first). */
    private fun inputs(form: AppCompatActivity): List<SemanticsNode> {
        val root = generateSequence(listOf<View>(form.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { n -> n.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
            .filter { it.config.contains(SemanticsActions.SetText) }.toList()
    }

    @Test
    fun aNicknameOverItsLimitIsReportedAndNothingIsSaved() {
        val form = openForm()
        inputs(form)[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("B".repeat(101)))
        // the field hands on an edit once it has stood a moment
        driver.waitUntil(800) { false }
        driver.pressText(driver.application.getString(R.string.save))

        // the rule names the field by the string BasicInfoFieldValidator reads (its numeric id, pinned as lit_7f140547)
        val tooLong = driver.application.getString(R.string.new_max_char, driver.application.getString(R.string.lit_7f140547), 100)
        assertTrue(driver.screen().toString(), driver.waitUntil { tooLong in driver.screen() })
        assertFalse(form.isFinishing)
        assertFalse(server.requests.toString(), server.requests.any { it.startsWith("PATCH sales_tools/agent_leads") })
        assertEquals("Budi", server.leads.lead(leadId)!!.get("nickname").asString)
    }
}
