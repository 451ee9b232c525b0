package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import timber.log.Timber
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A single checkbox row where a tap anywhere on the row toggles it through the field.
 */
class ViewHolderFieldSingleCheckbox(view: View,
                                    disposable: CompositeDisposable,
                                    paramCallback: FieldViewParamCallback) : FieldBaseViewHolder(view) {
    private val paramCallback = paramCallback
    private val labelView = view.requireViewById<TextView>(R.id.form_checkbox_label)
    private val iconView = view.requireViewById<ImageView>(R.id.form_checkbox_icon)
    private val subtitleView = view.requireViewById<TextView>(R.id.field_subtitle)
    private var selectedField: FieldSingleCheckbox? = null

    init {
        view.setOnClickListener {
            // Clicks before the first bind do nothing. The new state comes from the field's
            // onClick, not from the views.
            selectedField?.let {
                this@ViewHolderFieldSingleCheckbox.paramCallback.onChanged(it, it.onClick())
            }
        }
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldSingleCheckbox onBind fieldId=${fieldViewParam.viewType}")
        if(fieldViewParam is FieldSingleCheckbox) {
            selectedField = fieldViewParam

            labelView.apply {
                text = fieldViewParam.content
                isEnabled = fieldViewParam.isEnable
                // An explicit color ignores the enabled state, so the disabled look must be picked
                // here: primary_text when enabled, subtitle_text_2 when not.
                setTextColor(ResourcesCompat.getColor(itemView.resources, if(fieldViewParam.isEnable) R.color.primary_text else R.color.subtitle_text_2, null))
            }
            iconView.apply {
                isSelected = fieldViewParam.selected
                isEnabled = fieldViewParam.isEnable
                // One icon for each enabled/selected pair: c is enabled unchecked, c2 enabled
                // checked, c3 disabled unchecked and c4 disabled checked.
                setImageResource(when {
                    fieldViewParam.isEnable && !fieldViewParam.selected -> R.drawable.selected_icon_c
                    fieldViewParam.isEnable && fieldViewParam.selected -> R.drawable.selected_icon_c2
                    !fieldViewParam.isEnable && !fieldViewParam.selected -> R.drawable.selected_icon_c3
                    !fieldViewParam.isEnable && fieldViewParam.selected -> R.drawable.selected_icon_c4
                    else -> 0
                })
            }
            subtitleView.apply {
                text = fieldViewParam.error
                visibility = if(fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
            }
            itemView.apply {
                isEnabled = fieldViewParam.isEnable
            }
        }
    }
}
