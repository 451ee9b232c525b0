/*
 * Shows applied-insurance entries in a RecyclerView, one row per entry, and shows "-" for any
 * missing text. ListAdapter compares each new list through DiffCallback to decide which rows to
 * insert, move or rebind. Each row's action image holds its bound entry as a tag. That image gets
 * a click listener built from this adapter once, when the holder is created. The listener passed
 * in is a Callback, whose onClickMenu takes an entry.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam

class EsubInsuranceInfoAppliedAdapter(
    val listener: Callback
) : ListAdapter<EsubInsuranceInfoAppliedViewParam, EsubInsuranceInfoAppliedAdapter.ViewHolder>(
    DiffCallback()
) {
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val viewParam = getItem(position)
        // Null and empty both show "-". The text is set on every bind, so a recycled row never
        // keeps text from an earlier entry.
        holder.roleNameView.text = if (viewParam.roleName.isNullOrEmpty()) "-" else viewParam.roleName
        holder.companyNameView.text = if (viewParam.companyName.isNullOrEmpty()) "-" else viewParam.companyName
        holder.policyNumberView.text = if (viewParam.policyNumber.isNullOrEmpty()) "-" else viewParam.policyNumber
        holder.insuranceTypeView.text = if (viewParam.insuranceType.isNullOrEmpty()) "-" else viewParam.insuranceType
        holder.sumAssuredTextView.text = if (viewParam.sumAssuredText.isNullOrEmpty()) "-" else viewParam.sumAssuredText
        // The tag is refreshed on every bind, because holders are recycled and the click listener
        // is attached only once, in init.
        holder.actionImage.tag = viewParam
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so its layout params apply.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.esub_insurance_info_listitem, parent, false)
        return ViewHolder(itemView)
    }

    class DiffCallback : DiffUtil.ItemCallback<EsubInsuranceInfoAppliedViewParam>() {
        override fun areContentsTheSame(
            oldItem: EsubInsuranceInfoAppliedViewParam,
            newItem: EsubInsuranceInfoAppliedViewParam
        ): Boolean {
            // Compares object identity, not fields. A copy with equal values counts as changed and
            // is rebound.
            return System.identityHashCode(oldItem) == System.identityHashCode(newItem)
        }

        override fun areItemsTheSame(
            oldItem: EsubInsuranceInfoAppliedViewParam,
            newItem: EsubInsuranceInfoAppliedViewParam
        ): Boolean {
            // Rows are matched by id, so two entries with null ids count as the same item.
            return oldItem.id == newItem.id
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The layout must contain every one of these ids; if one is missing, !! throws when the
         * holder is created.
         */
        val roleNameView: TextView = itemView.findViewById(R.id.role_name_textview)!!
        val actionImage: ImageView = itemView.findViewById(R.id.action_imageview)!!
        val companyNameView: TextView = itemView.findViewById(R.id.company_name_textview)!!
        val policyNumberView: TextView = itemView.findViewById(R.id.policy_number_textview)!!
        val insuranceTypeView: TextView = itemView.findViewById(R.id.insurance_type_textview)!!
        val sumAssuredTextView: TextView = itemView.findViewById(R.id.sum_assured_textview)!!

        init {
            actionImage.setOnClickListener(ItemMenuClickListener(this@EsubInsuranceInfoAppliedAdapter))
        }
    }

    interface Callback {
        fun onClickMenu(viewParam: EsubInsuranceInfoAppliedViewParam)
    }

}
