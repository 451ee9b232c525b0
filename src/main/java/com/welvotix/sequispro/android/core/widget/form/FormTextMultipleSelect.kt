/*
 * Holds the state of a multi-choice field over a list of options. The picked items are kept in a
 * mutable list, and the field can optionally show them on several lines. isEnabled reports whether
 * anything is picked, and isReadOnly passes when there is no validator or when it returns a null
 * or empty message.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextMultipleSelect
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextMultipleSelect(
    callback: FormCallback?,
    visible: Boolean = true,
    required: Boolean = true,
    val viewTypeId: Int,
    val header: String = "",
    val validator: ((List<Any?>) -> CharSequence?)? = null,
    val options: List<Any?>,
    val selectedItems: ArrayList<Any?> = arrayListOf(),
    isMultiline: Boolean = true
) : FormViewParam(
    visible,
    required,
    callback
) {

    /**
     * The view holder is built from the view alone, and the disposable is not passed on.
     */
    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextMultipleSelect(view)
    override fun isEnabled(): Boolean = selectedItems.isNotEmpty()
    override fun isReadOnly(): Boolean {
        return validator?.invoke(selectedItems)?.isEmpty() ?: true
    }

    override fun getViewType(): Int = viewTypeId
    override fun getLayoutRes(): Int = 2131558819
    override fun clear() {
        changeCount = 0
        selectedItems.clear()
        value = ""
    }

    val isSearchable = false
    val isMultiline: Boolean = isMultiline

    var changeCount = 0
}
