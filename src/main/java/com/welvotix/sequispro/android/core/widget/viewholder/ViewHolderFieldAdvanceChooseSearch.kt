/*
 * Shows one FieldAdvanceChooseSearch row and lets the user change its selected MasterParam. bind
 * copies the field's header, selection, hint, error and enabled state into the views, and it keeps
 * the field so both click listeners can act on it. A pick in the dialog goes through
 * ViewHolderFieldAdvanceChooseSearchSelection, which updates the field, rebinds this holder and
 * notifies callback. Clearing through the arrow does the same steps inline.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialogData
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Row for a FieldAdvanceChooseSearch. Tapping the row opens the chooser. The
 * arrow does the same, or acts as a clear button when a value is shown and showRemove is set.
 */
class ViewHolderFieldAdvanceChooseSearch(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {

    private val titleView: TextView = view.requireViewById(R.id.titleView)
    private val valueView: TextView = view.requireViewById(R.id.valueView)
    private val containerView: View = view.requireViewById(R.id.container)
    private val subtitleView: TextView = view.requireViewById(R.id.subTitle)
    private val arrowView: ImageView = view.requireViewById(R.id.arrow)
    /**
     * Null until the first bind, so taps before then do nothing; a bind with another field type
     * leaves the previous field here.
     */
    private var field: FieldAdvanceChooseSearch? = null

    init {
        view.setOnClickListener {
            field?.let {
                openChooser(it)
            }
        }

        arrowView.setOnClickListener {
            field?.let {
                // The test reads the shown text, not selectedMasterParam, so a selection whose
                // localeName is empty still opens the chooser; this matches the icon rule in bind.
                if (valueView.text.isNotEmpty() && it.showRemove) {
                    it.selectedMasterParam = null
                    // Here the callback's second argument is null, whereas a pick from the dialog
                    // passes the previous value.
                    callback?.onValueChanged(it.fieldId, null)
                    valueView.text = ""
                    bind(it)
                } else {
                    openChooser(it)
                }
            }
        }
    }

    /** The chooser over the field's options; a pick comes back through ViewHolderFieldAdvanceChooseSearchSelection. */
    private fun openChooser(field: FieldAdvanceChooseSearch) {
        // A new dialog is built on each tap and shown through the activity's fragment manager, so
        // the row's context must be an AppCompatActivity or the cast throws.
        val dialog = AdvanceChooseSearchDialog()
        dialog.dialogData = AdvanceChooseSearchDialogData(
            field.selectedMasterParam, field.getListMasterParam, field.header,
            ViewHolderFieldAdvanceChooseSearchSelection(field, this), field.showSearch
        )
        dialog.show((itemView.context as AppCompatActivity).supportFragmentManager, null)
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("ViewHolderFieldAdvanceChooseSearch onBind fieldId=${fieldViewParam.viewType}")

        if (fieldViewParam is FieldAdvanceChooseSearch) {
            field = fieldViewParam

            val chosenText = fieldViewParam.selectedMasterParam?.localeName ?: ""

            val title = fieldViewParam.header

            titleView.text = title
            titleView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE

            val isEnable = fieldViewParam.isEnable

            // Disabled takes precedence over error: a disabled field that has an error gets the
            // gray border, while its error text still shows below.
            val bgColorResourceId =
                if (!isEnable) R.drawable.bg_input_border_gray
                else if (fieldViewParam.error.isNotEmpty()) R.drawable.bg_input_border_red
                else R.drawable.bg_input_border_blue
            containerView.setBackgroundResource(bgColorResourceId)

            valueView.text = chosenText
            // A non-empty hint overrides the placeholder_input text built from the title.
            valueView.hint = fieldViewParam.hint.ifEmpty {
                itemView.context.getString(R.string.placeholder_input, title)
            }
            valueView.setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    if (isEnable) R.color.blue else R.color.gray,
                    null
                )
            )

            // Uses the same test as the arrow listener, so the close icon appears exactly when a
            // tap on it would clear the value.
            val arrowResId =
                if (chosenText.isNotEmpty() && fieldViewParam.showRemove) R.drawable.ic_close_grey
                else R.drawable.ic_next_arrow_blue
            arrowView.setImageResource(arrowResId)

            subtitleView.text = fieldViewParam.error
            subtitleView.visibility =
                if (fieldViewParam.error.isNotEmpty()) View.VISIBLE else View.GONE

            // The row and arrowView are both disabled here, since arrowView has its own listener.
            itemView.isEnabled = isEnable
            arrowView.isEnabled = isEnable
        }
    }
}
