package com.welvotix.sequispro.android.eflk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.AppDriver
import com.welvotix.sequispro.android.EFLKIndexActivity
import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.StartApp
import org.junit.Assert.assertTrue

/** Logs in from the app's start and opens the agent's form named [name] from the team tab's my-EFLK list. */
fun AppDriver.openEflkForm(name: String): EFLKIndexActivity = openEflkRow(name) as EFLKIndexActivity

/** Logs in from the app's start and taps the agent's form named [name] in the team tab's my-EFLK list; returns the screen it opens. */
fun AppDriver.openEflkRow(name: String): android.app.Activity {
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
    pressText(application.getString(R.string.nav_team))
    val entry = application.getString(com.welvotix.sequispro.android.newmain.newteam.NewTeamMenuItemType.ERECRUITMENT.titleRes)
    assertTrue(waitUntil { entry in screen() })
    tapComposeText(entry)
    assertTrue(follow() is MyEFLKActivity)
    val list = view("recyclerView") as RecyclerView
    assertTrue(waitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.fullName)?.text == name } })
    (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.fullName)?.text == name }.performClick()
    idle()
    return follow()!!
}

/** The index's rows: each section's title with whether it shows as complete. */
fun AppDriver.eflkIndexRows(): Map<String, Boolean> = (view("recyclerView") as RecyclerView).let { list ->
    (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.titleView) != null }
        .associate { row ->
            val title = row.findViewById<TextView>(R.id.titleView)!!
            title.text.toString() to (title.currentTextColor == row.resources.getColor(R.color.black, null))
        }
}


/** Taps the Compose control showing [label]; the monitoring page, composed beside the team page, may show the same words first. */
fun AppDriver.tapComposeText(label: String) {
    val views = generateSequence(listOf<View>(current!!.window.decorView)) { level ->
        level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
    }.flatten()
    val root = views.filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
    val node = generateSequence(listOf(root)) { level -> level.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
        .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
    generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        .config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
