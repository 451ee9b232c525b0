package com.welvotix.sequispro.android.esub

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubBeneficiaryCreateEditActivity
import com.welvotix.sequispro.android.EsubBeneficiaryListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditParcelData
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam
import com.welvotix.sequispro.server.StandInServer
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SPAJ beneficiaries' create/edit form (esub-beneficiary), which nothing in the app opens, started by intent as the
 * system would for a SPAJ's beneficiary list reached after a login from the app's start: empty fields show the app's
 * messages, a second wife beside the listed one is refused, and a child with name, gender and birth date is handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubBeneficiaryFormJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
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

    /** Picks the designation [name] in the form's chooser row. */
    private fun AppDriver.pickDesignation(form: Activity, fields: RecyclerView, name: String) {
        fields.getChildAt(3).performClick()
        var dialog: ChooseSearchDialog? = null
        assertTrue(waitUntil { dialog = (form as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().firstOrNull(); dialog?.binding != null })
        val options = dialog!!.binding!!.rvSearch
        fun option() = (0 until options.childCount).map { options.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.choosesearch_adapter_content_text)?.text == name }
        assertTrue(name, waitUntil {
            options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            options.layout(0, 0, 1080, 4000)
            option() != null
        })
        option()!!.performClick()
        idle()
    }

    @Test
    fun aChildBeneficiaryIsFilledInTheFormAndASecondWifeIsRefused() = with(driver) {
        openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        (view("esubIndexRecycler") as RecyclerView).getChildAt(3).performClick()
        val list = follow() as EsubBeneficiaryListActivity
        assertTrue(waitUntil { list.esub != null })
        val wife = EsubBeneficiaryViewParam(1, 100, 100, "Istri", "Siti Aminah", LocalDate(1990, 5, 1), Gender.FEMALE, "des_wife", "alive")
        val form = launch(EsubBeneficiaryCreateEditActivity::class.java.name, Intent(application, EsubBeneficiaryCreateEditActivity::class.java)
            .putExtra("parcel_data", EsubBeneficiaryCreateEditParcelData(EsubBeneficiaryViewParam(2, 0, 100, null, null, null, null, null, null),
                list.esub, arrayListOf(wife))), root = false) as EsubBeneficiaryCreateEditActivity
        val fields = view("esubBeneficiaryCreateEditRecycler") as RecyclerView
        assertTrue(waitUntil { fields.childCount == 4 })

        // saved empty, the name shows its message
        press("esubBeneficiaryCreateEditSubmit")
        val name = application.getString(R.string.esub_info_personal_label_full_name)
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.required, name) in screen() })
        fields.getChildAt(0).findViewById<EditText>(R.id.editTextInput)!!.apply { requestFocus(); setText("Putri Santoso") }
        assertTrue(waitUntil { fields.getChildAt(0).findViewById<TextView>(R.id.textViewError)!!.visibility != View.VISIBLE })
        val genders = fields.getChildAt(1).findViewById<RecyclerView>(R.id.field_selection_list)!!
        assertTrue(waitUntil { genders.childCount == 2 })
        genders.getChildAt(1).performClick()
        idle()
        fields.getChildAt(2).performClick()
        var picker: MaterialDatePicker<*>? = null
        assertTrue(waitUntil { picker = form.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull(); picker?.view != null })
        picker!!.requireView().requireViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()

        // a wife stands in the list already
        pickDesignation(form, fields, application.getString(2132017706))
        press("esubBeneficiaryCreateEditSubmit")
        assertTrue(screen().toString(), waitUntil { application.getString(R.string.esub_view_beneficiary_issue_title) in screen() })
        assertTrue(!form.isFinishing)

        pickDesignation(form, fields, application.getString(2132017692))
        press("esubBeneficiaryCreateEditSubmit")
        assertTrue(screen().toString(), waitUntil { form.isFinishing })
        val saved = shadowOf(form).resultIntent.getParcelableExtra<EsubBeneficiaryViewParam>("parcel_data")!!
        assertEquals(listOf<Any?>(2L, "Putri Santoso", Gender.FEMALE, LocalDate.now(), "des_child", application.getString(2132017692)),
            listOf(saved.id, saved.name, saved.gender, saved.birthday, saved.designationCode, saved.relation))
    }
}
