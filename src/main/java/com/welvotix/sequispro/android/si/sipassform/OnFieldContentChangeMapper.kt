/*
 * Re-emits the intent's pages as a SubmitField state in a copied outer list, without checking any
 * field.
 */
package com.welvotix.sequispro.android.si.sipassform

import io.reactivex.rxjava3.functions.Function

internal object OnFieldContentChangeMapper : Function<Any, Any> {
    override fun apply(value: Any) = (value as SIPassFormIntent.OnFieldContentChange)
        .run { listOf(SIPassFormState.SubmitField(fieldViewParams = lastFieldViewParams.run { ArrayList(this) })) }
}
