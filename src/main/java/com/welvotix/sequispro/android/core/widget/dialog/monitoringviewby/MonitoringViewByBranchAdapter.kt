/*
 * Lists the branches of one region, each row showing the branch name and a check image when
 * selected. Rows diff by branchCode, and contents compare through the branch view param's value
 * equality. One click listener, shared by every holder, reads the branch item from the row's tag,
 * which bind sets, and reports it through Callback.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.databinding.ViewholderMonitoringViewbyBranchBinding

class MonitoringViewByBranchAdapter(
    private val callback: Callback
) : ListAdapter<MonitoringViewByBranchViewParam, MonitoringViewByBranchAdapter.ViewHolder>(
    DiffCallback()
) {

    /**
     * Two rows are the same branch when their branchCode matches, even if the name or selection
     * changed.
     */
    class DiffCallback : DiffUtil.ItemCallback<MonitoringViewByBranchViewParam>() {
        override fun areItemsTheSame(
            oldItem: MonitoringViewByBranchViewParam,
            newItem: MonitoringViewByBranchViewParam
        ): Boolean = oldItem.monitoringBranch.branchCode == newItem.monitoringBranch.branchCode

        override fun areContentsTheSame(
            oldItem: MonitoringViewByBranchViewParam,
            newItem: MonitoringViewByBranchViewParam
        ): Boolean = oldItem == newItem
    }

    interface Callback {
        fun onTapBranch(item: MonitoringViewByBranchViewParam)
    }

    inner class ViewHolder(
        private val binding: ViewholderMonitoringViewbyBranchBinding
    ): RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is an adapter property initialized during adapter construction. Holders
            // are only created later in onCreateViewHolder, so it is already set here.
            itemView.setOnClickListener(AdapterItemClickListener)
        }

        fun bind(itemData: MonitoringViewByBranchViewParam) {
            val branch = itemData.monitoringBranch
            val branchName = branch.branchName

            binding.txtBranch.text = branchName ?:"-"

            // INVISIBLE keeps the image's layout space, so rows keep the same layout whether or
            // not they are selected.
            binding.imgCheck.visibility = if (itemData.isSelected) View.VISIBLE else View.INVISIBLE

            // The shared click listener reads this tag, so every bind refreshes it for the row's
            // current branch.
            itemView.tag = itemData
        }

    }

    /**
     * The tag must hold a branch item. A missing or different tag makes the cast throw.
     */
    private val AdapterItemClickListener = View.OnClickListener { callback.onTapBranch(it.tag as MonitoringViewByBranchViewParam) }

    override fun onBindViewHolder(holder: com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByBranchAdapter.ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByBranchAdapter.ViewHolder =
        ViewHolder(
            binding = ViewholderMonitoringViewbyBranchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
