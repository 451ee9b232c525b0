/*
 * Describes a display-only text row with a header, fixed content, a leading icon, a gravity and a
 * text colour. It is always visible, has no callback, and always reports enabled and read-only.
 * clear changes nothing.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.Gravity
import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextText
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormTextText(
    required: Boolean = true,
    val viewTypeId: Int,
    val header: String,
    val content: String = "",

    val leadingIconRes: Int = 2131296261,
    val textGravity: Int = Gravity.CENTER,
    val textColorRes: Int = 2131100296

) : FormViewParam(
    true,
    required,
    null
    ) {

    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormTextText(view, disposable)
    override fun isEnabled(): Boolean = true
    override fun isReadOnly(): Boolean = true

    override fun getViewType(): Int = viewTypeId
    override fun getLayoutRes(): Int = 2131558822
    override fun clear() {
    }

    /**
     * These hold the same values as the constructor defaults and do not change with the arguments
     * passed to the constructor.
     */
    val iconRes = 2131296261
    val gravity = Gravity.CENTER
    val hintColorRes = 2131100296
}
