/*
 * Holds the state of a single-line text field: its content, a hint, length limits, allowed
 * characters and an optional validator that returns an error message. isEnabled reports whether
 * any text is entered, and clear empties the content, the inherited value and the edit counter.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextEdit
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextEdit(
    callback: FormCallback? = null,
    visible: Boolean = true,
    required: Boolean = true,
    val viewTypeId: Int,
    val header: String,
    var content: String = "",
    val hint: String = "",
    val minLength: Int = 1,
    val maxLength: Int = Int.MAX_VALUE,
    val validator: ((String?) -> CharSequence?)? = null,
    val isEditable: Boolean = true,
    val infoTabText: String = "",
    val allowedChars: String = "",
) : FormViewParam(
    visible,
    required,
    callback
    ) {

    override fun getLayoutRes(): Int = 2131558815
    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextEdit(view, disposable)
    override fun isEnabled(): Boolean = content.isNotEmpty()
    /**
     * Passes when there is no validator or when it returns null or an empty message; a validator
     * returning "Required" for "" makes this false.
     */
    override fun isReadOnly(): Boolean = validator?.invoke(content)?.isEmpty() ?: true

    override fun getViewType(): Int = viewTypeId
    override fun clear() {
        changeCount = 0
        content = ""
        value = ""
    }

    val isPassword = false

    var changeCount = 0
}
