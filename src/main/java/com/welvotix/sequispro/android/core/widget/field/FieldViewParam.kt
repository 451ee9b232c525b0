package com.welvotix.sequispro.android.core.widget.field

import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * One row of a field form. value2 is the verifier's message for the current input (empty when
 * valid); error is the message the row shows, set from value2 when the form is checked.
 */
abstract class FieldViewParam(open val fieldId: Int) {

    abstract val viewType: Int

    // Layout resource of the row
    abstract val itemViewType: Int

    abstract val isEditable: Boolean

    /**
     * Enabled is fixed here at true. A subclass changes it only by overriding.
     */
    open val isEnabled: Boolean
        get() = true

    open val error: String
        get() = ""

    abstract val value2: String

    /** The verifier's message for the current input, as the forms check it. */
    fun verify(): String = value2

    abstract fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback,
    ): FieldBaseViewHolder
}
