/*
 * Holds one row of the e-submission list as display-ready values, and tells the paging adapter
 * which layout and view holder to use. DiffCallback compares rows by esubNumber for identity and
 * by full data-class equality for content.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.core.entity.EsubStatusType
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

data class EsubListViewParam(
    val status: String,
    val statusColorId: Int,
    val name: String,
    val planName: String,
    val date: String,
    val esubStatusType: EsubStatusType,
    val showOption: Boolean,
    val showCaretRight: Boolean,
    val esubNumber: String,
    val submissionStatus: String,
    val invoiceCode: String
) : PagingDataModel() {

    override fun getLayoutId(): Int {
        return R.layout.list_esub_list
    }

    /**
     * The callback may be null and is kept on the holder for its click listeners.
     */
    override fun createViewHolder(
        itemView: View,
        callback: PagingDataCallback?
    ): PagingDataModel.ViewHolder {
        return ViewHolderEsubList(itemView = itemView, callback = callback)
    }

    class DiffCallback : DiffUtil.ItemCallback<PagingDataModel>() {
        override fun areItemsTheSame(oldItem: PagingDataModel, newItem: PagingDataModel): Boolean {
            val old = oldItem
            val new = newItem

            // Rows with the same esubNumber count as the same item, so two rows that both have an
            // empty number also match. A pair where either item is not an EsubListViewParam never
            // matches.
            return if (old is EsubListViewParam && new is EsubListViewParam) {
                old.esubNumber == new.esubNumber
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: PagingDataModel, newItem: PagingDataModel): Boolean {
            val old = oldItem
            val new = newItem

            // This uses the generated data-class equals, so a change in any of the eleven fields
            // triggers a rebind.
            return if (old is EsubListViewParam && new is EsubListViewParam) {
                old == new
            } else {
                false
            }
        }
    }
}
