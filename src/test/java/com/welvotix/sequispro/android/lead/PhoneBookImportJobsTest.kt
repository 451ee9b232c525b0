package com.welvotix.sequispro.android.lead

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.CreateEditLeadActivity
import com.welvotix.sequispro.android.PhoneBookListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadBundleData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Importing a lead from the phone book after a login from the app's start: the device's contacts (one contact,
 * held by a small contacts provider), the contact picked on the list, its number split by the stand-in server's
 * phone country codes, and the create-lead form opened with it, showing the contact's data. The test opens the screen as
 * its caller, LeadListActivity, does.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneBookImportJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1")
        pickers.putPhoneCountryCodes(listOf(Triple("65", "Singapore", "Singapura"), Triple("62", "Indonesia", "Indonesia")))
    }
    private val driver = AppDriver()

    /** The device's contacts: one person, with a name, a phone number and an email. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            fun rows(column: String, vararg values: String) = MatrixCursor(arrayOf(column)).apply { values.forEach { addRow(arrayOf(it)) } }
            return when {
                uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI -> rows(ContactsContract.CommonDataKinds.Phone.NUMBER, "+65 8123-4567")
                uri == ContactsContract.CommonDataKinds.Email.CONTENT_URI -> rows(ContactsContract.CommonDataKinds.Email.DATA, "tan@example.com")
                args?.contains(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE) == true -> rows(ContactsContract.CommonDataKinds.Event.START_DATE)
                else -> rows(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "Dr. Tan  Wei")
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun login() {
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

    @Test
    fun aPickedContactOpensTheCreateFormWithItsNameAndCountryCode() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(driver.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = driver.launch(PhoneBookListActivity::class.java.name)
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.phonebook_list)!!
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.txt_title)?.text?.toString() == "Dr. Tan  Wei" }
        assertTrue(driver.waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            rows().isNotEmpty()
        })
        rows().single().performClick()

        var form: android.content.Intent? = null
        assertTrue(driver.waitUntil { form = shadowOf(screen).nextStartedActivity; form != null })
        assertEquals("com.welvotix.sequispro.android.CreateEditLeadActivity", form!!.component!!.className)
        @Suppress("DEPRECATION")
        val lead = form!!.getParcelableExtra<CreateEditLeadBundleData>("parcel_data")!!.leadContract!!
        assertEquals("Dr Tan Wei", lead.name)
        assertEquals("tan@example.com", lead.email)
        assertEquals("+65", lead.mobileCountryCode)
        assertEquals("81234567", lead.mobileLocalNumber)

        val created = driver.launch(form!!.component!!.className, form) as CreateEditLeadActivity
        val fields = created.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_fields)
        fun shown() = (0 until fields.childCount).flatMap { row ->
            listOf(R.id.editTextInput, R.id.tvCountry, R.id.etInput).mapNotNull { fields.getChildAt(row).findViewById<TextView>(it)?.text?.toString() }
        }
        assertTrue(driver.waitUntil {
            fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            fields.layout(0, 0, 1080, 3000)
            shown().containsAll(listOf("Dr Tan Wei", "+65", "81234567", "tan@example.com"))
        })
    }
}
