/*
 * Holds the state of a search field that collects several picks, kept as one list of strings and
 * one list of params. The field is always visible and required, and its view type is fixed at 2.
 * The searcher receives both lists and acts as the validator.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextMultipleSearch
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextMultipleSearch(
    callback: FormCallback?,
    searcher: ((ArrayList<String>, ArrayList<Any?>) -> CharSequence?)?,
    val header: String,
    val hint: String,
    val selectedItems: ArrayList<String>,
    val selectedParams: ArrayList<Any?>
) : FormViewParam(
    true,
    true,
    callback
) {

    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextMultipleSearch(view, disposable)
    /**
     * Needs both lists to be non-empty, every string to be non-empty and every param to be
     * non-null, so a single blank string or null param makes this false.
     */
    override fun isEnabled(): Boolean {
        return selectedItems.isNotEmpty() &&
               selectedItems.all { it.isNotEmpty() } &&
               selectedParams.isNotEmpty() &&
               selectedParams.all { it != null }
    }

    override fun isReadOnly(): Boolean = searcher?.invoke(selectedItems, selectedParams)?.isEmpty() ?: true

    override fun getViewType(): Int = viewTypeId
    override fun getLayoutRes(): Int = 2131558818

    /**
     * The lists are cleared in place, so any list the caller passed in is emptied as well.
     */
    override fun clear() {
        changeCount = 0
        selectedItems.clear()
        selectedParams.clear()
        value = ""
    }

    val viewTypeId: Int = 2
    val searcher: ((ArrayList<String>, ArrayList<Any?>) -> CharSequence?)? = searcher
    val readOnly = false
    val isEditable = true
    var changeCount = 0
}
