/*
 * Holds the state of a multiline text field with a required maximum length, an optional validator
 * and fixed display settings such as a minimum of three lines. isEnabled reports whether any text
 * is entered, and clear empties the content, the inherited value and the edit counter.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextEditMultiline
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextEditMultiline(
    callback: FormCallback?,
    visible: Boolean = true,
    required: Boolean = true,
    val viewTypeId: Int,
    val validator: ((String?) -> CharSequence?)? = null,
    val header: String,
    var content: String = "",
    val maxLength: Int
) : FormViewParam(
    visible,
    required,
    callback
    ) {

    override fun getLayoutRes(): Int = 2131558816
    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextEditMultiline(view, disposable)
    override fun isEnabled(): Boolean = content.isNotEmpty()
    /**
     * Passes when there is no validator or when it returns null or an empty message.
     */
    override fun isReadOnly(): Boolean = validator?.invoke(content)?.isEmpty() ?: true

    override fun getViewType(): Int = viewTypeId
    override fun clear() {
        changeCount = 0
        content = ""
        value = ""
    }

    val hint: String = ""
    val isPassword = false
    val isEditable = true
    var changeCount = 0
    val minLines = 3
    val infoText = ""
}
