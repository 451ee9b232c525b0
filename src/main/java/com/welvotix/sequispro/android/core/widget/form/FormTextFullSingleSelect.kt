/*
 * Holds the state of a single-choice field picked from a list of MasterParam options, with a
 * title, an optional icon resource and an optional validator. The field is always visible, and its
 * visibility cannot be set by the caller. clear drops the selection and resets the inherited value
 * and the edit counter.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextFullSingleSelect
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextFullSingleSelect(
    callback: FormCallback?,
    required: Boolean = true,
    val viewTypeId: Int,
    val header: String,
    val validator: ((MasterParam?) -> CharSequence)?,
    var selectedParam: MasterParam? = null,
    val options: List<MasterParam>,
    val title: String,
    val iconRes: Int? = 2131231039,
) : FormViewParam(
    true,
    required,
    callback
) {

    override fun createViewHolder(
        view: View, disposable: CompositeDisposable
    ): FormBaseViewHolder = ViewHolderFormTextFullSingleSelect(view, disposable)

    override fun getViewType(): Int = viewTypeId
    override fun getLayoutRes(): Int = 2131558817
    /**
     * Is true only when a param is selected and that param's own isEmpty returns false, so a
     * selected param that reports empty counts the same as no selection.
     */
    override fun isEnabled(): Boolean = selectedParam?.isEmpty()?.not() ?: false
    // Without a validator the field passes; with one, a missing selection fails
    override fun isReadOnly(): Boolean = validator?.let { check -> selectedParam?.let { check(it).isEmpty() } ?: false } ?: true
    override fun clear() {
        changeCount = 0
        selectedParam = null
        value = ""
    }

    val readOnly = false
    val isEditable = true
    var changeCount = 0
    val infoText = ""
}
