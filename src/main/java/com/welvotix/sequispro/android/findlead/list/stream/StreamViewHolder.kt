/*
 * Fills a stream lead row's benefit, status, date and city text views. It stores the row model in
 * the item view's tag, where the click listener attached in init reads it back.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import android.view.View
import android.widget.TextView

import com.welvotix.sequispro.android.core.entity.PagingDataModel

class StreamViewHolder(itemView: View) : PagingDataModel.ViewHolder(itemView) {

    private val rootView = itemView
    private val nameView: TextView = itemView.requireViewById<TextView>(2131362031)
    private val statusView: TextView = itemView.requireViewById<TextView>(2131363335)
    private val dateView: TextView = itemView.requireViewById<TextView>(2131362234)
    private val cityView: TextView = itemView.requireViewById<TextView>(2131362824)

    init {

        itemView.setOnClickListener(StreamItemClickListener())
    }

    override fun bind(item: PagingDataModel) {

        // Other models leave the views and the tag as they were.
        if (item !is StreamListViewParam) return

        nameView.text = item.benefit
        statusView.text = item.displayStatus
        statusView.setTextColor(item.statusColorId)
        dateView.text = item.date
        cityView.text = item.city

        rootView.tag = item
    }

    companion object {

        /**
         * The adapter uses this constant to identify the stream row type.
         */
        const val VIEW_TYPE = 0
    }
}
