package com.welvotix.sequispro.android.eflk

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EFLKBankActivity
import com.welvotix.sequispro.android.EFLKContactActivity
import com.welvotix.sequispro.android.EFLKCreateBankActivity
import com.welvotix.sequispro.android.EFLKCreateContactActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The EFLK form's section screens as the index opens them after a login from the app's start: each fills its part
 * of the form, shows the app's own message on an empty field, hands the form back to the index, whose row then
 * shows the part's state, and the index's "save draft" saves it on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EFLKSectionsJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("name" to "Budi Santoso", "group_id" to "9"))
        eflk.addMaster("contact_types", mapOf("id" to 10, "name_in" to "Nomor HP", "name_en" to "Mobile number", "is_flk" to 1, "publish" to 1))
        eflk.addMaster("banks", mapOf("id" to "014", "name" to "BCA", "publish" to 1))
    }
    private val driver = AppDriver()
    private val formId = server.eflk.addForm("12345678", mapOf("full_name" to "Rina Wati", "last_status_id" to 1,
        "position_status" to "draft", "last_status_date" to "2026-12-01T08:00:00Z", "rekruter_name" to "Budi Santoso",
        "npk_rekruter" to 12345678, "npk_leader" to 87654321, "branch_id" to 7, "gender" to "F", "date_of_birth" to "1995-03-04"))

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** Taps the index's row titled [title] and starts the section screen it opens. */
    private fun openSection(title: String): Activity = with(driver) {
        val list = view("recyclerView") as RecyclerView
        assertTrue(waitUntil { eflkIndexRows().containsKey(title) })
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.titleView)?.text == title }.performClick()
        idle()
        follow()!!
    }

    /** Hands the result of [child] to [parent], as the system does when [child] finishes, and makes [parent] current. */
    private fun returnTo(parent: Activity, child: Activity) {
        assertTrue(driver.waitUntil { child.isFinishing })
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        driver.current = parent
        driver.idle()
    }

    /** The row of [list] whose title is [title]. */
    private fun row(list: RecyclerView, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first {
            (it.findViewById<TextView>(R.id.title) ?: it.findViewById<TextView>(R.id.text_view_title))?.text == title
        }

    /** Picks the only choice of the select row titled [title] in [list] of [screen]. */
    private fun pickOnly(screen: androidx.appcompat.app.AppCompatActivity, list: RecyclerView, title: String) {
        row(list, title).performClick()
        driver.idle()
        val choices = screen.supportFragmentManager.fragments.filterIsInstance<FormFullBottomSheetDialog>().single()
        assertTrue(driver.waitUntil { choices.binding!!.recycler.childCount == 1 })
        choices.binding!!.recycler.getChildAt(0).performClick()
        driver.idle()
    }

    /** Types [text] into the row titled [title] and waits until the row has taken it (no message left). */
    private fun fill(list: RecyclerView, title: String, text: String) {
        row(list, title).findViewById<EditText>(R.id.edit)!!.apply { requestFocus(); setText(text) }
        assertTrue(driver.waitUntil { row(list, title).findViewById<TextView>(R.id.error)!!.text.isEmpty() })
    }

    @Test
    fun theContactSectionAddsAContactThatTheIndexShowsAsComplete() = with(driver) {
        val index = openEflkForm("Rina Wati")
        val contact = application.getString(R.string.label_contact)
        assertTrue(waitUntil { eflkIndexRows()[contact] == false })
        val section = openSection(contact) as EFLKContactActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.eflk_section_contact_incomplete) in screen() })

        press("action")
        val create = follow() as EFLKCreateContactActivity
        val list = view("list") as RecyclerView
        assertTrue(waitUntil { list.childCount == 2 })
        // an empty number gets the app's required-field message and the form stays open
        press("actionCreate")
        val number = application.getString(R.string.contact_no)
        assertTrue(waitUntil { row(list, number).findViewById<TextView>(R.id.error)!!.text.toString() ==
            application.getString(R.string.required, number) })
        assertFalse(create.isFinishing)

        pickOnly(create, list, application.getString(R.string.please_choose))
        fill(list, number, "081234567890")
        press("actionCreate")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("Nomor HP", "081234567890")) })

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[contact] == true })
        assertEquals("081234567890", server.eflk.forms("12345678").single().getAsJsonArray("contacts")[0].asJsonObject.get("info").asString)
    }

    @Test
    fun theBankSectionAddsAnAccountThatTheIndexShowsAndSavesOnTheServer() = with(driver) {
        val index = openEflkForm("Rina Wati")
        val bank = application.getString(R.string.label_bank)
        assertTrue(waitUntil { eflkIndexRows()[bank] == false })
        val section = openSection(bank) as EFLKBankActivity
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.eflk_empty_list_bank) in screen() })

        press("addButton")
        val create = follow() as EFLKCreateBankActivity
        val list = view("recycler") as RecyclerView
        assertTrue(waitUntil { list.childCount == 3 })
        pickOnly(create, list, application.getString(R.string.bank_name))
        fill(list, application.getString(R.string.branch), "Rina Wati")
        // an empty third field gets the app's required-field message and the form stays open
        press("btnSave")
        val order = application.getString(R.string.account_order)
        assertTrue(waitUntil { row(list, order).findViewById<TextView>(R.id.error)!!.text.toString() ==
            application.getString(R.string.required, order) })
        assertFalse(create.isFinishing)
        fill(list, order, "Tabungan")
        press("btnSave")
        returnTo(section, create)
        assertTrue(screen().toString(), waitUntil { screen().containsAll(listOf("BCA", "Tabungan", "Rina Wati")) })

        section.onBackPressed()
        returnTo(index, section)
        assertTrue(waitUntil { eflkIndexRows()[bank] == true })
        press("savedraft")
        assertTrue(waitUntil { server.eflk.forms("12345678").single().getAsJsonArray("banks")?.size() == 1 })
        val held = server.eflk.forms("12345678").single().getAsJsonArray("banks")[0].asJsonObject
        assertEquals("014", held.get("bi_code").asString)
        assertEquals("Tabungan", held.get("account_no").asString)
    }
}
