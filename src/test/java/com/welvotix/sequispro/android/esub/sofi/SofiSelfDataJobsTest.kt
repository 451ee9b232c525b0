package com.welvotix.sequispro.android.esub.sofi

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubSOFIIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredIndexActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSelfDataActivity
import com.welvotix.sequispro.android.EsubSOFIInsuredSubIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.esub.openSpajList
import com.welvotix.sequispro.android.esub.spajRow
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A SOFI rider insured's personal data page (sofi-insured), from the SOFI index's insured row, the insured chooser
 * and the mother's page list: her stored name and fixed gender, the app's message on an empty field, and the filled
 * page saved to her SPAJ on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SofiSelfDataJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        putMasterData("religion_code", listOf(Triple("islam", "Islam", "Islam"), Triple("kristen", "Kristen", "Christian")))
        putMasterData("marriage_status_code", listOf(Triple("mar_single", "Lajang", "Single"), Triple("mar_married", "Menikah", "Married")))
        putMasterData("nationality_code", listOf(Triple("nat_indonesia", "Indonesia", "Indonesia"), Triple("nat_malaysia", "Malaysia", "Malaysia")))
        si.addPlan("ul", mapOf("plan_code" to "SOFI1", "plan_name" to "Sequis SOFI", "currency" to "IDR"))
    }
    private val mother = server.esubs.addSpaj("12345678", mapOf("product_name" to "SOFI Ibu", "spaj_form_type" to "sofi"),
        sofiPeople(person("Siti Aminah"), mapOf("name" to "Rahma Aminah", "birthday" to "1980-01-01", "gender_code" to "female")))
    private val siNumber = server.si.addSimulation("12345678", "ul", mapOf("policy_holder_name" to "Siti Aminah",
        "product_name" to "Sequis SOFI", "plan_code" to "SOFI1", "currency" to "IDR", "payment_frequency" to "monthly",
        "premium_payment_period" to "10", "insurance_coverage" to "20", "sum_assured" to "500000000", "monthly_premium" to "1000000"))
    init {
        server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis SOFI", "spaj_form_type" to "sofi", "internal_id" to "SOFI1",
            "si_number" to siNumber, "product_type" to "ul",
            "additional_apply_numbers" to listOf(mapOf("rider_code" to "SOFIPMOM", "apply_number" to mother))),
            sofiPeople(person("Siti Aminah"), person("Dewi Aminah")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The page's row titled by the string [title]. */
    private fun AppDriver.row(title: Int): View {
        val fields = view("rvField") as RecyclerView
        val text = application.getString(title)
        return (0 until fields.childCount).map { fields.getChildAt(it) }.first { text in texts(it) }
    }

    private fun AppDriver.typeIn(page: EsubSOFIInsuredSelfDataActivity, title: Int, id: Int, text: String) {
        // the rows show the page's latest fields once the list has laid out and animated its updates (text typed into a
        // row's older copy is lost): typed again while the page does not hold it
        val fields = view("rvField") as RecyclerView
        assertTrue(text, (1..3).any {
            waitUntil { !fields.hasPendingAdapterUpdates() && !fields.isAnimating }
            row(title).findViewById<EditText>(id)!!.apply { requestFocus(); setText(text) }
            waitUntil(3_000) { page.fieldParams.toString().contains("=$text,") }
        })
    }

    private fun AppDriver.pickFirst(title: Int) {
        val options = row(title).findViewById<RecyclerView>(R.id.field_selection_list)!!
        assertTrue(waitUntil { options.childCount > 0 })
        options.getChildAt(0).performClick()
        idle()
    }

    @Test
    fun aRiderInsuredsPersonalDataIsFilledAndSaved() = with(driver) {
        openSpajList("Siti Aminah")
        spajRow("Siti Aminah").performClick()
        follow() as EsubSOFIIndexActivity
        assertTrue(waitUntil { (view("sofiIndexRecycler") as RecyclerView).childCount == 9 })
        (view("sofiIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredIndexRecycler") as RecyclerView).childCount == 2 })
        (view("sofiInsuredIndexRecycler") as RecyclerView).getChildAt(1).performClick()
        follow() as EsubSOFIInsuredSubIndexActivity
        assertTrue(waitUntil { (view("sofiInsuredSubIndexRecycler") as RecyclerView).childCount == 6 })
        (view("sofiInsuredSubIndexRecycler") as RecyclerView).getChildAt(0).performClick()
        val page = follow() as EsubSOFIInsuredSelfDataActivity
        assertTrue(screen().toString(), waitUntil { "Rahma Aminah" in screen() })

        press("btnSubmit")
        val religion = application.getString(R.string.required, application.getString(2132018765))
        assertTrue(screen().toString(), waitUntil { religion in screen() })
        assertFalse(page.isFinishing)

        row(2132018765).performClick()
        var dialog: ChooseSearchDialog? = null
        assertTrue(waitUntil { dialog = page.supportFragmentManager.fragments.filterIsInstance<ChooseSearchDialog>().firstOrNull(); dialog?.binding?.rvSearch?.childCount == 2 })
        dialog!!.binding!!.rvSearch.getChildAt(0).performClick()
        idle()
        pickFirst(2132019000)
        pickFirst(2132018008)
        typeIn(page, 2132018085, R.id.editTextInput, "3171234567890002")
        typeIn(page, 2132017400, R.id.editTextInput, "Bandung")
        typeIn(page, 2132018406, R.id.editTextInput, "Sri Lestari")
        typeIn(page, 2132017981, R.id.etInput, "81234567")
        // the email row asks for text, with the email keyboard
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            row(2132017748).findViewById<EditText>(R.id.editTextInput)!!.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION))

        press("btnSubmit")
        assertTrue(screen().toString(), waitUntil { page.isFinishing })
        val saved = { key: String -> server.esubs.person(mother, "life_insured")?.get(key)?.asString }
        assertTrue(waitUntil { saved("religion_code") == "islam" })
        assertEquals(listOf("Rahma Aminah", "mar_single", "Sri Lestari", "Bandung", "3171234567890002"),
            listOf("name", "marriage_status_code", "mother_maiden_name", "place_of_birth", "certi_code").map(saved))
    }
}
