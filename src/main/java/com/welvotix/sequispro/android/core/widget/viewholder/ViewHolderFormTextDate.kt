/*
 * Shows a date field of a form that the user cannot type into. bind copies a FormTextDate's
 * header, formatted date and hint into the row and stores the item in the row's tag. refresh runs
 * the item's validator on the date and shows the result as an error. The tap and text observers
 * read the item back from that tag. Taps only forward to the item's callback, and never for a
 * read-only item.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import com.jakewharton.rxbinding4.widget.textChanges

class ViewHolderFormTextDate(
	view: View,
	disposable: CompositeDisposable
) : FormBaseViewHolder(view) {
	val title: TextView = view.requireViewById(R.id.title)
	val content: TextView = view.requireViewById(R.id.content)
	val error: TextView = view.requireViewById(R.id.error)

	/**
	 * NONE is the changeCount of an item that has not been changed.
	 */
	companion object {
		const val NONE = 0
	}

	init {
		view.setOnClickListener {
			val formTextDate = view.tag as FormTextDate
			if (!formTextDate.isReadOnly) {
				formTextDate.callback?.onClick(formTextDate)
			}
		}

		// Each change to content re-runs validation once the item has changes, is read-only, has a
		// date or already holds an error message. That includes the change bind makes by setting
		// the date text.
		disposable.add(content.textChanges()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					val formTextDate = view.tag as FormTextDate
					if (formTextDate.changeCount != NONE || formTextDate.isReadOnly || formTextDate.date != null || formTextDate.value.isNotEmpty()) {
						refresh(formTextDate)
					}
				},
				{ Timber.d(it) }
			))
	}

	override fun bind(formViewParam: FormViewParam) {
		if (formViewParam is FormTextDate) {
			itemView.tag = formViewParam

			val textdate = formViewParam
			val header = textdate.header
			title.text = header
			// A null date becomes empty text, so the hint shows instead.
			val s: String = textdate.date?.toString("dd MMMM yyyy") ?: ""
			content.text = s
			content.hint = textdate.hint.ifEmpty { itemView.context.getString(R.string.fmt_FormTextEdit_Hint, header) }
			itemView.isEnabled = formViewParam.required
			content.isEnabled = formViewParam.required

			content.setTextColor(itemView.resources.getColor(if (formViewParam.required) R.color.white else R.color.black_40, null))
			content.setBackgroundResource(if (formViewParam.required) R.drawable.bg_form_textedit else R.drawable.bg_form_textedit_disabled)

			// Clears an error left over from the item this recycled row showed before.
			error.text = ""
			error.visibility = View.GONE

			if (textdate.changeCount != NONE || textdate.isReadOnly || textdate.date != null || formViewParam.value.isNotEmpty()) {
				refresh(formViewParam)
			}
		}
	}

	override fun refresh(formViewParam: FormViewParam) {
		if (formViewParam is FormTextDate) {
			// The validator's result is the error message, and an empty string means valid. It is
			// stored in value, which the checks in bind and the observer read.
			val s = formViewParam.validator?.invoke(formViewParam.date)?.toString() ?: ""
			formViewParam.value = s
			error.text = s
			error.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE

			itemView.isEnabled = formViewParam.required
			// Optional fields keep the disabled colours that bind applied.
			if (formViewParam.required) {
				content.setTextColor(itemView.context.getColor(R.color.white))
				content.setBackgroundResource(
					if (s.isNotEmpty()) R.drawable.bg_form_textedit_error else R.drawable.bg_form_textedit
				)
			}
		}
	}
}
