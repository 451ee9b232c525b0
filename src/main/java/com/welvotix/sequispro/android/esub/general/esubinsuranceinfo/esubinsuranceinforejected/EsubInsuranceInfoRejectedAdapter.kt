/*
 * Shows rejected insurance entries in a RecyclerView, one row per
 * EsubInsuranceInfoRejectedViewParam, each with a delete icon. ListAdapter diffs submitted lists
 * through DiffCallback, matching rows by id. Binding stores the item as the delete icon's tag, the
 * per-row value available to the click listener each view holder creates with the adapter.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

class EsubInsuranceInfoRejectedAdapter(
    val listener: Callback
): ListAdapter<EsubInsuranceInfoRejectedViewParam, EsubInsuranceInfoRejectedAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(2131558773, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // Null or empty text shows "-", and every field is written on each bind, so a recycled row
        // never keeps text from an earlier item.
        holder.titleView.text = if (item.roleName.isNullOrEmpty()) "-" else item.roleName
        holder.subtitleView.text = if (item.companyName.isNullOrEmpty()) "-" else item.companyName
        // A null date shows "-"; otherwise it is formatted as a two-digit day, full month name and
        // four-digit year.
        holder.dateView.text = item.date?.toString("dd MMMM yyyy") ?: "-"
        holder.infoView.text = if (item.statusName.isNullOrEmpty()) "-" else item.statusName
        holder.statusView.text = if (item.claim.isNullOrEmpty()) "-" else item.claim
        holder.remarkView.text = if (item.cause.isNullOrEmpty()) "-" else item.cause
        // Reset on every bind so the icon refers to the item now shown, not one bound earlier to
        // this recycled holder.
        holder.deleteIcon.tag = item
    }

    class DiffCallback : DiffUtil.ItemCallback<EsubInsuranceInfoRejectedViewParam>() {
        override fun areContentsTheSame(
            oldItem: EsubInsuranceInfoRejectedViewParam,
            newItem: EsubInsuranceInfoRejectedViewParam
        ): Boolean {
            // Contents count as equal only for the same object instance, so a new object with
            // equal fields is treated as changed and rebound.
            return System.identityHashCode(oldItem) == System.identityHashCode(newItem)
        }

        override fun areItemsTheSame(
            oldItem: EsubInsuranceInfoRejectedViewParam,
            newItem: EsubInsuranceInfoRejectedViewParam
        ): Boolean {
            // Rows match by id, so an item with the same id but new content is updated in place
            // rather than removed and inserted.
            return oldItem.id == newItem.id
        }
    }

    /**
     * Inner so the listener can receive the enclosing adapter; each view is looked up once per
     * holder, not per bind.
     */
    inner class ViewHolder(v: View): RecyclerView.ViewHolder(v) {
        val titleView: TextView = v.findViewById(2131363434)!!
        val subtitleView: TextView = v.findViewById(2131362168)!!
        val dateView: TextView = v.findViewById(2131362234)!!
        val infoView: TextView = v.findViewById(2131363335)!!
        val statusView: TextView = v.findViewById(2131362147)!!
        val remarkView: TextView = v.findViewById(2131362119)!!
        val deleteIcon: ImageView = v.findViewById(2131363005)!!
        init {
            // Attached once at creation rather than on every bind; it gets the adapter, and the
            // current item comes from the icon's tag.
            deleteIcon.setOnClickListener(EsubInsuranceInfoRejectedClickListener(this@EsubInsuranceInfoRejectedAdapter))
        }
    }

    interface Callback {
        fun onClickMenu(viewParam: EsubInsuranceInfoRejectedViewParam)
    }

}
