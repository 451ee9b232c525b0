package com.welvotix.sequispro.android.esub

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubMedicalFormActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident.EsubMedicalAccidentFragment
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A medical questionnaire page as the SPAJ's medical page list opens it after a login from the app's start: the accident
 * page asks the insured, refuses to go on unanswered and saves the answer to the SPAJ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubMedicalFormJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf(
            "policy_holder" to mapOf("name" to "Budi Santoso", "gender_code" to "male"),
            "life_insured" to mapOf("name" to "Dewi Lestari", "gender_code" to "female", "relation_to_ph_code" to "rel_spouse")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun textViews(view: View, text: String): List<TextView> = when (view) {
        is TextView -> if (view.isShown && view.text.toString() == text) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it), text) }
        else -> emptyList()
    }

    @Test
    fun theAccidentPageAnsweredIsSavedAndTheFormGoesOn() = with(driver) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(6).performClick()
        follow()
        val pages = view("esubMedicalIndexRecycler") as RecyclerView
        assertTrue(waitUntil { pages.childCount > 2 })
        pages.getChildAt(2).performClick()
        val form = follow() as EsubMedicalFormActivity
        val no = application.getString(2132018504)
        assertTrue(waitUntil { form.supportFragmentManager.fragments.any { it is EsubMedicalAccidentFragment } })
        val page = form.supportFragmentManager.fragments.filterIsInstance<EsubMedicalAccidentFragment>().single()
        assertTrue(screen().toString(), waitUntil { page.view?.let { textViews(it, no).size } == 1 })
        assertEquals(2, form.binding.viewPager.currentItem)

        // unanswered: the app's message and nothing sent
        press("esubMedicalFormContinue")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.ListRequired) in screen() })
        assertNull(server.esubs.spaj("SPAJ000001")!!.get("uw_medical"))

        // "no" (the second option of the insured's row) for the insured, the one person the page asks here
        assertTrue(waitUntil { (page.view?.findViewById<RecyclerView>(R.id.field_role_option_single_select_rv)?.childCount ?: 0) == 2 })
        page.requireView().findViewById<RecyclerView>(R.id.field_role_option_single_select_rv)!!.getChildAt(1).performClick()
        assertTrue(waitUntil { (page.fields.single() as FieldRoleSelectSingle).listRoleSelectedMasterParam!![Role.INSURED]?.customCode == "N" })
        press("esubMedicalFormContinue")
        assertTrue(waitUntil { server.esubs.spaj("SPAJ000001")!!.get("uw_medical") != null })
        val sent = server.esubs.spaj("SPAJ000001")!!.getAsJsonObject("uw_medical").getAsJsonArray("accident_statuses_attributes")
        assertEquals(1, sent.size())
        assertFalse(sent.toString(), sent[0].asJsonObject["status"].asBoolean)
        assertTrue(waitUntil { form.binding.viewPager.currentItem == 3 })
    }
}
