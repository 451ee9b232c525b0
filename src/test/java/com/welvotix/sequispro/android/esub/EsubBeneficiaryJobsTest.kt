package com.welvotix.sequispro.android.esub

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubBeneficiaryAddNewActivity
import com.welvotix.sequispro.android.EsubBeneficiaryListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A draft SPAJ's beneficiaries as its index opens them after a login from the app's start (esub-beneficiary): the
 * married policy holder, who is the insured, has his wife as beneficiary; his living child is added from his family,
 * the shares are checked on save, the wife is deleted, the child's row is edited back to the wife, the shares are
 * split evenly, and the server holds what is saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubBeneficiaryJobsTest {
    private val family = listOf(
        mapOf("role" to "policy_holder", "relation" to "wife", "name" to "Siti Aminah", "gender_code" to "female", "birthday" to "1990-05-01", "condition" to "alive"),
        mapOf("role" to "policy_holder", "relation" to "children", "name" to "Andi Santoso", "gender_code" to "male", "birthday" to "2015-03-02", "condition" to "alive"),
        mapOf("role" to "policy_holder", "relation" to "father", "name" to "Joko Santoso", "gender_code" to "male", "birthday" to "1950-01-01", "condition" to "death"),
    )
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678",
            mapOf("product_name" to "Sequis Life", "uw_medical" to mapOf("families_attributes" to family),
                "beneficiaries" to mapOf("data" to listOf(mapOf("attributes" to mapOf("name" to "Siti Aminah", "gender_code" to "female",
                    "birthday" to "1990-05-01", "designation_code" to "des_wife", "share_rate" to "1.0"))))),
            mapOf("policy_holder" to mapOf("name" to "Budi Santoso", "marriage_status_code" to "mar_married"),
                "life_insured" to mapOf("name" to "Budi Santoso", "relation_to_ph_code" to "rel_self")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The beneficiary rows shown: name and the note under it. */
    private fun AppDriver.rows(): List<View> {
        val list = view("esubBeneficiaryListRecycler") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** On the family picker the list opened: the late father is not offered; picks [name], whom the list gets back. */
    private fun AppDriver.pick(list: EsubBeneficiaryListActivity, name: String) {
        val picker = follow() as EsubBeneficiaryAddNewActivity
        val offered = view("esubBeneficiaryAddNewRecycler") as RecyclerView
        assertTrue(screen().toString(), waitUntil { offered.childCount == 2 })
        assertTrue(screen().contains(application.getString(R.string.esub_beneficiary_alive_ch)))
        (0 until offered.childCount).map { offered.getChildAt(it) }.first { it.text(R.id.beneficiary_name_tv) == name }.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(list).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        current = list
    }

    @Test
    fun beneficiariesAreAddedFromTheFamilyCheckedDeletedEditedSharedAndSaved() = with(driver) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(3).performClick()
        val list = follow() as EsubBeneficiaryListActivity
        assertTrue(screen().toString(), waitUntil { rows().map { it.text(R.id.title) } == listOf("Siti Aminah") })

        // add: the family's living child is picked (the wife is listed already)
        press("esubBeneficiaryListAdd")
        pick(list, "Andi Santoso")
        assertTrue(waitUntil { rows().map { it.text(R.id.title) } == listOf("Siti Aminah", "Andi Santoso") })

        // save: a beneficiary with no share is refused with the app's message on his row
        press("esubBeneficiaryListSave")
        assertTrue(waitUntil { rows().last().text(R.id.noteText) == application.getString(R.string.esub_beneficiary_percentage_is_zero_message) })

        // the wife is deleted after the confirmation; the child alone short of 100% is refused for the whole list
        rows().first().findViewById<View>(R.id.deleteButton)!!.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<DeleteDialog>().single().binding!!.delete.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
        assertTrue(waitUntil { rows().map { it.text(R.id.title) } == listOf("Andi Santoso") })
        press("esubBeneficiaryListSave")
        assertTrue(waitUntil { application.getString(R.string.esub_beneficiary_less_than_100_error) in screen() })

        // edit: the child's row is replaced by the wife, picked from the family
        rows().single().performClick()
        pick(list, "Siti Aminah")
        assertTrue(waitUntil { rows().map { it.text(R.id.title) } == listOf("Siti Aminah") })

        // the even split gives her all; saved, the server holds her and the list closes
        press("esubBeneficiaryListAverage")
        assertTrue(waitUntil { rows().single().text(R.id.percentageText) == "100%" })
        press("esubBeneficiaryListSave")
        assertTrue(waitUntil { list.isFinishing })
        val saved = server.esubs.spaj("SPAJ000001")!!.getAsJsonObject("beneficiaries").getAsJsonArray("data")
            .map { it.asJsonObject.getAsJsonObject("attributes") }
        assertEquals(listOf("Siti Aminah|des_wife|1.0|female|1990-05-01"), saved.map {
            listOf("name", "designation_code", "share_rate", "gender_code", "birthday").joinToString("|") { key -> it.get(key).asString }
        })
    }
}
