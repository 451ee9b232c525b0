/*
 * Turns the delayed empty text into an UpdateErrorSubmit with empty text, which clears the submit
 * error shown before.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.functions.Function

internal object SubmitErrorTextMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        t as String
        return CreateSalesResult.UpdateErrorSubmit("")
    }
}
