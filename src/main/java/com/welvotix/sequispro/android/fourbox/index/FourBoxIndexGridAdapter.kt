/*
 * Shows FourBoxGetIndexResponse items as grid cards in a RecyclerView. Each item's boxType, one of
 * "box1" to "box4", picks the card's label, background colour, count-range text and the text
 * colour of the agent total; any other value gets empty text and transparent colours.
 * onBindViewHolder stores the bound item in the item view's tag, and the click listener set up
 * when the ViewHolder is created reads it back for Callback.onClickItem. DiffCallback uses boxType
 * as each item's identity when ListAdapter compares a submitted list with the current one.
 */
package com.welvotix.sequispro.android.fourbox.index

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.databinding.ViewholderFourboxIndexGridBinding
import java.text.NumberFormat

/**
 * Receives the tapped item; the adapter only forwards clicks and holds no other state.
 */
class FourBoxIndexGridAdapter(val listener: Callback) :
    ListAdapter<FourBoxGetIndexResponse, FourBoxIndexGridAdapter.ViewHolder>(
        DiffCallback()
    ) {

    inner class ViewHolder(val binding: ViewholderFourboxIndexGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is installed once per holder, but holders are reused for other rows, so it
         * reads the tag when the click happens rather than capturing an item, and always gets the
         * item bound most recently.
         */
        init {
            // The bound item is stored in the item view's tag
            itemView.setOnClickListener { view ->
                listener.onClickItem(view.tag as FourBoxGetIndexResponse)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = ViewHolder(
        ViewholderFourboxIndexGridBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val state = getItem(position)
        val binding = holder.binding

        // An unrecognised boxType leaves the name blank instead of throwing.
        binding.tvBoxName.text = when (state.boxType) {
            "box1" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_zero_polis)
            "box2" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_one_polis)
            "box3" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_duatiga_polis)
            "box4" -> binding.tvBoxName.resources.getString(R.string.fourbox_index_empatplus_polis)
            else -> ""
        }

        // These colour resources are the same ones used for tvTotalAgent below, so a card's
        // background and its total text use the same colour.
        binding.cardBox.setCardBackgroundColor(
            when (state.boxType) {
                "box1" -> ResourcesCompat.getColor(
                    binding.cardBox.resources,
                    R.color.fourbox_index_zero_polis,
                    null
                )

                "box2" -> ResourcesCompat.getColor(
                    binding.cardBox.resources,
                    R.color.fourbox_index_one_polis,
                    null
                )

                "box3" -> ResourcesCompat.getColor(
                    binding.cardBox.resources,
                    R.color.fourbox_index_duatiga_polis,
                    null
                )

                "box4" -> ResourcesCompat.getColor(
                    binding.cardBox.resources,
                    R.color.fourbox_index_empatplus_polis,
                    null
                )

                else -> Color.TRANSPARENT
            }
        )

        // The range string fills the format argument of one shared template; for example, "box3"
        // passes "2-3".
        binding.tvPolisCount.text = when (state.boxType) {
            "box1" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count, "0")
            "box2" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count, "1")
            "box3" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count, "2-3")
            "box4" -> binding.tvPolisCount.resources.getString(R.string.fourbox_index_polis_count, "4+")
            else -> ""
        }

        // A null totalAgent shows as "-". Otherwise the value is formatted as a Double with no
        // fraction digits.
        val totalAgent = state.totalAgent?.toDouble()?.let {
            NumberUtil.formatDecimal(
                number = it,
                maxFractionDigits = 0
            )
        } ?: "-"

        // A percent NumberFormat multiplies by 100, so the value is read as a fraction: 0.25
        // becomes "25%" in an English locale. Null shows as "-".
        val percentage = state.presentage?.toDouble()?.let { percentage ->
            NumberFormat.getPercentInstance().format(percentage)
        } ?: "-"

        // Gives text like "120 (25%)", or "- (-)" when both values are null.
        binding.tvTotalAgent.text = "$totalAgent ($percentage)"

        binding.tvTotalAgent.setTextColor(
            when (state.boxType) {
                "box1" -> ResourcesCompat.getColor(binding.tvTotalAgent.resources, R.color.fourbox_index_zero_polis, null)
                "box2" -> ResourcesCompat.getColor(binding.tvTotalAgent.resources, R.color.fourbox_index_one_polis, null)
                "box3" -> ResourcesCompat.getColor(binding.tvTotalAgent.resources, R.color.fourbox_index_duatiga_polis, null)
                "box4" -> ResourcesCompat.getColor(binding.tvTotalAgent.resources, R.color.fourbox_index_empatplus_polis, null)
                else -> Color.TRANSPARENT
            }
        )

        // The tag is set after every field has been bound; the click listener in ViewHolder
        // depends on it.
        holder.itemView.tag = state
    }

    /**
     * Two items with the same boxType count as the same row, so a changed count or percentage
     * updates that card in place. The full content check uses the response's equals.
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
     * Implemented by the screen that hosts the grid.
     */
    interface Callback {
        fun onClickItem(item: FourBoxGetIndexResponse)
    }
}
