/*
 * Shows FourBoxGetIndexResponse items as list rows with a logo, name, count-range text, agent and
 * polis totals, and two fyap values, all chosen or formatted per item. Each row has two buttons.
 * Binding stores the item in both buttons' tags, and the listeners set up once per ViewHolder read
 * it back and send it to onClickViewAgent or onClickViewDetail. The diffing rules match the grid
 * adapter: boxType is identity and equals is content.
 */
package com.welvotix.sequispro.android.fourbox.index

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.databinding.ViewholderFourboxIndexListBinding

class FourBoxIndexListAdapter(val listener: Callback) :
    ListAdapter<FourBoxGetIndexResponse, FourBoxIndexListAdapter.ViewHolder>(
        DiffCallback()
    ) {

    inner class ViewHolder(val binding: ViewholderFourboxIndexListBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * These are set once at creation. Since holders are recycled, each click reads the item
         * from the tag bound most recently, not from a captured value.
         */
        init {
            // Both buttons carry the bound item in their tag
            binding.btnViewAgent.setOnClickListener { view ->
                listener.onClickViewAgent(view.tag as FourBoxGetIndexResponse)
            }
            binding.btnViewDetail.setOnClickListener { view ->
                listener.onClickViewDetail(view.tag as FourBoxGetIndexResponse)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = ViewHolder(
        ViewholderFourboxIndexListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val state = getItem(position)
        val binding = holder.binding

        // For an unknown boxType, resource id 0 clears the ImageView instead of showing a stale
        // logo from a recycled row.
        binding.ivBoxLogo.setImageResource(
            when (state.boxType) {
                "box1" -> R.drawable.logo_zero_polis
                "box2" -> R.drawable.logo_one_polis
                "box3" -> R.drawable.logo_duatiga_polis
                "box4" -> R.drawable.logo_empatplus_polis
                else -> 0
            }
        )

        binding.tvBoxName.text = when (state.boxType) {
            "box1" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_zero_polis)
            "box2" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_one_polis)
            "box3" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_duatiga_polis)
            "box4" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_empatplus_polis)
            else -> ""
        }

        // This uses the "_card" template, not the one in the grid adapter, while keeping the same
        // range arguments ("0", "1", "2-3", "4+").
        binding.tvPolisCount.text = when (state.boxType) {
            "box1" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count_card, "0")
            "box2" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count_card, "1")
            "box3" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count_card, "2-3")
            "box4" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count_card, "4+")
            else -> ""
        }

        // Unlike the grid, a null total sets null text, so the view shows nothing instead of "-".
        binding.tvTotalAgent.text = state.totalAgent?.toDouble()?.let {
            NumberUtil.formatDecimal(
                number = it,
                maxFractionDigits = 0
            )
        }

        binding.tvTotalPolis.text = state.totalPolis?.toDouble()?.let {
            NumberUtil.formatDecimal(
                number = it,
                maxFractionDigits = 0
            )
        }

        // Only fyapA decides whether the block is visible. If fyapA is null and fyapB is not,
        // fyapB is still formatted into a hidden view.
        binding.layoutFyap.isVisible = state.fyapA != null
        binding.tvFyapA.text = state.fyapA?.toDouble()?.let {
            NumberUtil.formatDecimal(
                number = it,
                maxFractionDigits = 0
            )
        }

        binding.tvFyapB.text = state.fyapB?.toDouble()?.let {
            NumberUtil.formatDecimal(
                number = it,
                maxFractionDigits = 0
            )
        }

        // The tags go on the two buttons, not on itemView, because those are the views whose
        // listeners read them.
        binding.btnViewDetail.tag = state
        binding.btnViewAgent.tag = state
    }

    /**
     * Rows are matched by boxType, so at most one row per box type is tracked as a distinct item.
     */
    class DiffCallback : DiffUtil.ItemCallback<FourBoxGetIndexResponse>() {

        override fun areItemsTheSame(
            oldItem: FourBoxGetIndexResponse,
            newItem: FourBoxGetIndexResponse
        ): Boolean {
            return oldItem.boxType == newItem.boxType
        }

        override fun areContentsTheSame(
            oldItem: FourBoxGetIndexResponse,
            newItem: FourBoxGetIndexResponse
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The two callbacks match the two buttons bound in ViewHolder.
     */
    interface Callback {
        fun onClickViewAgent(item: FourBoxGetIndexResponse)

        fun onClickViewDetail(item: FourBoxGetIndexResponse)
    }
}
