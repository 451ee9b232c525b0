/*
 * Describes one row of the form history list: four display strings, the item_eflk_history layout,
 * and ViewHolderEFLKHistory as the holder that binds them. Comparator lets list diffing match old
 * and new rows.
 */
package com.welvotix.sequispro.android.eflk.history

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

data class EFLKHistoryViewParam(
    val name: String,
    val status: String,
    val date: String,
    val time: String
) : PagingDataModel() {

    override fun getLayoutId(): Int {
        return R.layout.item_eflk_history
    }

    /**
     * The paging callback argument is not used, and the holder is built from the view alone.
     */
    override fun createViewHolder(view: View, callback: PagingDataCallback?): ViewHolder {
        return ViewHolderEFLKHistory(view)
    }

    object Comparator : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Identity uses full data class equality, so two rows are the same item only when
            // name, status, date and time all match. Any change to one of them counts as a remove
            // plus an insert, not an update.
            return oldItem is EFLKHistoryViewParam && newItem is EFLKHistoryViewParam && oldItem.equals(newItem)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is EFLKHistoryViewParam && newItem is EFLKHistoryViewParam && oldItem.equals(newItem)
        }
    }
}
