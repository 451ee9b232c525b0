/*
 * Binds a FormTextText into a title and content pair of text lines. Every visual property of each
 * line (text, font, size and colour) comes from the form param, so the layout fixes only the view
 * ids. Each TextView is hidden when its text is empty. refresh does nothing because there is no
 * input state to revalidate.
 */
package com.welvotix.sequispro.android.core.widget.viewholder


import androidx.core.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextText
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFormTextText(
    view: View,
    disposable: CompositeDisposable
) : FormBaseViewHolder(view) {
    private val titleView = view.requireViewById<TextView>(R.id.override_text_title)
    private val contentView = view.requireViewById<TextView>(R.id.override_text_content)

    override fun bind(formViewParam: FormViewParam) {
        if(formViewParam is FormTextText) {
            val context = itemView.context

            titleView.apply {
                text = formViewParam.header
                // The title's font resource comes from iconRes and its size in sp from gravity;
                // hintColorRes is resolved with a null theme.
                typeface = ResourcesCompat.getFont(context, formViewParam.iconRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, formViewParam.gravity.toFloat())
                setTextColor(ResourcesCompat.getColor(context.resources, formViewParam.hintColorRes, null))
                visibility = if (formViewParam.header.isNotEmpty()) View.VISIBLE else View.GONE
            }
            contentView.apply {
                text = formViewParam.content
                // The content line mirrors the title, taking its font from leadingIconRes, its sp
                // size from textGravity and its colour from textColorRes; for example, textGravity
                // 14 gives 14sp text.
                typeface = ResourcesCompat.getFont(context, formViewParam.leadingIconRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, formViewParam.textGravity.toFloat())
                setTextColor(ResourcesCompat.getColor(context.resources, formViewParam.textColorRes, null))
                visibility = if (formViewParam.content.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun refresh(formViewParam: FormViewParam) {}
}
