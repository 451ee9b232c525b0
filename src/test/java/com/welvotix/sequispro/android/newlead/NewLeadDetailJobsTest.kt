package com.welvotix.sequispro.android.newlead

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.NewLeadDetailActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The lead profile after a login from the app's start, opened from the sales tab's "Lead" list and the lead's summary,
 * against the stand-in server's leads: it shows the server's lead by section, with its saved home address and a card
 * to add the missing ones.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class NewLeadDetailJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true)) }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theProfileShowsTheServersLeadBySectionWithItsAddresses() {
        server.leads.addLead("12345678", mapOf(
            "name" to "Budi Santoso", "phone_number" to "81234567", "gender_code" to "female", "email" to "budi@contoh.id",
            "company_name" to "PT Maju",
            "agent_lead_addresses" to mapOf("data" to listOf(mapOf("attributes" to mapOf(
                "address_type" to "home", "address1" to "Jl. Melati 5", "city" to "Bandung", "postal_code" to "40111")))),
        ))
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
        driver.pressText(driver.application.getString(R.string.nav_sales))
        assertTrue(driver.waitUntil { driver.application.getString(R.string.sales_menu_lead) in driver.screen() })
        driver.pressText(driver.application.getString(R.string.sales_menu_lead))
        driver.follow()
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })
        val rows = driver.view("recyclerView") as RecyclerView
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.list_item_lead_name)?.text == "Budi Santoso" }.performClick()
        driver.follow()
        assertTrue(driver.waitUntil { "Budi Santoso" in driver.screen() })

        driver.pressText("Budi Santoso")
        assertTrue(driver.follow() is NewLeadDetailActivity)
        val app = driver.application
        assertTrue(driver.screen().toString(), driver.waitUntil { "budi@contoh.id" in driver.screen() })
        val screen = driver.screen()
        assertTrue(screen.toString(), app.getString(R.string.title_female) in screen)
        assertTrue(screen.toString(), "PT Maju" in screen)
        assertTrue(screen.toString(), "Jl. Melati 5, Bandung, 40111" in screen)
        assertTrue(screen.toString(), app.getString(R.string.tambah_alamat_kantor) in screen)
        assertTrue(screen.toString(), app.getString(R.string.label_lengkapi) in screen)
    }

    @Test
    fun aLeadTheServerNoLongerHoldsShowsItsErrorAtOnceAndThenHidesIt() {
        StartApp.setDebugSwitch(driver, true)
        driver.launch("com.welvotix.sequispro.android.LauncherActivity")
        val login = driver.follow()!!
        driver.press("register_button")
        driver.type("username_input", "12345678")
        driver.type("password_input", "Rahasia#1")
        driver.press("login_button")
        assertTrue(driver.waitUntil { login.isFinishing })
        driver.launch("com.welvotix.sequispro.android.NewLeadDetailActivity",
            Intent(driver.application, NewLeadDetailActivity::class.java).putExtra("parcel_data", NewLeadDetailParcelData(999)))
        // the failed reload's message shows at once, within the five seconds it stays up
        assertTrue(driver.waitUntil(3_000) { driver.screen().any { "404" in it } })
        assertTrue(driver.waitUntil { driver.screen().none { "404" in it } })
    }
}
