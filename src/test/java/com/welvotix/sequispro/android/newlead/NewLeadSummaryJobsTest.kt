package com.welvotix.sequispro.android.newlead

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.NewLeadBasicInfoActivity
import com.welvotix.sequispro.android.NewLeadSummaryActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The lead summary after a login from the app's start, opened from the sales tab's "Lead" list, against the stand-in server's leads: it shows the server's lead, its edit link opens the basic-info
 * form, and a confirmed delete removes the lead. Native graphics: the screen's vector icons are drawn into bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadSummaryJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val leadId = server.leads.addLead("12345678", mapOf("name" to "Budi Santoso", "phone_number" to "81234567", "nickname" to "Budi", "hobby" to "Memancing"))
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

    private fun openSummary(): NewLeadSummaryActivity {
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        driver.follow()
        driver.pressText(driver.application.getString(R.string.nav_sales))
        assertTrue(driver.waitUntil { driver.application.getString(R.string.sales_menu_lead) in driver.screen() })
        driver.pressText(driver.application.getString(R.string.sales_menu_lead))
        driver.follow()
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        val rows = driver.view("recyclerView") as RecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_item_lead_name)?.text == "Budi Santoso" }.performClick()
        val summary = driver.follow() as NewLeadSummaryActivity
        assertTrue(driver.screen().toString(), driver.waitUntil { "Budi Santoso" in driver.screen() })
        return summary
    }

    @Test
    fun theSummaryShowsTheServersLeadAndItsEditLinkOpensTheBasicInfoForm() {
        openSummary()
        assertTrue(driver.screen().toString(), "Memancing" in driver.screen())
        assertTrue(driver.application.getString(R.string.hint_hobby) in driver.screen())

        driver.pressText(driver.application.getString(R.string.lit_7f14023e))
        val form = driver.follow()
        assertTrue(form is NewLeadBasicInfoActivity)
        assertTrue(driver.waitUntil { "Memancing" in driver.screen() })
    }

    @Test
    fun aConfirmedDeleteRemovesTheLeadAndClosesTheSummaryWithAChange() {
        val summary = openSummary()
        driver.pressText(driver.application.getString(R.string.lit_7f140215))
        val dialog = summary.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        dialog.requireView().findViewById<View>(R.id.confirm)!!.performClick()

        assertTrue(driver.waitUntil { summary.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)
        assertNull(server.leads.lead(leadId))
    }
}
