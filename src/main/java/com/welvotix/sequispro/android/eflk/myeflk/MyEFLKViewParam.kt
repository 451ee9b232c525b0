/*
 * Describes one row of the MyEFLK list: the strings the mapper formatted, the status id and
 * drawable, whether the PDF action shows, and the callback that leads to the presenter. It
 * inflates item_my_eflk and binds through ViewHolderMyEFLK.
 */
package com.welvotix.sequispro.android.eflk.myeflk

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

data class MyEFLKViewParam(
    val formId: String,
    val name: String,
    val npk: String,
    val recruiterInfo: String,
    val leaderInfo: String,
    val datetime: String,
    val statusId: Long,
    val status: String,
    val statusColorId: Int,
    val showPDF: Boolean,
    val callback: Callback?,
    val eflkPositionStatus: EFLKPositionStatus
) : PagingDataModel() {

    interface Callback {
        /** The list's presenter, which the row's taps (PDF, open) work through. */
        val presenter: MyEFLKPresenterImpl
    }

    override fun getLayoutId(): Int {
        return R.layout.item_my_eflk
    }

    /**
     * The paging callback argument is not used, and the holder is built from the view alone.
     */
    override fun createViewHolder(view: View, callback: PagingDataCallback?): ViewHolder {
        return ViewHolderMyEFLK(view)
    }

    object Comparator : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Rows are the same item when formId matches, so a refreshed form is updated in place
            // rather than removed and inserted again.
            return if (oldItem is MyEFLKViewParam && newItem is MyEFLKViewParam) {
                oldItem.formId == newItem.formId
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Full data class equality also compares callback, so rows built by different
            // presenters count as changed even when their text matches.
            return oldItem is MyEFLKViewParam && newItem is MyEFLKViewParam && oldItem.equals(newItem)
        }
    }
}
