/*
 * Shows read-only text as a header and a content line, each styled from font, size and color
 * resource ids held by the field. It keeps no bound field and handles no clicks, so it never calls
 * paramCallback.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import timber.log.Timber
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldText(view: View,
                          disposable: CompositeDisposable,
                          paramCallback: FieldViewParamCallback) : FieldBaseViewHolder(view) {
    private val paramCallback = paramCallback
    private val titleView = view.requireViewById<TextView>(R.id.field_title)
    private val subtitleView = view.requireViewById<TextView>(R.id.field_value)

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldText onBind fieldId=${fieldViewParam.viewType}")
        // Param types other than FieldText leave the views unchanged.
        if(fieldViewParam is FieldText) {
            titleView.apply {
                text = fieldViewParam.header
                visibility = if (fieldViewParam.header.isNotEmpty()) View.VISIBLE else View.GONE
                typeface = ResourcesCompat.getFont(context, fieldViewParam.headerFont)
                // Sizes are read as scaled pixels, so a headerTextSize of 14 gives 14sp, which
                // follows the user's font setting.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldViewParam.headerTextSize.toFloat())
                setTextColor(ResourcesCompat.getColor(context.resources, fieldViewParam.headerTextColor, null))
            }
            subtitleView.apply {
                text = fieldViewParam.content
                typeface = ResourcesCompat.getFont(context, fieldViewParam.contentFont)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fieldViewParam.contentTextSize.toFloat())
                setTextColor(ResourcesCompat.getColor(context.resources, fieldViewParam.contentTextColor, null))
                // Empty content hides the line with GONE, just as an empty header hides the title.
                visibility = if(fieldViewParam.content.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
