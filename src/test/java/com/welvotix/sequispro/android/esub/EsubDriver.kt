package com.welvotix.sequispro.android.esub

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EsubIndexActivity
import com.welvotix.sequispro.android.EsubListActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import org.junit.Assert.assertTrue

/** Logs in from the launcher as agent 12345678 and opens the main screen's sales tab (every e-submission job's start). */
internal fun AppDriver.openSalesTab() {
    StartApp.setDebugSwitch(this, true)
    launch("com.welvotix.sequispro.android.LauncherActivity")
    val login = follow()!!
    press("register_button")
    type("username_input", "12345678")
    type("password_input", "Rahasia#1")
    press("login_button")
    assertTrue(waitUntil { login.isFinishing })
    launch("com.welvotix.sequispro.android.LauncherActivity")
    follow()
    pressText(application.getString(R.string.nav_sales))
}

/** Then the sales menu's e-submission entry: the SPAJ list, once it shows each of [names]. */
internal fun AppDriver.openSpajList(vararg names: String): EsubListActivity {
    openSalesTab()
    assertTrue(waitUntil { application.getString(R.string.sales_menu_esub) in screen() })
    pressText(application.getString(R.string.sales_menu_esub))
    val list = follow() as EsubListActivity
    assertTrue(screen().toString(), waitUntil { screen().containsAll(names.toList()) })
    return list
}

/** The SPAJ list's row that shows the policy holder [name]. */
internal fun AppDriver.spajRow(name: String): View {
    val rows = view("fragmentEsubListRecycler") as RecyclerView
    return (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtName)?.text == name }
}

/** The SPAJ list, then the index of the draft whose policy holder is [name]. */
internal fun AppDriver.openSpajIndex(name: String): EsubIndexActivity {
    openSpajList(name)
    spajRow(name).performClick()
    return follow() as EsubIndexActivity
}
