/*
 * Renders each list item as a beneficiary row. Items are typed as Any but are cast to
 * EsubBeneficiaryAddNewViewParam on diff and bind. A row shows the beneficiary name, a detail line
 * built from relation and age, and an optional note. Its background depends on the item's state.
 * DiffCallback matches rows by beneficiary id. The bound item is stored in the row view's tag.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.EsubBeneficiaryAddNewAdapterListener
import com.welvotix.sequispro.android.R

class EsubBeneficiaryAddNewAdapter(
    val listener: EsubBeneficiaryAddNewAdapterListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(
        view: View
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if the inflated layout lacks any of these ids.
         */
        val background: View = view.findViewById(R.id.root_ll)!!
        val nameView: TextView = view.findViewById(R.id.beneficiary_name_tv)!!
        val detailView: TextView = view.findViewById(R.id.beneficiary_detail_tv)!!
        val noteView: TextView = view.findViewById(R.id.note_tv)!!

        init {
            // The listener is attached once per holder, to the whole row, so it persists when the
            // holder is recycled and rebound.
            view.setOnClickListener(SelectClickListener(this@EsubBeneficiaryAddNewAdapter))
        }
    }

    class DiffCallback: DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // The casts throw ClassCastException if the list holds any other type; two items whose
            // esubBeneficiaryViewParam is null both compare as the same item.
            newItem as EsubBeneficiaryAddNewViewParam
            oldItem as EsubBeneficiaryAddNewViewParam
            return oldItem.esubBeneficiaryViewParam?.id == newItem.esubBeneficiaryViewParam?.id
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            newItem as EsubBeneficiaryAddNewViewParam
            oldItem as EsubBeneficiaryAddNewViewParam
            return oldItem == newItem
        }
    }

    interface Callback : EsubBeneficiaryAddNewAdapterListener {

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_esub_beneficiary_add_new, parent, false)
        return ViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns this ViewHolder, so the cast matches.
        holder as ViewHolder
        val data = getItem(position) as EsubBeneficiaryAddNewViewParam
        val state = data.state
        // Only AVAILABLE gets a white background; every other state value gets the beige colour.
        holder.background.setBackgroundResource(
            when (state) {
                EsubBeneficiaryAddNewViewParam.State.AVAILABLE -> {
                    R.color.white
                }
                else -> {
                    R.color.beigeF4F3ED
                }
            }
        )

        val esubBeneficiaryViewParam = data.esubBeneficiaryViewParam
        val beneficiaryName = esubBeneficiaryViewParam?.name
        holder.nameView.text = beneficiaryName
        val resources = holder.itemView.resources

        val relationStr = esubBeneficiaryViewParam?.relation
        val age = esubBeneficiaryViewParam?.age
        // An empty relation counts as absent. For example, relation "Spouse" and age 30 give
        // "Spouse - " plus the age string formatted with "30". Relation alone gives just the
        // relation, age alone gives just the age string, and neither gives an empty line.
        val detail = if (!relationStr.isNullOrEmpty() && age != null) {
            "$relationStr - ${resources.getString(R.string.esub_beneficiary_add_detail_age, age.toString())}"
        }
        else if (!relationStr.isNullOrEmpty()) {
            relationStr
        }
        else if (age != null) {
            resources.getString(R.string.esub_beneficiary_add_detail_age, age.toString())
        }
        else {
            ""
        }
        holder.detailView.text = detail

        val note = data.note
        // A null or empty note hides the view. The text is still assigned, so a recycled row never
        // shows a previous note.
        holder.noteView.visibility = if (note.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.noteView.text = note

        // The tag is refreshed on every bind, so the row view always carries the item it currently
        // shows.
        holder.itemView.tag = data
    }
}
