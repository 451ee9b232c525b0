/*
 * Describes one SI list row read from JSON. As a PagingDataModel, it also supplies the row layout
 * and the view holder that binds that layout. DiffCallback lets list diffing match rows by
 * siNumber and mark a row changed only when its fields differ.
 */
package com.welvotix.sequispro.android.core.entity

import android.view.View

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.si.silist.ViewHolderSIList

data class GetSIListResponse(
    @SerializedName("si_number")
    val siNumber: String? = null,
    @SerializedName("policy_holder_name")
    val policyHolderName: String? = null,
    @SerializedName("policy_holder_age")
    val policyHolderAge: Int? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
): PagingDataModel(){
    override fun getLayoutId() = R.layout.item_si_list

    override fun createViewHolder(itemView: View, callback: PagingDataCallback?) = ViewHolderSIList(itemView, callback)

    class DiffCallback: DiffUtil.ItemCallback<Any>(){
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Rows match on siNumber alone, so two rows that both have a null siNumber count as
            // the same item. A pair that is not two GetSIListResponse objects never matches.
            return if(oldItem is GetSIListResponse && newItem is GetSIListResponse){
                oldItem.siNumber == newItem.siNumber
            } else {
                false
            }
        }
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if(oldItem is GetSIListResponse && newItem is GetSIListResponse){
                // Data class equality compares all six fields, so a change to updatedAt alone
                // marks the row as changed.
                oldItem == newItem
            } else {
                false
            }
        }
    }
}
