/*
 * Shows EFLKContactViewParam rows, each with a title, content text and an optional menu button,
 * and reports menu taps to the Callback given at construction. ListAdapter diffs each submitted
 * list. The bound item is stored in the menu view's tag, so the one click listener set when a
 * holder is created can pass the current row's item to the listener.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.contact

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil

class EFLKContactAdapter(val listener: Callback) :
    ListAdapter<EFLKContactViewParam, RecyclerView.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClickMenu(param: EFLKContactViewParam)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        holder.apply {
            val param = getItem(position)
            // the menu view carries its row's item for the click handler
            menuView.tag = param
            titleView.text = param.title
            // Rows with showMenu false hide the button with GONE, so it takes no space and cannot
            // be tapped.
            menuView.visibility = if (param.showMenu) View.VISIBLE else View.GONE
            contentView.text = param.content
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = AepUtil.inflateView(parent, "parent", R.layout.common_row_payment, parent, false)
        return ViewHolder(view)
    }

    class DiffCallback : DiffUtil.ItemCallback<EFLKContactViewParam>() {
        /**
         * Identity is full data-class equality, so a row whose content changes is treated as one
         * item removed and a new one added, not as an update in place.
         */
        override fun areItemsTheSame(
            oldItem: EFLKContactViewParam,
            newItem: EFLKContactViewParam
        ) =

            oldItem == newItem


        override fun areContentsTheSame(
            oldItem: EFLKContactViewParam,
            newItem: EFLKContactViewParam
        ) =

            oldItem == newItem


    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.requireViewById<TextView>(R.id.common_row_payment_title)
        val menuView: View = view.requireViewById<View>(R.id.common_row_payment_button_minus)
        val contentView: TextView = view.requireViewById<TextView>(R.id.common_row_payment_content)

        init {
            // The listener is attached once per holder and reads the tag at tap time, so it gets
            // the item most recently bound to that holder.
            menuView.setOnClickListener { listener.onClickMenu(it.tag as EFLKContactViewParam) }
        }
    }
}
