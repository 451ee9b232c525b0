/*
 * Shows a free-text FormTextSearch row whose typed text is stored on the param and checked by the
 * param's searcher. bind puts the param in itemView.tag; the text subscription reads it from
 * there, copies new text into content, raises changeCount and validates through refresh. A tap on
 * the row goes to the param's callback as a value change with a null value. refresh passes content
 * and selectedLocation to the searcher, and a non-empty result is stored in value and shown as the
 * error.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextSearch
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import com.jakewharton.rxbinding4.widget.textChanges

class ViewHolderFormTextSearch(view: View, disposable: CompositeDisposable) :
  FormBaseViewHolder(view) {

  companion object {
    const val DEFAULT_VALUE: Int = 0x0
  }

  val title: TextView = view.requireViewById(R.id.text_view_title)
  val content: TextView = view.requireViewById(R.id.text_view_content)
  val error: TextView = view.requireViewById(R.id.text_view_error)

  init {
    // A tap hands the row to the form callback as a value change with no value.
    view.setOnClickListener {
      if (it.tag is FormViewParam) {
        val param = view.tag as FormTextSearch
        param.callback?.onValueChanged(param, null)
      }
    }
    // Store typed text on the form and re-validate
    disposable.add(
      content.textChanges()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ charSequence: CharSequence ->
          val newIn = charSequence.toString()
          val formTextSearch = itemView.tag as FormTextSearch
          // Only a real change counts: when bind sets the same text again, for example "ab" over
          // "ab", the emission leaves changeCount alone.
          if (formTextSearch.content != newIn) {
            formTextSearch.content = newIn
            formTextSearch.changeCount++
          }
          // Same gate as in bind, so an untouched empty row with no stored message is not
          // validated.
          if (formTextSearch.changeCount > 0 || formTextSearch.isReadOnly ||
            formTextSearch.content.isNotEmpty() || formTextSearch.value.isNotEmpty()
          ) {
            refresh(formTextSearch)
          }
        }, { throwable: Throwable ->
          Timber.e(throwable)
        })
    )
  }

  override fun bind(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextSearch) return

    itemView.tag = formViewParam

    val formTextSearch = formViewParam
    title.text = formTextSearch.header
    // This also fires the text subscription above, which compares it with content before counting
    // a change.
    content.text = formTextSearch.content
    content.hint = formTextSearch.hint.ifEmpty {
      itemView.context.getString(R.string.select, formTextSearch.header)
    }

    // Rows that are not required are disabled, drawn in the disabled colour and given the plain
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
    error.text = ""
    error.visibility = View.GONE

    if (formTextSearch.changeCount > 0 || formTextSearch.isReadOnly ||
      formTextSearch.content.isNotEmpty() || formViewParam.value.isNotEmpty()
    ) {
      refresh(formViewParam)
    }
  }

  override fun refresh(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextSearch) return

    val formTextSearch = formViewParam
    // The searcher runs for non-empty text or an editable field, with the selected location;
    // otherwise, or with no searcher, the message is "".
    val value: String =
      if (formTextSearch.content.isNotEmpty() || formTextSearch.isEditable) {
        formTextSearch.searcher?.invoke(formTextSearch.content, formTextSearch.selectedLocation)?.toString() ?: ""
      } else {
        ""
      }

    formViewParam.value = value
    error.text = value
    error.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE

    itemView.isEnabled = formViewParam.required
    // Non-required rows keep the disabled colour and background set in bind, whatever the result.
    if (formViewParam.required) {
      content.setTextColor(itemView.context.getColor(R.color.color_text_subtitle))
      content.setBackgroundResource(if (value.isNotEmpty()) R.drawable.x_edittext_error else R.drawable.x_edittext_necessary)
    }
  }
}
