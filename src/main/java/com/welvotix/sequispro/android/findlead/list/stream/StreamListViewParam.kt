/*
 * One lead row in the stream list, as a data class that supplies item_find_lead_request as its
 * layout and StreamViewHolder as its holder. Comparator lets DiffUtil match rows across PagingData
 * updates.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

data class StreamListViewParam(
    val id: Long,
    val benefit: String,
    val date: String,
    val city: String,
    val originalStatus: String,
    val displayStatus: String,
    val statusColorId: Int,
    val callback: Callback?
) : PagingDataModel() {

    override fun getLayoutId(): Int {
        return R.layout.item_find_lead_request
    }

    override fun createViewHolder(
        itemView: View,
        listener: PagingDataCallback?
    ): PagingDataModel.ViewHolder {
        // The listener argument is not passed on; the holder receives only the item view.
        return StreamViewHolder(itemView)
    }

    interface Callback { fun onClick(param: StreamListViewParam) }

    object Comparator : DiffUtil.ItemCallback<Any>() {

        /**
         * Rows match by id alone, and dividers or any other non-param entries never match
         * anything.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is StreamListViewParam
                    && newItem is StreamListViewParam
                    && oldItem.id == newItem.id)
        }

        /**
         * Uses data-class equality, so a change in any field, including a callback that differs
         * under its own equals, redraws the row.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is StreamListViewParam
                    && newItem is StreamListViewParam
                    && oldItem == newItem)
        }

    }
}
