package com.welvotix.sequispro.android.findlead.list.active

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

/**
 * One taken lead in the active list (built by ReloadLeadMapper, shown by ActiveViewHolder). Row, WhatsApp and phone
 * taps reach the callback through ItemClickListener with their ClickType.
 */
data class ActiveListViewParam(
    val id: Long,
    val name: String,
    val status: String,
    val statusColor: Int,
    val benefits: String,
    val mobileNumber: String,
    val showContact: Boolean,
    val callback: Callback?,
    val referred: Boolean,
) : PagingDataModel() {

    enum class ClickType { DETAIL, WHATSAPP, PHONE }

    interface Callback {
        fun onItemClick(param: ActiveListViewParam, type: ClickType)
    }

    override fun getLayoutId(): Int = R.layout.item_findlead_active

    override fun createViewHolder(itemView: View, callback: PagingDataCallback?): ViewHolder = ActiveViewHolder(itemView)

    object Comparator : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is ActiveListViewParam && newItem is ActiveListViewParam && oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is ActiveListViewParam && newItem is ActiveListViewParam && oldItem == newItem
    }
}
