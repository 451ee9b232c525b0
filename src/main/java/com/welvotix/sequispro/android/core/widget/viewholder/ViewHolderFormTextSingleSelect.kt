/*
 * Shows a FormTextSingleSelect as a titled list of MasterParam options with an error line below
 * it. bind copies the options into a list shared with the adapter and marks the current selection.
 * When the user picks an option, the adapter callback writes it into the form param held in the
 * view's tag, notifies the form callback, and reruns refresh so the validator message updates.
 * refresh clears the message and runs the validator only when there is a selection or the field is
 * editable.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.adapter.SingleSelectTextAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextSingleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

class ViewHolderFormTextSingleSelect(
    view: View
) : FormBaseViewHolder(view) {

    private val titleView = view.requireViewById<TextView>(R.id.override_text_title)
    private val errorView = view.requireViewById<TextView>(R.id.edittext_error)
    /**
     * The adapter was built with this list, so bind mutates it in place instead of replacing it;
     * the adapter sees new options after notifyDataSetChanged.
     */
    private val items = arrayListOf<MasterParam>()
    private val adapter: SingleSelectTextAdapter = SingleSelectTextAdapter(MasterParam(), items, object: SingleSelectTextAdapter.Callback {
        override fun changed(param: MasterParam) {
            // The param is read from the tag at click time because the holder is recycled, so a
            // pick updates the param most recently bound rather than one captured earlier.
            var formViewParam = view.tag
            if(formViewParam is FormTextSingleSelect) {
                formViewParam.selectedParam = param
                formViewParam.callback?.onClick(formViewParam)
                refresh(formViewParam)
            }
        }
    })

    init {
        val listView = view.requireViewById<RecyclerView>(R.id.recyclerview_list)
        listView.layoutManager = LinearLayoutManager(view.context)
        listView.adapter = adapter
        listView.addItemDecoration(DividerItem(view.context, 1, 10, R.color.line_divider))
    }

    override fun bind(formViewParam: FormViewParam) {
        if(formViewParam is FormTextSingleSelect) {
            titleView.text = formViewParam.header
            titleView.visibility = if (formViewParam.header.isNotEmpty()) View.VISIBLE else View.GONE
            errorView.text = formViewParam.value
            errorView.visibility = if (formViewParam.value.isNotEmpty()) View.VISIBLE else View.GONE
            // The tag is set before the adapter is refreshed so that the selection callback can
            // find this param.
            itemView.tag = formViewParam
            adapter.enabled = formViewParam.required
            // A null selection becomes an empty MasterParam so the adapter always receives a
            // non-null selection.
            var selectedParam = formViewParam.selectedParam ?: MasterParam()
            adapter.selectedParam = selectedParam
            items.clear()
            items.addAll(formViewParam.options)
            adapter.notifyDataSetChanged()
            // On bind, validation shows only once the field has changed, is read-only, already has
            // a non-empty selection or carries a message; a fresh, untouched field skips refresh
            // and its error line stays hidden.
            if(formViewParam.changeCount > 0 || formViewParam.isReadOnly || (formViewParam.selectedParam?.isEmpty() == false || formViewParam.value.isNotEmpty())) refresh(formViewParam)
        }
    }

    override fun refresh(formViewParam: FormViewParam) {
        if(formViewParam is FormTextSingleSelect) {
            // The message is cleared first, so a missing validator or a null result hides the
            // error line.
            formViewParam.value = ""
            // With no selection on a non-editable field the validator is skipped and the message
            // stays empty; otherwise the validator's result is turned into text with toString().
            if((formViewParam.selectedParam != null && !formViewParam.selectedParam!!.isEmpty()) || formViewParam.isEditable) {
                if (formViewParam.validator != null) formViewParam.value =
                    formViewParam.validator.invoke(formViewParam.selectedParam)?.toString() ?: ""
            }
            errorView.text = formViewParam.value
            errorView.visibility = if (formViewParam.value.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
