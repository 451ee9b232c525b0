/*
 * Shows FourBoxDetailViewParam rows in a RecyclerView through ListAdapter, which diffs each
 * submitted list with DiffCallback. Items are typed Any, so every element must be a
 * FourBoxDetailViewParam, or the casts in binding and diffing throw. Every row uses one view type
 * and one layout. Each bind stores its item in the row's tag. Each holder gets a click listener
 * built from the adapter, whose callback exposes the hosting activity.
 */
package com.welvotix.sequispro.android.fourbox.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.databinding.ViewholderFourboxDetailBinding

class FourBoxDetailAdapter(val callback: Callback) : ListAdapter<Any, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ViewholderFourboxDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ViewHolder).bind(getItem(position) as FourBoxDetailViewParam)
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Rows count as the same item when their titles match, so two rows with equal titles
            // are treated as one position by the diff.
            return (oldItem as FourBoxDetailViewParam).title == (newItem as FourBoxDetailViewParam).title
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Decides whether a matching row needs rebinding, so it relies on how
            // FourBoxDetailViewParam defines equals.
            return (oldItem as FourBoxDetailViewParam).equals(newItem as FourBoxDetailViewParam)
        }
    }

    interface Callback {
        val activity: com.welvotix.sequispro.android.FourBoxDetailActivity
    }

    inner class ViewHolder(private val binding: ViewholderFourboxDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once, when the holder is created, not on each bind. The
            // item currently shown is found in itemView.tag.
            itemView.setOnClickListener(FourBoxDetailClickListener(this@FourBoxDetailAdapter))
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: FourBoxDetailViewParam) {
            binding.apply {
                titleText.text = item.title
                // Optional values hide their whole container when null, and the value text is then
                // set to null.
                this.totalAgentContainer.visibility = if (item.totalAgent != null) View.VISIBLE else View.GONE
                this.totalAgentValue.text = item.totalAgent?.let { NumberUtil.formatDecimal(it.toDouble()) }
                this.fyapAContainer.visibility = if (item.fyapA != null) View.VISIBLE else View.GONE
                this.fyapAValue.text = item.fyapA?.let { NumberUtil.formatDecimal(it.toDouble()) }
                this.totalPolicyValue.text = NumberUtil.formatDecimal(item.totalPolicy)
                this.fyapBValue.text = NumberUtil.formatDecimal(item.fyapB)
                this.clickableArrow.visibility = if (item.isClickable) View.VISIBLE else View.GONE
            }
            // The tag is replaced on every bind, so a recycled row always carries the item it
            // currently displays.
            itemView.tag = item
        }

    }
}
