package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as a user would under Robolectric: starts an activity, follows each screen it opens, types into
 * fields and presses buttons found by their layout ids, and reads what a screen shows (its PNG and visible texts).
 */
class AppDriver(private val shotDir: File? = null) {
    private var shots = 0
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
    /** The screen on top: the last one opened, or the one a test returns to. */
    var current: Activity? = null

    val application get() = RuntimeEnvironment.getApplication()

    init {
        // Robolectric empties the main looper after each test, but Compose's main-thread dispatcher and its
        // Choreographer live on: a frame they had asked for when a test ended is dropped while their flags stay
        // set, and no later frame would come. Clearing the flags lets the next request ask again.
        val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.CurrentThread[kotlin.coroutines.ContinuationInterceptor]
            as androidx.compose.ui.platform.AndroidUiDispatcher
        org.robolectric.util.ReflectionHelpers.setField(dispatcher.choreographer, "mFrameScheduled", false)
        org.robolectric.util.ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        org.robolectric.util.ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    }

    /**
     * Starts the activity class named, as the launcher does; the app's own classes are found by name. A screen the app
     * opens without a new task joins its opener's task, so it is not its task's root ([root] false), as on a device.
     */
    fun launch(className: String, intent: Intent? = null, root: Boolean = true): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<Activity>
        // a device starts the manifest's providers, Firebase's among them, with the app; Robolectric does not
        if (com.google.firebase.FirebaseApp.getApps(application).isEmpty()) {
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java,
                "${application.packageName}.firebaseinitprovider")
        }
        val controller = Robolectric.buildActivity(type, intent ?: Intent(application, type))
            .also { shadowOf(it.get()).setIsTaskRoot(root) }.setup()
        started += controller
        val activity = controller.get()
        current = activity
        idle()
        return activity
    }

    /** Ends the screens it started and runs their last frames, so that no frame stays due into the next test. */
    fun close() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        repeat(10) { idle() }
    }

    /** Waits for the screen the current one opens and starts it; null when none opens within [timeoutMs]. */
    fun follow(timeoutMs: Long = 10_000): Activity? {
        var next: Intent? = null
        waitUntil(timeoutMs) { next = shadowOf(application).nextStartedActivity; next != null }
        val intent = next ?: return null
        return launch(intent.component!!.className, intent, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /** Runs the main looper and lets the app's background threads answer until [done] holds or time runs out. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Runs what is due on the main looper and one frame's time, so that Compose recomposes. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))

    fun view(idName: String): View {
        val activity = current!!
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return activity.findViewById(id) ?: error("no view $idName on ${activity.javaClass.simpleName}")
    }

    /** Types [text] into the field with layout id [idName], as the keyboard would. */
    fun type(idName: String, text: String) {
        (view(idName) as TextView).apply { requestFocus(); setText(""); append(text) }
        idle()
    }

    fun press(idName: String) {
        view(idName).performClick()
        idle()
    }

    /**
     * Presses the Compose control that shows [text] (the node itself or the clickable holding it); with [before],
     * the clickable just before that text in its parent (a checkbox left of its label).
     */
    fun pressText(text: String, before: Boolean = false) {
        val root = generateSequence(listOf<View>(current!!.window.decorView)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode
        val nodes = generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // a pager's other pages are composed beside the one shown: the shown page's node first
        val width = current!!.window.decorView.width
        val node = nodes.firstOrNull { it.boundsInRoot.left < width && it.boundsInRoot.right > 0 } ?: nodes.first()
        val target = if (before) node.parent!!.children.takeWhile { it.id != node.id }.last { it.config.contains(SemanticsActions.OnClick) }
        else generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Draws the current screen, as a device draws each frame (a Compose list lays out its rows when drawn), saves it
     * as a PNG when a directory is given, and returns its visible texts.
     */
    fun screen(): List<String> {
        val activity = current!!
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        shotDir?.let { dir ->
            dir.mkdirs()
            val file = File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return texts(root)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.ifBlank { view.hint?.toString() }?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }) +
            (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { composeTexts(it) }
}
