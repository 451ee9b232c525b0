package com.welvotix.sequispro.android.si

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SIListActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.si.siindex.SIIndexParcel
import com.welvotix.sequispro.android.si.silist.SIListFragment
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SI list as the sales tab's "SI" shortcut opens it after a login from the app's start, against the stand-in
 * server's sales illustrations: the traditional and unit-link pages list the agent's SIs of their kind, the search
 * narrows them, a tapped SI opens its detail, the new-SI button opens the policy-holder step, and an SI deleted
 * through its option and confirmation is gone from the server and the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SIListJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        si.addSimulation("12345678", "tl", mapOf("policy_holder_name" to "Budi Santoso", "policy_holder_age" to 40,
            "product_name" to "Sequis Life Protection", "currency" to "IDR"))
        si.addSimulation("12345678", "tl", mapOf("policy_holder_name" to "Sari Dewi", "policy_holder_age" to 31,
            "product_name" to "Sequis Life Protection", "currency" to "USD"))
    }
    private val unitLink = server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Rina Wati",
        "policy_holder_age" to 28, "product_name" to "Sequis Link", "currency" to "IDR"))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun names(list: SIListActivity, type: ProductType): List<String> {
        val page = list.supportFragmentManager.fragments.filterIsInstance<SIListFragment>().first { it.productType == type }
        val rows = page.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 3000)
        return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.tv_policy_holder_name)?.text?.toString() }
    }

    private fun row(list: SIListActivity, type: ProductType, name: String): View {
        val page = list.supportFragmentManager.fragments.filterIsInstance<SIListFragment>().first { it.productType == type }
        val rows = page.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_policy_holder_name)?.text == name }
    }

    /** Logs in from the launcher and opens the sales tab. */
    private fun openSales() = with(driver) {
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
        pressText(application.getString(R.string.nav_sales))
    }

    /** Logs in from the launcher and opens the sales tab's "SI" shortcut. */
    private fun openList() = with(driver) {
        openSales()
        assertTrue(waitUntil { application.getString(R.string.sales_menu_si) in screen() })
        pressText(application.getString(R.string.sales_menu_si))
        follow() as SIListActivity
    }

    @Test
    fun theSalesTabShowsALatestSIWhoseCurrencyAndKindHaveNoBadge() = with(driver) {
        server.main.sales.addSimulation("12345678", mapOf("si_number" to "SI-9", "policy_holder_name" to "Dewi Lestari",
            "currency" to "SGD", "type_of_insurance" to "syariah", "updated_at" to "2026-12-10T08:00:00Z"))
        openSales()
        assertTrue(waitUntil { "Dewi Lestari" in screen() })
    }

    @Test
    fun theListShowsEachKindsSIsItsSearchNarrowsThemAndItsActionsOpenTheirScreens() = with(driver) {
        val list = openList()
        assertTrue(waitUntil { names(list, ProductType.TRADITIONAL).toSet() == setOf("Budi Santoso", "Sari Dewi") })
        assertTrue(waitUntil { names(list, ProductType.UNIT_LINK) == listOf("Rina Wati") })
        press("tabUnitLink")
        assertTrue(view("tabUnitLink").isSelected)

        // the screen takes the text once 300 ms pass without a change (the tab change above cleared the field)
        Thread.sleep(400)
        (view("searchField") as EditText).append("sari")
        assertTrue(waitUntil { names(list, ProductType.TRADITIONAL) == listOf("Sari Dewi") })
        assertTrue(waitUntil { names(list, ProductType.UNIT_LINK).isEmpty() })
        Thread.sleep(400)
        press("clearSearch")
        assertTrue(waitUntil { names(list, ProductType.UNIT_LINK) == listOf("Rina Wati") })

        row(list, ProductType.UNIT_LINK, "Rina Wati").performClick()
        val detail = shadowOf(list).nextStartedActivity
        assertEquals("com.welvotix.sequispro.android.SIIndexActivity", detail.component!!.className)
        assertEquals(SIIndexParcel(unitLink, ProductType.UNIT_LINK), detail.getParcelableExtra<SIIndexParcel>("parcel_data"))

        press("newSIButton")
        assertEquals("com.welvotix.sequispro.android.SIPolicyHolderActivity", shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun anSIDeletedThroughItsOptionIsGoneFromTheServerAndTheList() = with(driver) {
        val list = openList()
        assertTrue(waitUntil { names(list, ProductType.UNIT_LINK) == listOf("Rina Wati") })
        row(list, ProductType.UNIT_LINK, "Rina Wati").requireViewById<View>(R.id.btn_click_area).performClick()
        idle()
        val option = list.supportFragmentManager.fragments.filterIsInstance<DeleteDialog>().single()
        option.binding!!.delete.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
        assertTrue(waitUntil { names(list, ProductType.UNIT_LINK).isEmpty() })
        assertNull(server.si.simulation(unitLink))
    }

    @Test
    fun deletingAnSITheServerNoLongerHoldsShowsTheServersMessage() = with(driver) {
        val list = openList()
        assertTrue(waitUntil { names(list, ProductType.UNIT_LINK) == listOf("Rina Wati") })
        server.si.route("DELETE sales_tools/ul/si/simulations/$unitLink", com.google.gson.JsonObject(), emptyMap(), "12345678")
        row(list, ProductType.UNIT_LINK, "Rina Wati").requireViewById<View>(R.id.btn_click_area).performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<DeleteDialog>().single().binding!!.delete.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
        val page = list.supportFragmentManager.fragments.filterIsInstance<SIListFragment>().first { it.productType == ProductType.UNIT_LINK }
        assertTrue(waitUntil { page.requireView().requireViewById<TextView>(R.id.snackBarText).text.toString() == "SI tidak ditemukan" })
    }
}
