/*
 * Shows one row per group of fields, and each row holds a nested RecyclerView driven by its own
 * FieldAdapter. Every FieldAdapter shares this adapter's disposables and field callback.
 */
package com.welvotix.sequispro.android.si.sipassform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.adapter.FieldAdapter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SIPassFormAdapter(
        val disposables: CompositeDisposable,
        val fieldCallback: FieldViewParamCallback
) : ListAdapter<Any, SIPassFormAdapter.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is cast to a list: a null item clears the nested list, and a non-list item
        // throws ClassCastException.
        holder.fieldAdapter.submitList((getItem(position) as List<Nothing>?))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_si_pass_form, parent, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This adapter is created once per holder and kept across binds, so a rebind only swaps
         * its list.
         */
        val fieldAdapter = FieldAdapter(disposables, fieldCallback)

        init {
            // requireViewById throws if the inflated row layout lacks the recycler id.
            itemView.requireViewById<RecyclerView>(R.id.recycler).run {
                layoutManager = LinearLayoutManager(context)
                adapter = fieldAdapter

                // All three decorations are stacked on the nested list and drawn in the order they
                // are added.
                addItemDecoration(DividerItem(context, 1, 16, 2131100339))
                addItemDecoration(StartOffsetDividerItem(context, 1, 8, 2131100339))
                addItemDecoration(EndOffsetDividerItem(context, 1, 8, 2131100339))
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Any two items match, so rows are compared by content rather than identity.
         */
        override fun areItemsTheSame(
                oldItem: Any,
                newItem: Any
        ): Boolean = true

        /**
         * Lists compare element by element with equals, so an equal new group does not rebind its
         * row.
         */
        override fun areContentsTheSame(
                oldItem: Any,
                newItem: Any
        ): Boolean = oldItem == newItem
    }
}
