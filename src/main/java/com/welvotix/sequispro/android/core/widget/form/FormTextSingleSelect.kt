/*
 * Holds the state of a single-choice field over MasterParam options, with caller-set visibility, a
 * required flag and an optional validator. isEnabled needs a selected param whose own isEmpty
 * returns false. clear drops the selection and resets the inherited value and the edit counter.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextSingleSelect
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextSingleSelect(
    callback: FormCallback?,
    visible: Boolean = true,
    required: Boolean = true,
    val viewTypeId: Int,
    val header: String,
    val validator: ((MasterParam?) -> CharSequence)?,
    val options: List<MasterParam>,
    var selectedParam: MasterParam? = null,
) : FormViewParam(
    visible,
    required,
    callback
) {

    /**
     * The view holder is built from the view alone, and the disposable is not passed on.
     */
    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextSingleSelect(view)
    override fun isEnabled(): Boolean = selectedParam?.isEmpty()?.not() ?: false
    // Without a validator the field passes; with one, a missing selection fails
    override fun isReadOnly(): Boolean = validator?.let { check -> selectedParam?.let { check(it).isEmpty() } ?: false } ?: true
    override fun clear() {
        changeCount = 0
        selectedParam = null
        value = ""
    }

    override fun getViewType(): Int = viewTypeId
    override fun getLayoutRes(): Int = 2131558821
    
    val readOnly = false
    val isEditable = true
    var changeCount = 0
}
