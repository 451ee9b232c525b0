package com.welvotix.sequispro.android.esub

import android.view.View
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexParcelData
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SPAJ list as the sales tab's e-submission entry opens it after a login from the app's start, against the
 * stand-in server's SPAJs: the draft tab lists the agent's drafts, a draft's delete (after its confirmation) removes it
 * from the server and the list, and a tapped draft opens its index; the sales tab's own SPAJ card opens it too
 * (esub-open).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubListJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
    }
    private val budi = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life", "product_type" to "tl"),
        mapOf("policy_holder" to mapOf("name" to "Budi Santoso")))
    private val sari = server.esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"),
        mapOf("policy_holder" to mapOf("name" to "Sari Dewi")))
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theDraftTabListsTheAgentsDraftsADeleteRemovesOneAndATappedDraftOpensItsIndex() = with(driver) {
        val list = openSpajList("Budi Santoso", "Sari Dewi")
        spajRow("Sari Dewi").findViewById<View>(R.id.imgThreeDotsLeft)!!.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<DeleteDialog>().single()
            .requireView().findViewById<View>(R.id.delete)!!.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
            .requireView().findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue(screen().toString(), waitUntil { "Sari Dewi" !in screen() })
        assertNull(server.esubs.spaj(sari))

        spajRow("Budi Santoso").performClick()
        val index = follow() as EsubIndexActivity
        assertEquals(budi, index.intent.getParcelableExtra<EsubIndexParcelData>("parcel_data")!!.applyNumber)
    }

    @Test
    fun aDraftsDeleteGoesAheadWhileTheSearchHoldsATwoLetterKeyword() = with(driver) {
        val list = openSpajList("Budi Santoso", "Sari Dewi")
        type("esubListDraftSearchText", "Sa")
        assertTrue(waitUntil { view("esubListDraftClear").visibility == View.VISIBLE })
        spajRow("Sari Dewi").findViewById<View>(R.id.imgThreeDotsLeft)!!.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<DeleteDialog>().single()
            .requireView().findViewById<View>(R.id.delete)!!.performClick()
        idle()
        list.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
            .requireView().findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue(waitUntil { server.esubs.spaj(sari) == null })
    }

    @Test
    fun theSalesTabsSpajCardOpensItsIndex() = with(driver) {
        openSalesTab()
        assertTrue(screen().toString(), waitUntil { "Budi Santoso" in screen() })
        pressText("Budi Santoso")
        val index = follow() as EsubIndexActivity
        assertEquals(budi, index.intent.getParcelableExtra<EsubIndexParcelData>("parcel_data")!!.applyNumber)
    }
}
