package com.welvotix.sequispro.android.esub.sofi

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIInsuredFamilyListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A SOFI rider insured's family page (sofi-insured; nothing in the page list opens it, so it is started by intent with
 * the SOFI SPAJ the app loads after a login): the mother's families from the underwriting data are listed, a member
 * is deleted after the confirmation, and the saved family is held by the server on her SPAJ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SofiFamilyJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi",
        "uw_medical" to mapOf("families_attributes" to listOf(
            mapOf("role" to "insured", "relation" to "children", "name" to "Nur Hasanah", "gender_code" to "female", "birthday" to "2005-03-01", "condition" to "alive"),
            mapOf("role" to "insured", "relation" to "father", "name" to "Umar Hasan", "gender_code" to "male", "birthday" to "1950-01-01", "condition" to "death")))),
        sofiPeople(person("Siti Aminah"), person("Rahma Aminah")))
    private val spaj = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi",
        "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
        sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun AppDriver.names(): List<String> {
        val list = view("recyclerView") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name_text_view)!!.text.toString() }
    }

    private fun saved() = server.esubs.spaj(mother)!!.getAsJsonObject("uw_medical").getAsJsonArray("families_attributes")
        .map { it.asJsonObject }.filter { it.get("role").asString == "insured" }.map { it.get("relation").asString + " " + it.get("name").asString }

    @Test
    fun aRiderInsuredsFamilyDeletesAMemberAndIsSaved() = with(driver) {
        openSpajList("Siti Aminah")
        val sofi = org.koin.java.KoinJavaComponent.get<EsubSOFIUsecase>(EsubSOFIUsecase::class.java).findEsubByAppNo(spaj).blockingGet()
        val page = launch(EsubSOFIInsuredFamilyListActivity::class.java.name, Intent(application, EsubSOFIInsuredFamilyListActivity::class.java)
            .putExtra("parcel_data", EsubSOFIParcelData(sofi, EsubSOFIInsuredFormType.MOTHER))) as EsubSOFIInsuredFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Nur Hasanah", "Umar Hasan") })

        val list = view("recyclerView") as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.name_text_view)!!.text == "Umar Hasan" }
            .findViewById<View>(R.id.family_menu_option_view)!!.performClick()
        idle()
        page.supportFragmentManager.fragments.filterIsInstance<EditDeleteDialog>().single().binding!!.delete.performClick()
        idle()
        page.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
        assertTrue(waitUntil { names() == listOf("Nur Hasanah") })
        press("actionButton")
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(waitUntil { saved() == listOf("children Nur Hasanah") })
    }
}
