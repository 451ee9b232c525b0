/*
 * Holds the state of a date field: the picked date, a maximum date and an optional validator that
 * maps a date to an error message. isEnabled reports whether a date is set, isReadOnly reports
 * whether validation passes, and clear returns the field to its empty state.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextDate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.LocalDate

class FormTextDate(
    callback: FormCallback?,
    visible: Boolean = true,
    required: Boolean = true,
    val viewTypeId: Int,
    val validator: ((LocalDate?) -> CharSequence)?,
    val header: String,
    val maxDate: LocalDate?,
    var date: LocalDate? = null
) : FormViewParam(
    visible,
    required,
    callback
    ) {

    val readOnly = false
    val hint: String = ""

    override fun getLayoutRes(): Int = 2131558814
    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextDate(view, disposable)
    // Without a validator the field passes; with one, a missing date fails
    override fun isReadOnly(): Boolean = validator?.let { check -> date?.let { check(it).isEmpty() } ?: false } ?: true
    override fun isEnabled(): Boolean = date != null

    override fun getViewType(): Int = viewTypeId
    /**
     * Resets the edit counter together with the date and the inherited value, so isEnabled reports
     * false afterwards.
     */
    override fun clear() {
        changeCount = 0
        date = null
        value = ""
    }
    var changeCount = 0
    val minDate: LocalDate? = null
}
