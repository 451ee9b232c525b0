/*
 * Shows family members as a RecyclerView list, one row per EFLKFamilyViewParam, and reports taps
 * on a row through Callback. ListAdapter diffs each submitted list with DiffCallback. Binding
 * stores the item in the row root's tag, and the click listener set up once per holder reads that
 * tag back, so a recycled holder always reports the item it currently shows.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.family

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil

class EFLKFamilyAdapter(
    val listener: Callback
) : ListAdapter<EFLKFamilyViewParam, EFLKFamilyAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Both checks use full equality, so any edited item counts as a different item: it is removed
     * and inserted rather than rebound in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<EFLKFamilyViewParam>() {
        override fun areContentsTheSame(
            oldItem: EFLKFamilyViewParam,
            newItem: EFLKFamilyViewParam
        ) = oldItem == newItem

        override fun areItemsTheSame(oldItem: EFLKFamilyViewParam, newItem: EFLKFamilyViewParam) =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            // The click listener in ViewHolder reads this tag, so it must be set on every bind.
            root.tag = item
            // With showMenu false the whole root layout is gone, not just a menu icon.
            root.visibility = if (item.showMenu) View.VISIBLE else View.GONE
            relationText.text = item.relation
            fullNameText.text = item.name
            genderText.text = item.gender
            dobText.text = item.birthdate
            statusText.text = item.condition
            agentText.text = item.isSqlifeAgent
        }
    }

    /**
     * The row is inflated against the parent without being attached, as RecyclerView requires for
     * item views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AepUtil.inflateView(
                parent,
                "parent",
                2131558793,
                parent,
                false
            )
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if the layout lacks one of these IDs, so a layout change fails at
         * holder creation instead of at bind.
         */
        val root: View = itemView.requireViewById(R.id.root_layout)
        val relationText: TextView = itemView.requireViewById(R.id.tv_eflk_beneficiarylist_name)
        val fullNameText: TextView = itemView.requireViewById(R.id.family_listitem_name)
        val genderText: TextView = itemView.requireViewById(R.id.family_listitem_sex)
        val dobText: TextView = itemView.requireViewById(R.id.family_listitem_dob)
        val statusText: TextView = itemView.requireViewById(R.id.family_listitem_status)
        val agentText: TextView = itemView.requireViewById(R.id.family_listitem_agent)

        init {
            // The listener is registered once per holder. The cast assumes onBindViewHolder has
            // already stored an EFLKFamilyViewParam in the tag.
            root.setOnClickListener { listener.onClickMenu(root.tag as EFLKFamilyViewParam) }
        }

    }

    /**
     * Implemented by the screen that receives row taps.
     */
    interface Callback {
        fun onClickMenu(param: EFLKFamilyViewParam)
    }
}
