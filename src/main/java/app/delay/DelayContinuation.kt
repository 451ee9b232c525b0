@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.delay

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class DelayContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion)  {
    /**
     * Holds the resume point; invokeSuspend sets its sign bit on every resume.
     */
    var label: Int = 0
    var ref: Ref.ObjectRef<*>? = null
    var suspendResult: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        suspendResult = result
        // flag the continuation as resumed so the suspend function continues from its saved state
        this.label = this.label or Integer.MIN_VALUE
        // Re-enters delay with this same continuation instead of starting a fresh call.
        return delay(0L, null, this)
    }
}
