/*
 * Ties a FormTextEdit to a single-line input row in both directions. bind pushes the item's
 * header, text, hint, length limit, character filter and enabled state into the views, and stores
 * the item in the row's tag. Typing flows back through a debounced observer that reads the item
 * from the tag, writes content, calls the callback and bumps changeCount. refresh then runs the
 * validator and shows its message, with a red box when the field is required.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextEdit
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.jakewharton.rxbinding4.widget.textChanges

class ViewHolderFormTextEdit(
	view: View,
	disposable: CompositeDisposable
) : FormBaseViewHolder(view) {
	// Fields
	val title: TextView = view.requireViewById(R.id.title)
	val edit: EditText = view.requireViewById(R.id.edit)
	val info: TextView = view.requireViewById(R.id.info)
	val error: TextView = view.requireViewById(R.id.error)

	init {
		// Waits until 300 ms pass with no typing, timed on the computation scheduler. It then
		// returns to the main thread before touching the item or the views.
		disposable.add(edit.textChanges()
			.debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					val s = it.toString()
					val formTextEdit = view.tag as FormTextEdit
					// bind's setText emits the text the item already holds. This check keeps a
					// rebind from calling the callback or counting a change.
					if (formTextEdit.content != s) {
						formTextEdit.content = s
						formTextEdit.callback?.onClick(formTextEdit)
						formTextEdit.changeCount++
					}
					// Validation starts only once the field has been touched or has something to
					// check, so an untouched empty field shows no error.
					if (formTextEdit.changeCount != 0 || formTextEdit.isPassword || formTextEdit.content.isNotEmpty() || formTextEdit.value.isNotEmpty()) {
						refresh(formTextEdit)
					}
				},
				{ Timber.d(it) }
			))
	}

	override fun bind(formViewParam: FormViewParam) {
		if (formViewParam is FormTextEdit) {
			itemView.tag = formViewParam

			val formTextEdit = formViewParam
			val hea = formTextEdit.header.also { title.text = it }

			with(edit) {
				inputType = formTextEdit.minLength
				// The length filter runs before the character filter. A null return from the
				// character filter accepts the input unchanged, which is the result whenever
				// allowedChars is empty.
				filters = arrayOf<InputFilter>(
					InputFilter.LengthFilter(formTextEdit.maxLength)
				) + InputFilter { source, start, end, dest, dstart, dend ->
					// Keeps only the allowed characters; an empty list removes all input
					val allowedChars = formTextEdit.allowedChars
					source?.let {
						if (allowedChars.isNotEmpty()) {
							if (it is SpannableStringBuilder) {
								// Walks backwards so that deleting a character does not shift the
								// indices still to be checked.
								for (i in end - 1 downTo start) {
									val currentChar = it[i]
									if (!allowedChars.contains(currentChar.toString())) {
										it.delete(i, i + 1)
									}
								}
								it
							} else {
								// For other sources, a new builder holding only the allowed
								// characters replaces the input.
								val filteredStringBuilder = StringBuilder()
								for (i in it.indices) {
									val currentChar = it[i]
									if (allowedChars.contains(currentChar.toString())) {
										filteredStringBuilder.append(currentChar)
									}
								}
								filteredStringBuilder
							}
						} else {
							null
						}
					}
				}
				setText(formTextEdit.content)

				hint = formTextEdit.hint.ifEmpty { itemView.context.getString(R.string.fmt_FormTextEdit_Hint, hea) }
				itemView.isEnabled = formViewParam.required
				with(this) {
					isFocusable = formViewParam.required
					isFocusableInTouchMode = formViewParam.required
					isEnabled = formViewParam.required
				}
			}
			edit.setTextColor(itemView.resources.getColor(if (formViewParam.required) R.color.white else R.color.black_40, null))
			edit.setBackgroundResource(if (formViewParam.required) R.drawable.bg_form_textedit else R.drawable.bg_form_textedit_disabled)

			formTextEdit.infoTabText.let { s ->
				info.text = s
				info.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
			}
			error.text = ""
			error.visibility = View.GONE

			if (formTextEdit.changeCount != 0 || formTextEdit.isPassword || formTextEdit.content.isNotEmpty() || formViewParam.value.isNotEmpty()) {
				refresh(formViewParam)
			}
		}
	}

	override fun refresh(formViewParam: FormViewParam) {
		if (formViewParam is FormTextEdit) {
			val formTextEdit = formViewParam
			// An empty field that is not editable skips the validator and counts as valid.
			val s = if (formTextEdit.content.isNotEmpty() || formTextEdit.isEditable) {
				formTextEdit.validator?.invoke(formTextEdit.content) ?: ""
			} else {
				""
			}
			// value keeps the error message, empty when valid, and the checks in bind and the
			// observer read it.
			formViewParam.value = s.toString()
			error.text = s
			error.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE

			// Optional fields keep the disabled colours that bind applied.
			if (formViewParam.required) {
				edit.setTextColor(itemView.context.getColor(R.color.white))
				edit.setBackgroundResource(
					if (s.isNotEmpty()) R.drawable.bg_form_textedit_error else R.drawable.bg_form_textedit
				)
			}
		}
	}
}
