/*
 * Shows the MasterParam options of a FormTextMultipleSelect as a list in a nested RecyclerView
 * driven by MultipleSelectTextAdapter, with an optional header and a validation line. bind copies
 * the param's selection into the adapter's selectedParams and its options into this holder's
 * selectedItems list, then redraws. When the adapter reports a change, its callback replaces the
 * param's selection, raises changeCount, notifies the param's callback and calls refresh, which
 * runs the validator and shows its result as the error.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.adapter.MultipleSelectTextAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSelect
import com.welvotix.sequispro.android.core.widget.form.FormViewParam

class ViewHolderFormTextMultipleSelect(view: View) : FormBaseViewHolder(view) {

  val text: TextView = view.requireViewById(R.id.text_view_title)
  val error: TextView = view.requireViewById(R.id.text_view_error)
  /**
   * Passed to the adapter at construction, and bind refills it in place with the form's options,
   * not its selection.
   */
  val selectedItems: ArrayList<MasterParam> = ArrayList()
  val adapter: MultipleSelectTextAdapter = MultipleSelectTextAdapter(ArrayList(), selectedItems, object : MultipleSelectTextAdapter.Callback {
    override fun onChange(value: Any) {
      // Every change goes to the bound form param, whose callback is then told of it.
      val param = view.tag as? FormTextMultipleSelect ?: return
      // The adapter's value must be a List, or the cast throws; it replaces the whole selection
      // rather than adding to it.
      param.selectedItems.clear()
      param.selectedItems.addAll(value as List<*>)
      param.changeCount++
      param.callback?.onClick(param)
      // Validation runs after the param's callback, so whatever the callback leaves on the param
      // is what gets checked.
      refresh(param)
    }
  })

  init {
    val recyclerView = view.requireViewById<RecyclerView>(R.id.recycler_view_input)
    recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
    recyclerView.adapter = adapter
    recyclerView.addItemDecoration(
      DividerItem(
        view.context,
        RecyclerView.VERTICAL,
        10,
        R.color.aep_color_divider
      )
    )
  }

  override fun bind(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextMultipleSelect) return

    val formTextMultipleSelect = formViewParam
    val header = formTextMultipleSelect.header
    text.text = header
    text.visibility = if (header.isNotEmpty()) View.VISIBLE else View.GONE

    // Unlike the other holders, bind shows the stored message right away instead of clearing it
    // first.
    error.text = formViewParam.value
    error.visibility = if (formViewParam.value.isNotEmpty()) View.VISIBLE else View.GONE

    itemView.tag = formViewParam

    val enabled = formViewParam.required
    adapter.enabled = enabled

    // Only MasterParam entries reach the adapter; entries of any other type are dropped.
    adapter.selectedParams.clear()
    adapter.selectedParams.addAll(formTextMultipleSelect.selectedItems.filterIsInstance<MasterParam>())

    selectedItems.clear()
    selectedItems.addAll(formTextMultipleSelect.options.filterIsInstance<MasterParam>())

    adapter.notifyDataSetChanged()

    // Searchable rows are validated on every bind, even when untouched and empty.
    if (formTextMultipleSelect.changeCount > 0 || formTextMultipleSelect.isSearchable ||
      formTextMultipleSelect.selectedItems.isNotEmpty() || formViewParam.value.isNotEmpty()
    ) {
      refresh(formViewParam)
    }
  }

  override fun refresh(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextMultipleSelect) return

    val formTextMultipleSelect = formViewParam
    // The validator runs when something is selected or the param is multiline; otherwise the
    // message is "" and the error is hidden.
    val value: String =
      if (formTextMultipleSelect.selectedItems.isNotEmpty() || formTextMultipleSelect.isMultiline) {
        formTextMultipleSelect.validator?.invoke(formTextMultipleSelect.selectedItems)?.toString() ?: ""
      } else {
        ""
      }

    formViewParam.value = value
    error.text = value
    error.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
  }
}
