/*
 * Describes one row of a paged team form list: it holds display-ready text, tells the paging
 * adapter to inflate row_item_my_team_eflk into a ViewHolderMyTeamEFLK, and carries an optional
 * Callback that row taps reach through RowClickListener. Comparator lets DiffUtil match rows
 * across pages.
 */
package com.welvotix.sequispro.android.eflk.myteameflk

import android.view.View

import androidx.recyclerview.widget.DiffUtil

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

data class MyTeamEFLKViewParam(
    val formId: String,
    val name: String,
    val npk: String,
    val recruiterInfo: String,
    val leaderInfo: String,
    val datetime: String,
    val statusId: Long,
    val status: String,
    val statusColorId: Int,
    val showApprove: Boolean,
    val showPdf: Boolean,
    val callback: Callback?,
) : PagingDataModel() {
    override fun createViewHolder(itemView: View, pagingCallback: PagingDataCallback?): ViewHolder {
        return ViewHolderMyTeamEFLK(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.row_item_my_team_eflk
    }

    object Comparator : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            // Identity rests on formId alone, so a row whose status changes is updated in place
            // rather than removed and re-added.
            return oldItem is MyTeamEFLKViewParam && newItem is MyTeamEFLKViewParam && oldItem.formId == newItem.formId
        }

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any,
        ): Boolean {
            // Data-class equality compares every constructor field, callback included, so any
            // field change triggers a rebind.
            return oldItem is MyTeamEFLKViewParam && newItem is MyTeamEFLKViewParam && oldItem == newItem
        }
    }

    interface Callback {
        fun onClickPdf(param: MyTeamEFLKViewParam)

        fun onClickItem(param: MyTeamEFLKViewParam)
    }
}
