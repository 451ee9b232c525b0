/*
 * Draws a form divider whose thickness and color come from a FormDivider, and refresh does
 * nothing.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormDivider
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFormDivider(view: View,
                            disposable: CompositeDisposable,
) : FormBaseViewHolder(view) {
    private val dividerView = view.requireViewById<View>(R.id.divider)

    override fun refresh(formViewParam: FormViewParam) = Unit

    /**
     * Params that are not a FormDivider are ignored.
     */
    override fun bind(formViewParam: FormViewParam) {
        (formViewParam as? FormDivider)?.let { formDivider ->
            itemView.context.let { context ->
                dividerView.apply {
                    // LayoutParams heights are raw pixels, so a dividerSize of 2 gives a 2-pixel
                    // line whatever the screen density.
                    layoutParams.height = formDivider.dividerSize
                    setBackgroundColor(ResourcesCompat.getColor(context.resources, formDivider.dividerColor, null))
                }
            }
        }
    }
}
