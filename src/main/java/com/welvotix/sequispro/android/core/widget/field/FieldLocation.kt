/*
 * Describes a single-location picker field and binds it to ViewHolderFieldLocation. The mutable
 * selectedSimpleLocation drives both isEditable and the verifier message in value2, so both
 * getters follow the latest selection. The optional verifier may return null, which is treated as
 * an empty message.
 */
package com.welvotix.sequispro.android.core.widget.field

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldLocation
import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldLocation(
    override val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    override var error: String,
    val header: String,
    val hint: String,
    val verifier: ((SimpleLocation?) -> String?)?,
    var selectedSimpleLocation: SimpleLocation?,
    val statusAdm: String = "",
    val filterBy: String = "",
    val filterValue: String = "",
    val showRemove: Boolean = false
) : FieldViewParam(fieldId) {

    /**
     * Shorter constructor: the field is visible, starts with an empty error, and keeps the
     * defaults for filterBy, filterValue and showRemove.
     */
    constructor(
        fieldId: Int,
        isEnable: Boolean = true,
        header: String,
        hint: String = "",
        verifier: ((SimpleLocation?) -> String?)?,
        selectedSimpleLocation: SimpleLocation? = null,
        statusAdm: String = ""
    ) : this(
        fieldId,
        true,
        isEnable,
        "",
        header,
        hint,
        verifier,
        selectedSimpleLocation,
        statusAdm
    )

    override val viewType = fieldId
    override val isEnabled = isVisible
    /**
     * Computed on every read, so it turns true as soon as a location is assigned and false again
     * when the selection is set back to null.
     */
    override val isEditable: Boolean
        get() = selectedSimpleLocation != null
    /**
     * Re-runs the verifier on each read; with no verifier, or one that returns null, the result is
     * the empty string.
     */
    override val value2: String
        get() = verifier?.invoke(selectedSimpleLocation) ?: ""
    override val itemViewType = com.welvotix.sequispro.android.R.layout.field_location

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ) = ViewHolderFieldLocation(view, compositeDisposable, callback)
}
