package com.welvotix.sequispro.android.esub

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubFamilyCreateEditActivity
import com.welvotix.sequispro.android.EsubInsuredFamilyListActivity
import com.welvotix.sequispro.android.EsubPolicyHolderFamilyListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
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
 * The family pages of a draft SPAJ's policy holder and insured, as their page lists open them after a login from the
 * app's start: the families of the underwriting data are listed, a member is deleted after the confirmation, and the
 * saved family is held by the server; an empty family is refused with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubFamilyJobsTest {
    private val family = listOf(
        mapOf("role" to "policy_holder", "relation" to "wife", "name" to "Siti Aminah", "gender_code" to "female", "birthday" to "1990-05-01", "condition" to "alive"),
        mapOf("role" to "policy_holder", "relation" to "father", "name" to "Joko Santoso", "gender_code" to "male", "birthday" to "1950-01-01", "condition" to "death"),
        mapOf("role" to "insured", "relation" to "mother", "name" to "Rina Wati", "gender_code" to "female", "birthday" to "1960-02-03", "condition" to "alive"),
    )
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
    }
    private val applyNumber = server.esubs.addSpaj("12345678",
        mapOf("product_name" to "Sequis Life", "uw_medical" to mapOf("families_attributes" to family)),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso", "marriage_status_code" to "mar_married"),
            "life_insured" to mapOf("name" to "Dewi Lestari", "relation_to_ph_code" to "rel_spouse")))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The index of the SPAJ of [holder], its [section] row, then the row [page] of the page list [listId]. */
    private fun AppDriver.openPage(section: Int, listId: String, page: Int, holder: String = "Budi Santoso") {
        openSpajIndex(holder)
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(section).performClick()
        follow()
        val list = view(listId) as RecyclerView
        assertTrue(waitUntil { list.childCount > page })
        list.getChildAt(page).performClick()
        follow()
    }

    /** The names of the members shown. */
    private fun AppDriver.names(): List<String> {
        val list = view("recyclerView") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name_text_view)!!.text.toString() }
    }

    /** The member [name]'s option, its delete, then the confirmation. */
    private fun AppDriver.delete(page: AppCompatActivity, name: String) {
        val list = view("recyclerView") as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name_text_view)!!.text == name }
            .findViewById<View>(R.id.family_menu_option_view)!!.performClick()
        idle()
        page.supportFragmentManager.fragments.filterIsInstance<EditDeleteDialog>().single().binding!!.delete.performClick()
        idle()
        page.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding!!.confirm.performClick()
    }

    /** The member [name]'s option, then its edit: the family form. */
    private fun AppDriver.edit(page: AppCompatActivity, name: String): EsubFamilyCreateEditActivity {
        val list = view("recyclerView") as RecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name_text_view)!!.text == name }
            .findViewById<View>(R.id.family_menu_option_view)!!.performClick()
        idle()
        page.supportFragmentManager.fragments.filterIsInstance<EditDeleteDialog>().single().binding!!.edit.performClick()
        return follow() as EsubFamilyCreateEditActivity
    }

    /** The form's full-name field (its second row). */
    private fun AppDriver.nameField(form: EsubFamilyCreateEditActivity): EditText {
        val fields = form.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitUntil { fields.childCount > 1 })
        return fields.getChildAt(1).findViewById(R.id.editTextInput)!!
    }

    /** Lays [list] out tall enough for all its rows. */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /** The relation row's chooser on [form], then its option [name]. */
    private fun AppDriver.pickRelation(form: EsubFamilyCreateEditActivity, name: String) {
        val fields = form.findViewById<RecyclerView>(R.id.recyclerView)!!
        fields.getChildAt(0).performClick()
        var dialog: ChooseSearchDialog? = null
        assertTrue(waitUntil { dialog = form.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().firstOrNull(); dialog?.binding != null })
        val options = dialog!!.binding!!.rvSearch
        fun option() = (0 until options.childCount).map { options.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.choosesearch_adapter_content_text)?.text == name }
        assertTrue(waitUntil { layOut(options); option() != null })
        option()!!.performClick()
        idle()
    }

    /** The families the server holds for [role] in the SPAJ [spaj]: relation and name. */
    private fun saved(role: String, spaj: String = applyNumber) = server.esubs.spaj(spaj)!!.getAsJsonObject("uw_medical")
        .getAsJsonArray("families_attributes").map { it.asJsonObject }
        .filter { it.get("role").asString == role }.map { it.get("relation").asString + " " + it.get("name").asString }

    @Test
    fun thePolicyHoldersFamilyDeletesAMemberAndIsSaved() = with(driver) {
        openPage(0, "esubPolicyHolderIndexRecycler", 5)
        val page = current as EsubPolicyHolderFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Siti Aminah", "Joko Santoso") })

        delete(page, "Joko Santoso")
        assertTrue(waitUntil { names() == listOf("Siti Aminah") })
        press("actionButton")
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(waitUntil { saved("policy_holder") == listOf("wife Siti Aminah") })
        assertEquals(listOf("mother Rina Wati"), saved("insured"))
    }

    @Test
    fun thePolicyHoldersFamilyMemberIsEditedInTheFormAndSaved() = with(driver) {
        openPage(0, "esubPolicyHolderIndexRecycler", 5)
        val page = current as EsubPolicyHolderFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Siti Aminah", "Joko Santoso") })

        val form = edit(page, "Siti Aminah")
        nameField(form).apply { requestFocus(); setText("Siti Rahma") }
        assertTrue(waitUntil { (form.fieldValues[1] as FieldInput).content == "Siti Rahma" })
        press("saveButton")
        assertTrue(waitUntil { form.isFinishing })
        shadowOf(page).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = page
        assertTrue(waitUntil { names() == listOf("Siti Rahma", "Joko Santoso") })
        press("actionButton")
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(waitUntil { saved("policy_holder") == listOf("wife Siti Rahma", "father Joko Santoso") })
    }

    @Test
    fun aNewMemberWithTheRelationPickedInTheChooserIsAddedAndSaved() = with(driver) {
        openPage(0, "esubPolicyHolderIndexRecycler", 5)
        val page = current as EsubPolicyHolderFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Siti Aminah", "Joko Santoso") })

        page.findViewById<View>(R.id.constraintLayout)!!.performClick()
        val form = follow() as EsubFamilyCreateEditActivity
        val fields = form.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitUntil { layOut(fields); fields.childCount == 8 })
        val child = application.getString(R.string.lit_7f140289)
        pickRelation(form, child)
        assertEquals(child, fields.getChildAt(0).findViewById<TextView>(R.id.valueView)!!.text.toString())
        nameField(form).apply { requestFocus(); setText("Putra Santoso") }
        assertTrue(waitUntil { (form.fieldValues[1] as FieldInput).content == "Putra Santoso" })
        // gender: male, the first option; condition: alive, the first option
        for (row in listOf(2, 5)) {
            val options = fields.getChildAt(row).findViewById<RecyclerView>(R.id.field_selection_list)!!
            assertTrue(waitUntil { layOut(options); options.childCount == 2 })
            options.getChildAt(0).performClick()
            idle()
        }
        // birth date: the picker opens at today, the latest day it allows
        fields.getChildAt(3).performClick()
        var picker: MaterialDatePicker<*>? = null
        assertTrue(waitUntil { picker = form.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull(); picker?.view != null })
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()

        press("saveButton")
        assertTrue(screen().toString(), waitUntil { form.isFinishing })
        shadowOf(page).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        current = page
        assertTrue(waitUntil { names() == listOf("Siti Aminah", "Joko Santoso", "Putra Santoso") })
        press("actionButton")
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(waitUntil { saved("policy_holder") == listOf("wife Siti Aminah", "father Joko Santoso", "children Putra Santoso") })
    }

    @Test
    fun theFamilyFormRefusesASecondFatherPickedInTheChooser() = with(driver) {
        openPage(0, "esubPolicyHolderIndexRecycler", 5)
        val page = current as EsubPolicyHolderFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Siti Aminah", "Joko Santoso") })

        val form = edit(page, "Siti Aminah")
        pickRelation(form, application.getString(R.string.lit_7f14028a))
        press("saveButton")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.error_family_relation_rule) in screen() })
        assertFalse(form.isFinishing)
    }

    @Test
    fun theFamilyFormRefusesAnEmptyNameAndAnEmptyNewMember() = with(driver) {
        openPage(0, "esubPolicyHolderIndexRecycler", 5)
        val page = current as EsubPolicyHolderFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Siti Aminah", "Joko Santoso") })

        val form = edit(page, "Siti Aminah")
        nameField(form).apply { requestFocus(); setText("") }
        assertTrue(waitUntil { (form.fieldValues[1] as FieldInput).content.isEmpty() })
        press("saveButton")
        val required = { field: Int -> application.getString(R.string.required, application.getString(field)) }
        assertTrue(screen().toString(), waitUntil { required(R.string.Full_Name) in screen() })
        assertFalse(form.isFinishing)
        press("backButton")
        assertTrue(form.isFinishing)
        current = page

        page.findViewById<View>(R.id.constraintLayout)!!.performClick()
        val add = follow() as EsubFamilyCreateEditActivity
        assertTrue(waitUntil { add.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount > 1 })
        press("saveButton")
        assertTrue(screen().toString(), waitUntil { required(R.string.Relation) in screen() && required(R.string.Full_Name) in screen() })
        assertFalse(add.isFinishing)
    }

    @Test
    fun aSelfInsuredPolicyHoldersFamilyIsSavedAsTheInsuredsToo() = with(driver) {
        val self = server.esubs.addSpaj("12345678",
            mapOf("product_name" to "Sequis Life", "uw_medical" to mapOf("families_attributes" to family.take(2))),
            mapOf("policy_holder" to mapOf("name" to "Andi Wijaya", "marriage_status_code" to "mar_married"),
                "life_insured" to mapOf("name" to "Andi Wijaya", "relation_to_ph_code" to "rel_self")))
        openPage(0, "esubPolicyHolderIndexRecycler", 5, "Andi Wijaya")
        val page = current as EsubPolicyHolderFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Siti Aminah", "Joko Santoso") })

        delete(page, "Siti Aminah")
        assertTrue(waitUntil { names() == listOf("Joko Santoso") })
        press("actionButton")
        assertTrue(waitUntil { page.isFinishing })
        assertTrue(waitUntil { saved("policy_holder", self) == listOf("father Joko Santoso") })
        assertEquals(listOf("father Joko Santoso"), saved("insured", self))
    }

    @Test
    fun theInsuredsFamilyMayNotBeSavedEmpty() = with(driver) {
        openPage(1, "esubInsuredIndexRecycler", 3)
        val page = current as EsubInsuredFamilyListActivity
        assertTrue(screen().toString(), waitUntil { names() == listOf("Rina Wati") })

        delete(page, "Rina Wati")
        assertTrue(waitUntil { names().isEmpty() })
        press("actionButton")
        assertTrue(waitUntil { application.getString(R.string.general_error_familyrequired) in screen() })
        assertFalse(page.isFinishing)
    }
}
