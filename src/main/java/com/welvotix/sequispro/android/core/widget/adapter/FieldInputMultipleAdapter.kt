/*
 * Renders a list of editable input rows, each bound from an InputField item with header, unit,
 * hint, enable state and error, and writes typed text back into that item. Binding sets up the
 * views and input filters, then swaps the holder's previous text subscription for a new debounced
 * one. Each subscription is kept on its holder and in the CompositeDisposable passed in, so
 * disposing that composite ends every subscription. When the debounced text differs from the
 * item's content, the subscriber stores it, reruns the verifier, redraws the error visuals and
 * calls Callback.onContentChange. Items are typed Any, but every one is cast to InputField, so any
 * other type throws ClassCastException.
 */
package com.welvotix.sequispro.android.core.widget.adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple.InputField
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FieldInputMultipleAdapter(
    private val source: Callback,
    private val disposable: CompositeDisposable,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldFieldInputMultipleWidget =
                oldItem as FieldInputMultiple.InputField
            val newFieldInputMultipleWidget =
                newItem as FieldInputMultiple.InputField

            // Row identity is the header alone, so two fields that share a header count as the
            // same row.
            return oldFieldInputMultipleWidget.header == newFieldInputMultipleWidget.header
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldFieldInputMultipleWidget = oldItem as FieldInputMultiple.InputField
            val newFieldInputMultipleWidget = newItem as FieldInputMultiple.InputField

            // Contents are compared with InputField's equals, so a changed content or error marks
            // the row for a rebind.
            return oldFieldInputMultipleWidget == newFieldInputMultipleWidget
        }
    }

    data class ItemData(
        val masterParam: MasterParam?,
        val isEnable: Boolean,
        val isSelected: Boolean,
    )

    /**
     * onContentChange carries no arguments, so the receiver must read the new content and error
     * from the InputField items themselves.
     */
    interface Callback {
        fun onContentChange()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = itemView.requireViewById(R.id.text_field_input_multiple_adapter_header)
        val underline: View = itemView.requireViewById(R.id.view_field_select_multiple_adapter_bottom_line)
        val setEditText: EditText = itemView.requireViewById(R.id.edit_field_input_multiple_adapter_set_content)
        val unitView: TextView = itemView.requireViewById(R.id.text_field_input_multiple_unit)
        val errorView: TextView = itemView.requireViewById(R.id.text_field_input_multiple_error)

        /**
         * Set on every bind and read when the debounced text arrives, so the text is written to
         * whichever field this holder currently shows.
         */
        var boundField: InputField? = null

        /**
         * Holds this holder's one live text subscription, so the next bind can drop it before
         * creating another.
         */
        var textDisposable: Disposable? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.field_input_multiple_adapter, parent, false),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getItem(position) as InputField

        viewHolder.boundField = item
        // Computed once from the item's error and reused for the unit shape, the underline and the
        // error text below.
        val hasError = item.error.isNotEmpty()

        val header = item.header
        viewHolder.header.text = header
        viewHolder.header.visibility = if (header.isEmpty()) View.GONE else View.VISIBLE

        val unit = item.unit
        viewHolder.unitView.text = unit
        viewHolder.unitView.visibility = if (unit.isEmpty()) View.GONE else View.VISIBLE

        val isEnable = item.isEnable
        // The error shape needs both a non-empty error and an enabled field; a disabled field with
        // an error keeps the ok shape.
        viewHolder.unitView.setBackgroundResource(
            if (isEnable && hasError) {
                R.drawable.shape_debug_lbl_rectangle_error
            } else {
                R.drawable.shape_debug_lbl_rectangle_ok
            },
        )

        val editText = viewHolder.setEditText
        editText.inputType = item.inputType
        // The filter array is replaced on each bind, so a recycled row never keeps the previous
        // item's length limit or formatter.
        editText.filters = arrayOf(
            InputFilter.LengthFilter(item.maxLength),
            InputFilter { source, _, _, _, _, _ ->
                val inputFormatter = item.inputFilter
                if (source != null && inputFormatter != null) {
                    inputFormatter.invoke(source.toString())
                } else {
                    source ?: ""
                }
            },
        )
        // The old subscription is still live here, but it is disposed further down in the same
        // bind, so its pending debounced emission never fires. Skipping an unchanged setText also
        // keeps the cursor where it is.
        if (editText.text.toString() != item.content) {
            editText.setText(item.content)
        }

        // With an empty hint, the fallback string is formatted with the header, even when that
        // header is empty.
        editText.hint = item.hint.ifEmpty {
            viewHolder.itemView.context.getString(R.string.field_input_hint, header)
        }

        // Focus and enabled state follow isEnable, so a disabled field can't be focused or typed
        // into.
        editText.isFocusable = isEnable
        editText.isFocusableInTouchMode = isEnable
        editText.isEnabled = isEnable

        editText.setTextColor(
            ResourcesCompat.getColor(viewHolder.itemView.resources, if (isEnable) R.color.text_input_field_content else R.color.text_input_field_disable_gray, null),
        )

        viewHolder.underline.let {
            it.isFocusable = isEnable
            it.isFocusableInTouchMode = isEnable
            it.isEnabled = isEnable
            it.setBackgroundResource(
                when {
                    !isEnable -> R.drawable.shape_field_input_underline_disable
                    hasError -> R.drawable.shape_field_input_underline_error
                    else -> R.drawable.shape_field_input_underline_normal
                },
            )
        }

        val error = item.error
        viewHolder.errorView.text = error
        viewHolder.errorView.visibility = if (!hasError) {
            View.GONE
        } else {
            View.VISIBLE
        }

        viewHolder.itemView.isEnabled = isEnable
        // CompositeDisposable.remove also disposes the removed subscription, which stops the
        // previous bind's debounce.
        viewHolder.textDisposable?.let { disposable.remove(it) }
        // Writes the debounced text back into the bound field and revalidates it
        editText.textChanges()
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { charSequence ->
                    val inputText = charSequence.toString()
                    viewHolder.boundField?.let { field ->
                        Timber.d("${javaClass.simpleName} textChanges subFieldId=${field.subFieldId} finalText=$inputText")

                        // Text that already equals the stored content causes no write, no
                        // revalidation and no callback.
                        if (field.content != inputText) {
                            Timber.d("FieldInputMultipleAdapter textChanges subFieldId=${field.subFieldId} call onContentChange")
                            field.content = inputText
                            // A null verifier, or one that returns null, leaves an empty error,
                            // which counts as valid.
                            val error = field.verifier?.invoke(inputText) ?: ""
                            field.error = error

                            val hasError = error.isNotEmpty()
                            viewHolder.underline.setBackgroundResource(
                                when {
                                    !field.isEnable -> R.drawable.shape_field_input_underline_disable
                                    hasError -> R.drawable.shape_field_input_underline_error
                                    else -> R.drawable.shape_field_input_underline_normal
                                },
                            )
                            viewHolder.unitView.setBackgroundResource(
                                if (hasError) {
                                    R.drawable.shape_debug_lbl_rectangle_error
                                } else {
                                    R.drawable.shape_debug_lbl_rectangle_ok
                                },
                            )
                            viewHolder.errorView.text = field.error
                            viewHolder.errorView.visibility = if (!hasError) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }

                            // Called only after the field and views are updated, so the receiver
                            // sees the new content and error.
                            source.onContentChange()
                        }
                    }
                },
                { throwable -> Timber.e(throwable) },
            )
            .let {
                // Stored on the holder for removal at the next bind, and added to the shared
                // composite so the owner can end it.
                viewHolder.textDisposable = it
                disposable.add(it)
            }
    }
}
