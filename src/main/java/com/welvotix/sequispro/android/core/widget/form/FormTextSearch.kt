/*
 * Holds the state of a search field that pairs the typed text with a selected location object. The
 * searcher receives both and acts as the validator. The field passes when there is no searcher or
 * when the searcher returns a null or empty message.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextSearch
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextSearch(
    callback: FormCallback?,
    visible: Boolean = true,
    required: Boolean = true,
    val viewTypeId: Int,
    val searcher: ((String?, Any?) -> CharSequence?)?,
    val header: String,
    var content: String = "",
    var selectedLocation: Any? = null
) : FormViewParam(
    visible,
    required,
    callback
) {

    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextSearch(view, disposable)
    /**
     * Typed text alone is not enough: "abc" with no chosen location still reports false.
     */
    override fun isEnabled(): Boolean = content.isNotEmpty() && selectedLocation != null
    override fun isReadOnly(): Boolean = searcher?.invoke(content, selectedLocation)?.isEmpty() ?: true

    override fun getViewType(): Int = viewTypeId
    override fun getLayoutRes(): Int = 2131558820
    override fun clear() {
        changeCount = 0
        selectedLocation = null
        content = ""
        value = ""
    }

    val readOnly = false
    val isEditable = true
    var changeCount = 0
    val hint: String = ""
}
