/*
 * A lead row model for the paged list: it names its layout, builds a ViewHolderLeadList bound to
 * it, and supplies a DiffUtil callback that compares rows.
 */
package com.welvotix.sequispro.android.lead.leadlist

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

data class LeadViewParam(val id: Long?, val name: String?, val phoneNumber: String?) : PagingDataModel() {
    /**
     * The callback may be null; the holder keeps it, and its click listener ignores anything that
     * is not a LeadListCallback.
     */
    override fun createViewHolder(itemView: View, callback: PagingDataCallback?): PagingDataModel.ViewHolder {
        return ViewHolderLeadList(itemView, callback)
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_lead
    }

    override fun toString(): String {
        return "LeadViewParam(id=$id, name=$name, phonenumber=$phoneNumber)"
    }

    /**
     * Rows are the same item when both are LeadViewParam with equal id, so two null ids also
     * match; contents compare with the data class equals over id, name and phone number. Any pair
     * involving another model type never matches in either check.
     */
    class DiffCallback : DiffUtil.ItemCallback<PagingDataModel>() {
        override fun areItemsTheSame(oldItem: PagingDataModel, newItem: PagingDataModel): Boolean {
            val oldModel = oldItem
            val newModel = newItem
            return if (oldModel is LeadViewParam && newModel is LeadViewParam) {
                oldModel.id == newModel.id
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: PagingDataModel, newItem: PagingDataModel): Boolean {
            val oldModel = oldItem
            val newModel = newItem
            if (oldModel is LeadViewParam && newModel is LeadViewParam) {
                val oldViewParam = oldModel
                val newViewParam = newModel
                return oldViewParam == newViewParam
            } else {
                return false
            }
        }
    }
}
