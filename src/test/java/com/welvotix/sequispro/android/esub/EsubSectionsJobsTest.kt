package com.welvotix.sequispro.android.esub

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubIndexActivity
import com.welvotix.sequispro.android.EsubInsuredIndexActivity
import com.welvotix.sequispro.android.EsubPayerIndexActivity
import com.welvotix.sequispro.android.EsubPolicyHolderIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The policy holder's, insured's and payer's page lists as a draft SPAJ's index opens them after a login from the
 * app's start: each lists its pages in order, numbered, and hands back the SPAJ it was given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class EsubSectionsJobsTest {
    private val server = StandInServer.startForApp().apply {
        addAgent("12345678", "Rahasia#1", mapOf("whitelist_sales_tools" to true))
        esubs.addSpaj("12345678", mapOf("product_name" to "Sequis Life"), mapOf("policy_holder" to mapOf("name" to "Budi Santoso")))
    }
    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        server.close()
        org.koin.core.context.stopKoin()
    }

    /** The rows' numbers and titles, in order. */
    private fun AppDriver.rows(id: String): List<String> {
        val list = view(id) as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.number_text_view)!!.text.toString() + " " + it.findViewById<TextView>(R.id.name_text_view)!!.text
        }
    }

    @Test
    fun theIndexOpensThePolicyHoldersInsuredsAndPayersPages() = with(driver) {
        val index = openSpajIndex("Budi Santoso")
        assertTrue(waitUntil { (view("esubIndexRecycler") as RecyclerView).childCount == 9 })
        val sections = view("esubIndexRecycler") as RecyclerView

        sections.getChildAt(0).performClick()
        follow() as EsubPolicyHolderIndexActivity
        assertTrue(waitUntil { rows("esubPolicyHolderIndexRecycler").size == 7 })
        assertEquals("1 " + application.getString(0x7f1406b8), rows("esubPolicyHolderIndexRecycler").first())

        current = index
        sections.getChildAt(1).performClick()
        follow() as EsubInsuredIndexActivity
        assertTrue(waitUntil { rows("esubInsuredIndexRecycler").size == 4 })

        current = index
        sections.getChildAt(2).performClick()
        follow() as EsubPayerIndexActivity
        assertTrue(waitUntil { rows("esubPayerIndexRecycler").size == 6 })
        assertEquals("6 " + application.getString(R.string.text_tab_bank), rows("esubPayerIndexRecycler").last())
    }
}
