/*
 * Shows a form row whose value is picked from a list of MasterParam options in a full-height
 * bottom sheet, with a validation message under it. bind stores the FormTextFullSingleSelect in
 * itemView.tag, and the click listener, the text-change subscription and refresh all read it back
 * from there, so bind has to run before any tap or text change. A choice made in the sheet goes
 * through ViewHolderFormTextFullSingleSelectCallback, which writes the selection into the param
 * and the content view and then calls refresh. refresh runs the param's validator and stores its
 * string result in value, which is also the error text shown. The text-change subscription is
 * added to the CompositeDisposable passed in, so that container's owner decides when it ends.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.app.AppCompatActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextFullSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialogData

class ViewHolderFormTextFullSingleSelect(view: View, disposable: CompositeDisposable) :
  FormBaseViewHolder(view) {

  companion object {
    const val DEFAULT_VALUE: Int = 0x0
  }

  val title: TextView = view.requireViewById(R.id.text_view_title)
  /**
   * Public so that the selection callback can write the chosen name into it directly.
   */
  val content: TextView = view.requireViewById(R.id.text_view_content)
  val error: TextView = view.requireViewById(R.id.text_view_error)

  init {
    // A tap opens the full-height choice sheet; when the tag is not a FormTextFullSingleSelect, or
    // the context is not an AppCompatActivity, the click is ignored.
    view.setOnClickListener {
      if (view.tag is FormTextFullSingleSelect && view.context is AppCompatActivity) {
        val select = view.tag as FormTextFullSingleSelect
        FormFullBottomSheetDialog().apply {
          // With no selection yet, a new MasterParam() is passed as the current choice, so the
          // sheet always gets a non-null value.
          data = FormFullBottomSheetDialogData(select.title, select.selectedParam ?: MasterParam(), select.options,
            ViewHolderFormTextFullSingleSelectCallback(select, this@ViewHolderFormTextFullSingleSelect))
        }.show((view.context as AppCompatActivity).supportFragmentManager, "")
      }
    }
    // Re-validate whenever the displayed selection text changes
    disposable.add(
      content.textChanges()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Refresh only after a user change, for read-only rows, once a non-empty selection
          // exists, or while an error is already stored. For example, a new row with changeCount
          // 0, not read-only, selectedParam null and value "" is not validated, so it shows no
          // error.
          val formTextFullSingleSelect = itemView.tag as FormTextFullSingleSelect
          if (formTextFullSingleSelect.changeCount != 0
            || formTextFullSingleSelect.isReadOnly ||
            (formTextFullSingleSelect.selectedParam?.isEmpty() == false) ||
            formTextFullSingleSelect.value.isNotEmpty()
          ) {
            refresh(formTextFullSingleSelect)
          }
        }, { throwable: Throwable ->
          Timber.e(throwable)
        })
    )
  }

  override fun bind(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextFullSingleSelect) return

    itemView.tag = formViewParam

    val formTextFullSingleSelect = formViewParam
    title.text = formTextFullSingleSelect.header
    // The name is shown only if the selection matches one of the current options, as
    // MasterParamUtil decides; otherwise the field is blank. Setting the text also fires the
    // textChanges subscription above, which may call refresh again.
    content.text =
      if (MasterParamUtil.containsMatchingParam(
          formTextFullSingleSelect.selectedParam ?: MasterParam(),
          formTextFullSingleSelect.options
        )
      ) {
        formTextFullSingleSelect.selectedParam?.localeName ?: ""
      } else {
        ""
      }

    // An empty infoText falls back to the "select" string formatted with the header.
    content.hint = formTextFullSingleSelect.infoText.ifEmpty {
      itemView.context.getString(R.string.select, formTextFullSingleSelect.header)
    }

    // Rows that are not required are disabled and drawn in the disabled colour with the plain
    // background.
    itemView.isEnabled = formViewParam.required
    content.isEnabled = formViewParam.required
    content.setTextColor(
      itemView.resources.let {
        ResourcesCompat.getColor(
          it,
          if (formViewParam.required) R.color.color_text_subtitle else R.color.color_text_disabled,
          null
        )
      }
    )
    content.setBackgroundResource(if (formViewParam.required) R.drawable.x_edittext_necessary else R.drawable.x_edittext)

    // A null iconRes gives a null drawable, which clears any end icon left from an earlier bound
    // item.
    val drawable = formTextFullSingleSelect.iconRes?.let {
      itemView.resources.let { res -> ResourcesCompat.getDrawable(res, it, null) }
    }
    content.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    // Clears any error from the previously bound item before the gate below decides whether to
    // validate again.
    error.text = ""
    error.visibility = View.GONE

    if (formTextFullSingleSelect.changeCount != 0 || formTextFullSingleSelect.isReadOnly ||
      formTextFullSingleSelect.selectedParam?.isEmpty() == false || formViewParam.value.isNotEmpty()
    ) {
      refresh(formViewParam)
    }
  }

  override fun refresh(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextFullSingleSelect) return

    val formTextFullSingleSelect = formViewParam
    // The validator runs only for a non-empty selection or an editable field; a missing validator
    // or a null result yields "". Any non-empty result counts as an error.
    val value: String =
      if (formTextFullSingleSelect.selectedParam?.isEmpty() == false || formTextFullSingleSelect.isEditable) {
        formTextFullSingleSelect.validator?.invoke(formTextFullSingleSelect.selectedParam)?.toString() ?: ""
      } else {
        ""
      }

    // The message is kept in value so that the gates in bind and in the text subscription keep
    // validating once an error has been shown.
    formViewParam.value = value
    error.text = value
    error.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE

    itemView.isEnabled = formViewParam.required
    // The error background is applied only to required rows; other rows keep the look set in bind.
    if (formViewParam.required) {
      content.setTextColor(itemView.context.getColor(R.color.color_text_subtitle))
      content.setBackgroundResource(if (value.isNotEmpty()) R.drawable.x_edittext_error else R.drawable.x_edittext_necessary)
    }
  }
}
