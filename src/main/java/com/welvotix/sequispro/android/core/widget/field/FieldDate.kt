/*
 * Describes a date form field whose selection is a LocalDate, bounded by optional minDate and
 * maxDate, and builds ViewHolderFieldDate for it. isEditable reports whether a date is selected,
 * isEnabled follows isVisible, and value2 runs the verifier over the selected date.
 */
package com.welvotix.sequispro.android.core.widget.field

import android.view.View

import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldDate

import io.reactivex.rxjava3.disposables.CompositeDisposable

import org.joda.time.LocalDate

data class FieldDate(
        override val fieldId: Int,
        val isVisible: Boolean = true,
        val isEnable: Boolean = true,
        override var error: String = "",
        val hideForUXCam: Boolean = false,
        val header: String,
        val hint: String = "",
        val verifier: ((LocalDate?) -> String?)?,
        val minDate: LocalDate? = null,
        val maxDate: LocalDate?,
        var selectedDate: LocalDate? = null
) : FieldViewParam(fieldId) {

    override val viewType: Int
        get() {
            return fieldId
        }

    override val itemViewType: Int
        get() {
            return 2131558795
        }

    override val isEditable: Boolean
        get() {
            return selectedDate != null
        }

    override val isEnabled: Boolean
        get() {
            return isVisible
        }

    override val value2: String
        get() {
            // With selectedDate null the verifier still runs and receives null. A missing verifier
            // or a null result yields an empty string.
            return verifier?.invoke(selectedDate) ?: ""
        }

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ) : FieldBaseViewHolder {
        return ViewHolderFieldDate(view, compositeDisposable, callback)
    }
}
