/*
 * Shows a single-choice field as one tappable value row and lets the user pick the option in a
 * full bottom-sheet dialog. bind stores the field and draws its header, selected option name,
 * hint, end icon, background and error. A click opens the dialog with the field's title and
 * options, plus a ViewHolderFieldSelectSingleDisableableFullCallback holding both the field and
 * this holder. When an option is chosen, that callback rewrites the field's options, binds this
 * holder again and reports to paramCallback, so the whole flow depends on bind having run first.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDisableableDialog
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDisableableDialogData
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingleDisableableFull
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFieldSelectSingleDisableableFull(
    view: View,
    disposable: CompositeDisposable,
    paramCallback: FieldViewParamCallback,
) : FieldBaseViewHolder(view) {
    val paramCallback = paramCallback
    private val titleView = view.requireViewById<TextView>(R.id.field_title)
    private val valueView = view.requireViewById<TextView>(R.id.field_value)
    private val subtitleView = view.requireViewById<TextView>(R.id.field_subtitle)
    private var selectedField: FieldSelectSingleDisableableFull? = null

    init {
        // The click does nothing until bind has set selectedField, and nothing when the root view
        // has no content container.
        view.setOnClickListener {
            selectedField?.let { fieldViewParam ->
                view.rootView.findViewById<ViewGroup>(android.R.id.content)?.let {
                    // A new dialog is built on every click. Showing it needs the view's context to
                    // be an AppCompatActivity, since otherwise the cast throws ClassCastException.
                    FormFullBottomSheetDisableableDialog().apply {
                        data = FormFullBottomSheetDisableableDialogData(
                            fieldViewParam.title,
                            fieldViewParam.listOptionDisableable,
                            ViewHolderFieldSelectSingleDisableableFullCallback(
                                fieldViewParam,
                                this@ViewHolderFieldSelectSingleDisableableFull
                            )
                        )
                    }.show((view.context as AppCompatActivity).supportFragmentManager, "")
                }
            }
        }
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldSelectSingleDisableableFull onBind fieldId=${fieldViewParam.viewType}")
        if(fieldViewParam is FieldSelectSingleDisableableFull) {
            selectedField = fieldViewParam
            titleView.apply {
                text = fieldViewParam.header
                visibility = if (fieldViewParam.header.isNotEmpty()) View.VISIBLE else View.GONE
            }
            valueView.apply {
                // Empty text when nothing is selected lets the hint set below show instead.
                text = fieldViewParam.getSelectedMasterParam()?.localeName ?: ""
                // Falls back to the header when the field's hint is empty.
                hint = if (fieldViewParam.hint.isNotEmpty()) fieldViewParam.hint else fieldViewParam.header
                // drawableEnd is turned into a drawable resource id, and a null value leaves the
                // end slot empty.
                setCompoundDrawablesWithIntrinsicBounds(null, null, fieldViewParam.drawableEnd?.let {
                    ResourcesCompat.getDrawable(itemView.resources, it.toInt(), null)
                }, null)
                // Disabled wins over error: a disabled field with an error still gets the disabled
                // background, while the error line below is still shown.
                setBackgroundResource(when{
                    !fieldViewParam.isEnable -> R.drawable.bg_field_single_disable
                    fieldViewParam.error.isNotEmpty() -> R.drawable.bg_field_single_error
                    else -> R.drawable.bg_field_single_enable
                })
            }
            subtitleView.apply {
                text = fieldViewParam.error
                visibility = if(fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE
            }
            itemView.apply {
                // A disabled row no longer turns taps into clicks, so the dialog cannot be opened.
                isEnabled = fieldViewParam.isEnable
            }
        }
    }
}
