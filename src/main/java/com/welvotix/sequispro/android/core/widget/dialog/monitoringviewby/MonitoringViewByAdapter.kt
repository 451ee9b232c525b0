/*
 * Shows a list of regions, where each row has a switch and a nested list of that region's
 * branches. The outer ListAdapter diffs regions by regionId. Each ViewHolder owns its own branch
 * adapter and relays branch taps to the dialog's Callback. Region taps start at the switch's click
 * listener, which reads the region item that bind stored in the switch's tag. The tag must
 * therefore be set before a tap can report anything.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ViewholderMonitoringViewbyRegionBinding

class MonitoringViewByAdapter(
    private val dialogCallback: Callback
) : ListAdapter<MonitoringViewByRegionViewParam, MonitoringViewByAdapter.ViewHolder>(
    DiffCallback()
){

    /**
     * Receives both kinds of tap: region taps from the switch listener and branch taps relayed
     * from each nested branch adapter.
     */
    interface Callback {
        fun onTapRegion(item: MonitoringViewByRegionViewParam)
        fun onTapBranch(item: MonitoringViewByBranchViewParam)
    }

    /**
     * areContentsTheSame uses ==, so a row is rebound only when the region view param's equals
     * reports a difference.
     */
    class DiffCallback : DiffUtil.ItemCallback<MonitoringViewByRegionViewParam>() {
        override fun areItemsTheSame(
            oldItem: MonitoringViewByRegionViewParam,
            newItem: MonitoringViewByRegionViewParam
        ): Boolean = oldItem.monitoringRegion.regionId == newItem.monitoringRegion.regionId

        override fun areContentsTheSame(
            oldItem: MonitoringViewByRegionViewParam,
            newItem: MonitoringViewByRegionViewParam
        ): Boolean = oldItem == newItem
    }

    /**
     * Declared inner so the relay below can reach the adapter's dialogCallback.
     */
    inner class ViewHolder(
        private val binding: ViewholderMonitoringViewbyRegionBinding
    ): RecyclerView.ViewHolder(binding.root) {

        private val callback = object : MonitoringViewByBranchAdapter.Callback{
            override fun onTapBranch(item: MonitoringViewByBranchViewParam) = dialogCallback.onTapBranch(item)
        }

        /**
         * Each holder creates one branch adapter and reuses it. When the holder is recycled,
         * submitList diffs the new region's branches against the previous region's list.
         */
        private val branchAdapter = MonitoringViewByBranchAdapter(callback)

        init {

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = branchAdapter
                // With no item animator, diff updates to the branch list appear without change
                // animations.
                itemAnimator = null
                addItemDecoration(DividerItem(context, 1, 1, 2131100302))
            }

            binding.apply {
                // On Android, touch events reach an OnTouchListener before the view's own
                // handling, so the click listener only fires if this touch listener lets the touch
                // through.
                val onTouchSwitch = MonitoringViewByTouchListener()
                switchSelect.setOnTouchListener(onTouchSwitch)
                switchSelect.setOnClickListener(AdapterItemClickListener(dialogCallback))
            }
        }

        fun bind(data: MonitoringViewByRegionViewParam) {
            val monitoringRegion = data.monitoringRegion
            val regionName = monitoringRegion.regionName
            // A null region name shows "-".
            binding.txtRegion.text = regionName ?:"-"

            val isSelected = data.isSelected
            binding.switchSelect.isChecked = isSelected

            branchAdapter.submitList(data.listMonitoringViewByBranchViewParam)

            // AdapterItemClickListener reads this tag on tap. Setting it on every bind keeps a
            // recycled switch pointing at its current region.
            binding.switchSelect.tag = data
        }

    }


    /**
     * The holder creates one instance per switch. That instance turns a click on a tagged switch
     * into onTapRegion with the region item.
     */
    class AdapterItemClickListener(
        val monitoringViewByDialogCallback: Callback
    ) : View.OnClickListener {
        /**
         * Nothing happens for a null view or an untagged view. A tag that is not a
         * `MonitoringViewByRegionViewParam` makes the cast throw.
         */
        override fun onClick(v: View?) {

            v?.let {
                var monitoringRegion: MonitoringViewByRegionViewParam?= null
                it.tag?.let {
                    monitoringRegion = it as MonitoringViewByRegionViewParam

                    monitoringRegion.let {
                        monitoringViewByDialogCallback.onTapRegion(it)
                    }
                }
            }
        }

    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        ViewHolder(
            binding = ViewholderMonitoringViewbyRegionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
