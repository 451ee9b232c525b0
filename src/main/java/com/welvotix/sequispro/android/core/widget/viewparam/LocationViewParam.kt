package com.welvotix.sequispro.android.core.widget.viewparam

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderLocation

data class LocationViewParam(
    val id: Long,
    val name: String,
    val selectedName: String,
    val selectedId: Long?,
    val callback: Callback,
    val kdProv: String = ""
): PagingDataModel(){
    /**
     * Rows are matched by name alone, so two locations with the same name count as one row.
     * Contents are compared by every field except the callback, so a change in selection rebinds it.
     */
    object Comparator : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Any pair that is not two LocationViewParam items always counts as different.
            return (oldItem is LocationViewParam && newItem is LocationViewParam && oldItem.name == newItem.name)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem is LocationViewParam && newItem is LocationViewParam && oldItem.id == newItem.id &&
                    oldItem.name == newItem.name && oldItem.selectedName == newItem.selectedName &&
                    oldItem.selectedId == newItem.selectedId && oldItem.kdProv == newItem.kdProv)
        }
    }

    interface Callback {
        fun onSelected(param: LocationViewParam)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_location
    }

    override fun createViewHolder(
        itemView: View,
        viewCallback: PagingDataCallback?
    ): ViewHolder {
        // The holder gets only the view; viewCallback is not passed on.
        return ViewHolderLocation(itemView)
    }
}
