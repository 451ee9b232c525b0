/*
 * Zero-argument function whose invoke always returns null; EMPTY is a shared arity-0 instance.
 */
package app.callback

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int) : Lambda<Nothing?>(arity), () -> Nothing? {

    override fun invoke(): Nothing? = null

    companion object {

        @JvmField
        val EMPTY = NullLambda(0)

    }

}
