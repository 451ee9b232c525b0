package com.welvotix.sequispro.android.searchlocation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SearchLocationActivity
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.core.entity.SearchLocationData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Searching an address area (pick-location) after a login from the app's start, against the stand-in server's areas:
 * the search screen as the register-recruit form's city field opens it, and
 * the choose-location sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SearchLocationJobsTest {
    private val server = StandInServer.startForApp().apply { addAgent("12345678", "Rahasia#1") }
    private val driver = AppDriver()
    private val codes = mapOf("kd_prov" to "32")
    private val kotaBandung = server.pickers.addArea("Kota Bandung", "KABU", codes)
    private val kabupatenBandung = server.pickers.addArea("Kabupaten Bandung", "KABU", codes)
    private val bandungBarat = server.pickers.addArea("Kabupaten Bandung Barat", "KABU", codes)

    @Before
    fun login() {
        server.pickers.addArea("Kota Bandung", "KECA", codes)
        server.pickers.addArea("Kota Surabaya", "KABU", mapOf("kd_prov" to "35"))
        // pages of two, so that the three matches come over two pages
        server.pickers.pageSize = 2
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

    private fun rows(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.textview_address) != null }

    private fun names(list: RecyclerView) = rows(list).map { it.requireViewById<TextView>(R.id.textview_address).text.toString() }

    private fun cityRequests() = server.requests.count { it == "GET master/cities" }

    @Test
    fun aCitySearchListsTheProvincesMatchesAndHandsThePickedOneBack() {
        // as RegisterERecruitmentPresenterImpl opens it for the city field, the province (kd_prov 32) chosen before
        val intent = Intent(driver.application, SearchLocationActivity::class.java)
            .putExtra("parcel_data", SearchLocationData(SimpleLocation(kotaBandung, "Kota Bandung", "32"), "KABU", "kd_prov", "32"))
        val screen = driver.launch(SearchLocationActivity::class.java.name, intent) as SearchLocationActivity
        val list = screen.binding.resultsList
        driver.type("lit_7f0a0592", "bandung")
        val found = listOf("Kota Bandung", "Kabupaten Bandung", "Kabupaten Bandung Barat")
        assertTrue(names(list).toString(), driver.waitUntil { names(list) == found })
        // the area chosen before is marked
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows(list).map { it.requireViewById<View>(R.id.horizontal_divider).visibility })

        // a keyword of one or two letters asks nothing and keeps the rows
        val asked = cityRequests()
        driver.type("lit_7f0a0592", "ba")
        driver.waitUntil(600) { false }
        assertEquals(asked, cityRequests())
        assertEquals(found, names(list))

        rows(list)[2].performClick()
        driver.idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = SimpleLocation(bandungBarat, "Kabupaten Bandung Barat", "32")
        assertEquals(picked, shadowOf(screen).resultIntent.getParcelableExtra<SimpleLocation>("SearchLocationActivity_location"))
        assertEquals(picked, shadowOf(screen).resultIntent.getParcelableExtra<SimpleLocation>("parcel_data"))
    }

    @Test
    fun theChooseLocationSheetReportsThePickedAreaAndCloses() {
        val host = driver.current as AppCompatActivity
        val picked = mutableListOf<SimpleLocation>()
        val sheet = ChooseLocationDialog().apply {
            data = ChooseLocationDialogData("Kota", statusAdm = "KABU", filterBy = "kd_prov", filterValue = "32",
                callback = object : ChooseLocationDialog.Callback {
                    override fun onLocationSelected(location: SimpleLocation) { picked += location }
                })
        }
        sheet.show(host.supportFragmentManager, "location")
        driver.idle()
        sheet.binding!!.etSearch.setText("kabupaten")
        val list = sheet.binding!!.rvLocation
        assertTrue(names(list).toString(), driver.waitUntil { names(list) == listOf("Kabupaten Bandung", "Kabupaten Bandung Barat") })

        rows(list)[0].performClick()
        driver.idle()
        assertEquals(listOf(SimpleLocation(kabupatenBandung, "Kabupaten Bandung", "32")), picked)
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("location"))
    }
}
