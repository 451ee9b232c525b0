/*
 * Describes a form row that only draws a divider. It is always visible, has no callback, always
 * reports enabled and read-only, and clear has nothing to reset.
 */
package com.welvotix.sequispro.android.core.widget.form

import android.view.View
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormDivider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FormDivider(
    required: Boolean,
) : FormViewParam(
    true,
    required,
    null
) {
    override fun getViewType(): Int = viewTypeId
    override fun getLayoutRes(): Int = 2131558813
    override fun createViewHolder(view: View, disposable: CompositeDisposable): FormBaseViewHolder = ViewHolderFormDivider(view, disposable)
    override fun isEnabled(): Boolean = true
    override fun isReadOnly(): Boolean = true
    override fun clear() {}

    /**
     * getViewType returns this fixed value, so every divider reports 5 whatever its constructor
     * arguments.
     */
    val viewTypeId: Int = 5
    val dividerSize: Int = 7
    val dividerColor: Int = 2131100315
}
