/*
 * Shows the selected items of a FormTextMultipleSearch as rows in a nested RecyclerView driven by
 * MultipleSearchAdapter, with a message line under them. The adapter's onSearch calls callOnClick
 * on the row view, so searching goes to whatever click listener is set on that view. bind turns
 * the parallel selectedItems and selectedParams lists into adapter rows. refresh runs the param's
 * searcher and sets the adapter's searching flag from its result.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.adapter.MultipleSearchAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.form.FormBaseViewHolder
import com.welvotix.sequispro.android.core.widget.form.FormTextMultipleSearch
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewHolderFormTextMultipleSearch(view: View, disposable: CompositeDisposable) :
  FormBaseViewHolder(view) {

  val title: TextView = view.requireViewById(R.id.text_view_title)
  val error: TextView = view.requireViewById(R.id.text_view_error)
  /**
   * The callback exposes the row view and sends search requests to that view's own click handling.
   */
  val formTextMultipleSearchAdapter: MultipleSearchAdapter = MultipleSearchAdapter(object : MultipleSearchAdapter.Callback {
    override val view: View = view

    override fun onSearch() {
      view.callOnClick()
    }
  })

  init {
    val recyclerView = view.requireViewById<RecyclerView>(R.id.recycler_view_input)
    val layoutManager = LinearLayoutManager(recyclerView.context)
    layoutManager.orientation = RecyclerView.VERTICAL
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = formTextMultipleSearchAdapter
    // With no item animator, the full redraw in refresh updates rows without change animations.
    recyclerView.itemAnimator = null
    recyclerView.addItemDecoration(
      DividerItem(
        recyclerView.context,
        RecyclerView.VERTICAL,
        10,
        R.color.aep_color_divider
      )
    )
  }

  override fun bind(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextMultipleSearch) return

    itemView.tag = formViewParam

    val formTextMultipleSearch = formViewParam
    title.text = formTextMultipleSearch.header

    val data = ArrayList<Any>()
    val selectedItems = formTextMultipleSearch.selectedItems
    // Rows are built only when both lists are non-empty and the same size. For example, 3 items
    // and 3 params give 3 rows, while 3 items and 2 params give an empty list. Each item must be a
    // String or the cast throws. A null param is replaced by a plain Any().
    if (selectedItems.size == formTextMultipleSearch.selectedParams.size &&
      formTextMultipleSearch.selectedParams.isNotEmpty()
    ) {
      for (i in selectedItems.indices) {
        val item = selectedItems[i] as String
        // The hint is the same for every row: the form hint, or the "select" string with the
        // header.
        val hint = formTextMultipleSearch.hint.ifEmpty {
          itemView.context.getString(R.string.select, formTextMultipleSearch.header)
        }
        data.add(MultipleSearchAdapter.ItemData(item, hint, formTextMultipleSearch.selectedParams[i] ?: Any()))
      }
    }
    formTextMultipleSearchAdapter.submitList(data)
    error.text = ""
    error.visibility = View.GONE

    // Validation is skipped only for an untouched row: changeCount 0, not read-only, at most one
    // item and no stored message.
    if (formTextMultipleSearch.changeCount == 0 && !formTextMultipleSearch.isReadOnly &&
      formTextMultipleSearch.selectedItems.size <= 1 && formViewParam.value.isEmpty()
    ) {
      // no refresh needed
    } else {
      refresh(formViewParam)
    }

    // The counter goes up on every bind, so binding the same param a second time always passes the
    // gate above.
    formTextMultipleSearch.changeCount++
  }

  override fun refresh(formViewParam: FormViewParam) {
    if (formViewParam !is FormTextMultipleSearch) return

    val formTextMultipleSearch = formViewParam
    // The searcher gets both lists when the param is enabled or editable; otherwise, or with no
    // searcher or a null result, the message is "".
    val value: String =
      if (formTextMultipleSearch.isEnabled() || formTextMultipleSearch.isEditable) {
        formTextMultipleSearch.searcher?.invoke(
          formTextMultipleSearch.selectedItems,
          formTextMultipleSearch.selectedParams
        )?.toString() ?: ""
      } else {
        ""
      }

    formViewParam.value = value
    error.text = value
    error.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE

    // A non-empty message switches the adapter into its searching state, and the full redraw makes
    // every row pick this up.
    formTextMultipleSearchAdapter.searching = value.isNotEmpty()
    formTextMultipleSearchAdapter.notifyDataSetChanged()
  }
}
