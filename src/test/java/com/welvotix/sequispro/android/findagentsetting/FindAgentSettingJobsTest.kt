package com.welvotix.sequispro.android.findagentsetting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.FindAgentSettingActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.server.FindAgentData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The find-agent settings, opened from the main screen's drawer after a login from the app's start, against the
 * stand-in server: a city picked through the location search is saved with the photo and benefits the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class FindAgentSettingJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "whitelist_find_agent" to true,
            "find_agent_ref_link" to "https://agen.example/12345678"))
    }
    private val driver = AppDriver()
    private val bandung = server.pickers.addArea("Kota Bandung", "KABU", mapOf("kd_prov" to "32"))
    private val surabaya = server.pickers.addArea("Kota Surabaya", "KABU", mapOf("kd_prov" to "35"))
    private val commission = server.findAgents.addBenefit("Komisi")

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun text(id: Int) = driver.application.getString(id)

    /** Logs in, opens the drawer's find-agent entry and waits for the setting the server holds. */
    private fun settings(): FindAgentSettingActivity {
        server.findAgents.put("12345678", FindAgentData.Setting("foto".toByteArray(), listOf(bandung), listOf(commission)))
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
        assertTrue(driver.waitUntil { text(R.string.find_agent) in driver.screen() })
        driver.pressText(text(R.string.find_agent))
        val screen = driver.follow() as FindAgentSettingActivity
        assertTrue(driver.waitUntil { "Kota Bandung" in driver.screen() })
        return screen
    }

    /** The location field's rows (a picked city, or the empty slot that opens the search). */
    private fun rows(root: View): List<View> = when {
        root.id == R.id.rowView -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { rows(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun row(screen: FindAgentSettingActivity, name: String) =
        rows(screen.binding.list).first { it.requireViewById<TextView>(R.id.contentText).text.toString() == name }

    @Test
    fun aCityPickedInTheLocationSearchIsSavedWithTheSetting() {
        val screen = settings()
        row(screen, "").performClick()
        val search = driver.follow() as SearchLocationActivity
        driver.type("lit_7f0a0592", "surabaya")
        val results = search.binding.resultsList
        val found = { (0 until results.childCount).map { results.getChildAt(it) }.filter { it.findViewById<View>(R.id.textview_address) != null } }
        assertTrue(driver.screen().toString(), driver.waitUntil { found().size == 1 })
        found().single().performClick()
        driver.idle()
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(screen).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        driver.current = screen
        assertTrue(driver.waitUntil { "Kota Surabaya" in driver.screen() })

        driver.press("submitButton")
        assertEquals(CompleteFindAgentSettingActivity::class.java, driver.follow()!!.javaClass)
        val saved = server.findAgents.setting("12345678")!!
        assertEquals(listOf(bandung, surabaya), saved.cityIds)
        assertEquals(listOf(commission), saved.benefitIds)
        assertEquals("foto", String(saved.avatar))

        // the screen opened again shows what the server now holds
        val again = driver.launch(FindAgentSettingActivity::class.java.name) as FindAgentSettingActivity
        assertTrue(driver.waitUntil { driver.screen().containsAll(listOf("Kota Bandung", "Kota Surabaya")) })

        // the referral link opens the share sheet, whose find-agent button shares the link
        driver.press("refLinkButton")
        val sheet = again.supportFragmentManager.fragments.filterIsInstance<ShareReferralLinkDialog>().single()
        sheet.requireView().requireViewById<View>(R.id.btnCopyFindAgentLink).performClick()
        val shared = shadowOf(driver.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://agen.example/12345678", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withoutACityTheFieldAsksForOneAndNothingIsSaved() {
        val screen = settings()
        row(screen, "Kota Bandung").requireViewById<View>(R.id.actionIcon).performClick()
        assertTrue(driver.waitUntil { "Kota Bandung" !in driver.screen() })

        driver.press("submitButton")
        val message = driver.application.getString(R.string.required_list, text(2132018200))
        assertTrue(driver.screen().toString(), driver.waitUntil { message in driver.screen() })
        assertFalse(server.requests.contains("POST fa/agent"))
        assertEquals(listOf(bandung), server.findAgents.setting("12345678")!!.cityIds)
    }
}
