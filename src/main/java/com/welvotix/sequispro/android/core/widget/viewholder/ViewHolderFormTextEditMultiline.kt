/*
 * Ties a FormTextEditMultiline to a multi-line input row. bind writes the item's header, text,
 * hint, line count, length limit, character filter and enabled styling into the views, and stores
 * the item in the row's tag. Typing comes back through a debounced observer that reads the item
 * from the tag, updates content, calls the callback and counts the change. refresh runs the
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
import com.welvotix.sequispro.android.core.widget.form.FormTextEditMultiline
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.jakewharton.rxbinding4.widget.textChanges

class ViewHolderFormTextEditMultiline(
	view: View,
	disposable: CompositeDisposable
) : FormBaseViewHolder(view) {
	// Fields
	val title: TextView = view.requireViewById(R.id.title)
	val edit: EditText = view.requireViewById(R.id.edit)
	val error: TextView = view.requireViewById(R.id.error)

	init {
		// Emits only after 300 ms with no further typing, timed on the computation scheduler, and
		// then handles the text on the main thread.
		disposable.add(edit.textChanges()
			.debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					val s = it.toString()
					val formTextEdit = view.tag as FormTextEditMultiline
					// bind's setText emits the text the item already holds. Comparing first keeps
					// a rebind from calling the callback or raising changeCount.
					if (formTextEdit.content != s) {
						formTextEdit.content = s
						formTextEdit.callback?.onClick(formTextEdit)
						formTextEdit.changeCount++
					}
					// Unlike the single-line row, this checks for a positive changeCount. An
					// untouched empty field still shows no error.
					if (formTextEdit.changeCount > 0 || formTextEdit.isPassword || formTextEdit.content.isNotEmpty() || formTextEdit.value.isNotEmpty()) {
						refresh(formTextEdit)
					}
				},
				{ Timber.d(it) }
			))
	}

	override fun bind(formViewParam: FormViewParam) {
		if (formViewParam is FormTextEditMultiline) {
			itemView.tag = formViewParam

			val formTextEdit = formViewParam
			val hea = formTextEdit.header.also { title.text = it }

			with(edit) {
				filters = arrayOf<InputFilter>(
					InputFilter.LengthFilter(formTextEdit.maxLength)
				) + InputFilter { source, start, end, dest, dstart, dend ->
					// Keeps only the allowed characters; an empty list removes all input
					val allowedChars = formTextEdit.infoText
					source?.let {
						if (allowedChars.isNotEmpty()) {
							if (it is SpannableStringBuilder) {
								// Iterates from the end so that deletions do not move characters
								// that are still to be checked.
								for (i in end - 1 downTo start) {
									val currentChar = it[i]
									if (!allowedChars.contains(currentChar.toString())) {
										it.delete(i, i + 1)
									}
								}
								it
							} else {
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
				// minLines sets how many lines tall the box is before any text is entered.
				minLines = formTextEdit.minLines

				hint = formTextEdit.hint.ifEmpty { itemView.context.getString(R.string.fmt_FormTextEdit_Hint, hea) }
				itemView.isEnabled = formViewParam.required
				with(this) {
					isFocusable = formViewParam.required
					isFocusableInTouchMode = formViewParam.required
					isEnabled = formViewParam.required
					setTextColor(itemView.resources.getColor(if (formViewParam.required) R.color.white else R.color.black_40, null))
					setBackgroundResource(if (formViewParam.required) R.drawable.bg_form_textedit else R.drawable.bg_form_textedit_disabled)
				}
			}

			error.text = ""
			error.visibility = View.GONE

			if (formTextEdit.changeCount > 0 || formTextEdit.isPassword || formTextEdit.content.isNotEmpty() || formViewParam.value.isNotEmpty()) {
				refresh(formViewParam)
			}
		}
	}

	override fun refresh(formViewParam: FormViewParam) {
		if (formViewParam is FormTextEditMultiline) {
			val formTextEdit = formViewParam
			// An empty field that is not editable is treated as valid without calling the
			// validator.
			val s = if (formTextEdit.content.isNotEmpty() || formTextEdit.isEditable) {
				formTextEdit.validator?.invoke(formTextEdit.content) ?: ""
			} else {
				""
			}

			// The error message, empty when valid, is kept in value for the checks in bind and the
			// observer.
			formViewParam.value = s.toString()
			error.text = s
			error.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
			// Optional fields keep the disabled colours set in bind.
			if (formViewParam.required) {
				edit.setTextColor(itemView.context.getColor(R.color.white))
				edit.setBackgroundResource(if (s.isNotEmpty()) R.drawable.bg_form_textedit_error else R.drawable.bg_form_textedit)
			}
		}
	}
}
