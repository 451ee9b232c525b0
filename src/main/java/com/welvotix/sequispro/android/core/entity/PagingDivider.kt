package com.welvotix.sequispro.android.core.entity

import android.view.View

import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderPagingDivider

/**
 *
 * This Class, will act as a divider of item or you can use it as a spacer
 * You can placed it anywhere in between the items.
 *
 */
data class PagingDivider(
    val backgroundColor: Int = R.color.white,
    val height: Int = 0,
    val lineColor: Int = R.color.white,
    val marginStart: Int = 0,
    val marginEnd: Int = 0
) : PagingDataModel() {
    /**
     * Every divider uses this one layout, whatever its colors, height or margins.
     */
    override fun getLayoutId(): Int {
        return R.layout.view_paging_divider
    }

    /**
     * Only the start and end margins are handed to the view holder when it is created.
     */
    override fun createViewHolder(itemView: View, callback: PagingDataCallback?): ViewHolder {
        return ViewHolderPagingDivider(itemView, marginStart, marginEnd)
    }
}
