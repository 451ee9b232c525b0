/*
 * Renders work-history rows in a RecyclerView from a list typed as Any, whose entries must be
 * EFLKWorkViewParam. Rows are diffed by data-class equality. Each bind stores its item in the menu
 * view's tag, and a tap on the menu passes that stored item to the Callback.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.work

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R

class EFLKWorkAdapter(
    val listener: Callback
): ListAdapter<Any, RecyclerView.ViewHolder>(
    DiffCallback()
) {
    /**
     * Within this adapter only onClickMenu is ever called.
     */
    interface Callback
    {
        fun onClickAdd()

        fun onClickMenu(param: EFLKWorkViewParam)
    }

    class DiffCallback: DiffUtil.ItemCallback<Any>()
    {
        /**
         * Both checks use full data-class equality, so a change to any field makes a row count as
         * removed and reinserted rather than updated in place. An item of any other type throws
         * ClassCastException.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as EFLKWorkViewParam) == (newItem as EFLKWorkViewParam)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as EFLKWorkViewParam) == (newItem as EFLKWorkViewParam)
        }
    }

    inner class ViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView)
    {
        val contactInfoView: TextView = itemView.requireViewById(R.id.tvContact)
        val startDateView: TextView = itemView.requireViewById(R.id.tvStartDate)
        val endDateView: TextView = itemView.requireViewById(R.id.tvEndDate)
        val positionView: TextView = itemView.requireViewById(R.id.tvPosition)
        val companyAddressView: TextView = itemView.requireViewById(R.id.tvCompanyAddress)
        val menuView: View = itemView.requireViewById(R.id.cvEFLKWorkItemMore)

        init {
            // Registered once per holder. Reading the tag at click time yields the item from the
            // latest bind, so a recycled holder reports its current row.
            menuView.setOnClickListener { listener.onClickMenu(menuView.tag as EFLKWorkViewParam) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_eflk_work, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = getItem(position) as EFLKWorkViewParam

        holder.menuView.tag = item
        holder.contactInfoView.text = item.contactInfo
        // With showMenu false, GONE removes the button together with its space.
        holder.menuView.visibility = if(item.showMenu) View.VISIBLE else View.GONE

        holder.startDateView.text = item.startDate
        holder.endDateView.text = item.endDate
        holder.companyAddressView.text = item.companyAddress
        holder.positionView.text = item.position
    }
}
