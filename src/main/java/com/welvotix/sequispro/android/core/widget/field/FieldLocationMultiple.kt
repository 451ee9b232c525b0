/*
 * Describes a field that holds several selected locations and binds it to
 * ViewHolderFieldLocationMultiple. It works like the single-location field, but the verifier
 * judges the whole mutable list. maxItem, statusAdm and the filter values are carried as data only
 * and are not read here.
 */
package com.welvotix.sequispro.android.core.widget.field

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldLocationMultiple
import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldLocationMultiple(
    override val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    override var error: String,
    val header: String,
    val hint: String,
    val verifier: ((List<SimpleLocation>?) -> String?)?,
    var listSelectedSimpleLocation: List<SimpleLocation>,
    val maxItem: Int,
    val statusAdm: String,
    val filterBy: String,
    val filterValue: String

) : FieldViewParam(fieldId) {

    override val viewType = fieldId
    override val isEnabled = isVisible
    /**
     * True once at least one location is in the list; an empty list gives false.
     */
    override val isEditable: Boolean
        get() = listSelectedSimpleLocation.isNotEmpty()
    /**
     * The verifier gets the whole list in one call, so rules such as a minimum count live in the
     * caller's lambda; with no verifier, or a null result, the message is empty.
     */
    override val value2: String
        get() = verifier?.invoke(listSelectedSimpleLocation) ?: ""
    override val itemViewType = com.welvotix.sequispro.android.R.layout.field_location_multiple

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ) = ViewHolderFieldLocationMultiple(view, compositeDisposable, callback)
}
