package com.welvotix.sequispro.android.eflk.eflkindex.work

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.ViewClickListener

class EFLKWorkAdapter(
    private val listener: Callback
): ListAdapter<Any, RecyclerView.ViewHolder>(
    DiffCallback()
) {
    interface Callback
    {
    }

    /**
     * Every list item must be an EFLKWorkViewParam, or these casts throw ClassCastException.
     */
    class DiffCallback: DiffUtil.ItemCallback<Any>()
    {
        /**
         * Identity uses full data-class equality, so any field change, even showMenu alone, counts
         * as a different item rather than a content change.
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
        val contactInfoView: TextView = itemView.findViewById(R.id.tvContact)
        val startDateView: TextView = itemView.findViewById(R.id.tvStartDate)
        val endDateView: TextView = itemView.findViewById(R.id.tvEndDate)
        val positionView: TextView = itemView.findViewById(R.id.tvPosition)
        val companyAddressView: TextView = itemView.findViewById(R.id.tvCompanyAddress)
        val menuView: View = itemView.findViewById(R.id.cvEFLKWorkItemMore)

        /**
         * Attached once per holder, not per bind; the clicked item is read from the view's tag.
         */
        init {
            menuView.setOnClickListener(
                ViewClickListener(this@EFLKWorkAdapter, 4)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_eflk_work, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = getItem(position) as EFLKWorkViewParam

        // The tag is set on every bind because holders are reused for other positions, and a stale
        // tag would point at the wrong item.
        holder.menuView.tag = item
        holder.contactInfoView.text = item.contactInfo
        // Hidden in read-only mode, so read-only rows cannot be acted on.
        holder.menuView.visibility = if(item.showMenu) View.VISIBLE else View.GONE

        holder.startDateView.text = item.startDate
        holder.endDateView.text = item.endDate
        holder.companyAddressView.text = item.companyAddress
        holder.positionView.text = item.position
    }
}
