/*
 * Connects Android view translation to the node tree held by a FieldChangeListener.
 * sendTranslationRequests builds one ViewTranslationRequest per node that has TEXT_LINES and hands
 * it to the consumer. Responses come back in a LongSparseArray keyed by node id.
 * applyResponsesOnMainThread runs applyResponses on the main thread, or posts the work to the
 * listener's view from any other thread. applyResponses passes each translated text to the
 * callback stored under TRANSLATED_TEXT in the node's values. A missing node, value, text or
 * callback skips that entry without error.
 */
package app.translation

import tasks.ApplyResponsesRunnable
import compat.TranslationApi
import nodes.TabClickListener
import semantics.NodeInfo
import semantics.PropertyKey
import semantics.ScheduledRunnable
import semantics.TranslationAction
import semantics.TranslationKeys
import text.LinkQuery
import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import java.util.function.Consumer

object ViewTranslationHelper {

    @JvmStatic
    fun applyResponses(listener: FieldChangeListener, array: LongSparseArray<*>) {
        // Walks the array by index. Each long key is narrowed to Int to look up the node in
        // currentNodes(), so key 5L reads node 5.
        var i = 0
        while (i < array.size()) {
            val keyAt: Long = array.keyAt(i)
            val response: ViewTranslationResponse? = array.get(keyAt) as ViewTranslationResponse?
            if (response != null) {
                val value: TranslationResponseValue? =
                    TranslationApi.responseValue(response)
                if (value != null) {
                    val text: CharSequence? = value.text
                    if (text != null) {
                        val nodeHolder: TabClickListener? =
                            listener.currentNodes().get(keyAt.toInt()) as TabClickListener?
                        if (nodeHolder != null) {
                            val nodeInfo: NodeInfo? = nodeHolder.data
                            if (nodeInfo != null) {
                                val textKey: PropertyKey<*>? = TranslationKeys.TRANSLATED_TEXT
                                var stored: Any? = nodeInfo.values.map[textKey]
                                if (stored == null) {
                                    stored = null
                                }
                                val action: TranslationAction? = stored as TranslationAction?
                                if (action != null) {
                                    // The stored action's callback receives the translated text
                                    // wrapped in a LinkQuery. Its return value is ignored.
                                    val callback: ((Any?) -> Any)? = action.callback as ((Any?) -> Any)?
                                    if (callback != null) {
                                        callback.invoke(
                                            LinkQuery(
                                                6,
                                                text.toString(),
                                                null
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            i++
        }
    }

    /**
     * Ids with no node, no node data or no TEXT_LINES list produce no request, so the consumer may
     * get fewer requests than there are ids.
     */
    fun sendTranslationRequests(
        listener: FieldChangeListener,
        ids: LongArray,
        ints: IntArray,
        consumer: Consumer<ViewTranslationRequest>
    ) {
        for (id in ids) {
            val nodeHolder: TabClickListener? = listener.currentNodes().get(id.toInt()) as TabClickListener?
            if (nodeHolder != null) {
                val nodeInfo: NodeInfo? = nodeHolder.data
                if (nodeInfo != null) {
                    // prepare runs once for each node, before that node's builder is created.
                    TranslationApi.prepare()
                    // The request is identified by the host view's autofillId together with the
                    // node's viewId. This lets a response be tied back to that node.
                    val builder: ViewTranslationRequest.Builder = TranslationApi.newRequestBuilder(
                        listener.view.autofillId,
                        nodeInfo.viewId
                    )
                    val linesKey: PropertyKey<*>? = ScheduledRunnable.TEXT_LINES
                    var stored: Any? = nodeInfo.values.map[linesKey] as Any?
                    if (stored == null) {
                        stored = null
                    }
                    val list: List<*>? = stored as List<*>?
                    if (list != null) {
                        // Multi-line text is sent as a single string. For example, lines "Hello"
                        // and "World" become "Hello\nWorld".
                        val joined: String? = list.joinToString("\n")
                        if (joined != null) {
                            TranslationApi.setRequestValue(
                                builder,
                                TranslationRequestValue.forText(
                                    LinkQuery(
                                        6,
                                        joined,
                                        null
                                    )
                                )
                            )
                            consumer.accept(builder.build())
                        }
                    }
                }
            }
        }
    }

    fun applyResponsesOnMainThread(
        listener: FieldChangeListener,
        array: LongSparseArray<ViewTranslationResponse>
    ) {
        // Below API 31, the view translation types do not exist, so responses are dropped here.
        if (Build.VERSION.SDK_INT < 31) {
            return
        }
        // Already on the main thread, the responses are applied at once, before this method
        // returns.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            applyResponses(listener, array)
        } else {
            // From another thread, an ApplyResponsesRunnable holding the listener and array is
            // queued on the view. This method then returns before that work runs.
            listener.view.post(ApplyResponsesRunnable(18, listener, array))
        }
    }

}
