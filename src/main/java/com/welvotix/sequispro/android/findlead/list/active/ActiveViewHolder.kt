/*
 * Shows one active lead row and connects its row, WhatsApp and phone views to ItemClickListener
 * instances once, when the holder is built. Binding fills the text, color and visibility from an
 * ActiveListViewParam and leaves the row untouched for any other model.
 */
package com.welvotix.sequispro.android.findlead.list.active

import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.widget.viewholder.ItemClickListener

class ActiveViewHolder(itemView: View) : PagingDataModel.ViewHolder(itemView) {
    /**
     * requireViewById throws if the layout lacks any of these ids, so a missing view fails when
     * the holder is built rather than on bind.
     */
    val nameText = itemView.requireViewById<TextView>(R.id.active_item_name)
    val mobileText = itemView.requireViewById<TextView>(R.id.active_item_mobile)
    val statusText = itemView.requireViewById<TextView>(R.id.active_item_status)
    val whatsapp = itemView.requireViewById<View>(R.id.active_item_whatsappButton)
    val phone = itemView.requireViewById<View>(R.id.active_item_phoneButton)
    val referredIcon = itemView.requireViewById<View>(R.id.active_item_referredIcon)

    init {
        itemView.setOnClickListener(ItemClickListener(3))
        whatsapp.setOnClickListener(ItemClickListener(4))
        phone.setOnClickListener(ItemClickListener(5))
    }

    override fun bind(item: PagingDataModel) {
        if (item is ActiveListViewParam) {
            nameText.text = item.name
            mobileText.text = item.benefits
            statusText.text = item.status
            statusText.setTextColor(item.statusColor)
            referredIcon.visibility = if (item.referred) View.VISIBLE else View.GONE
            // Both contact buttons follow one flag, so they are always shown or hidden together.
            if (item.showContact) {
                whatsapp.visibility = View.VISIBLE
                phone.visibility = View.VISIBLE
            } else {
                whatsapp.visibility = View.GONE
                phone.visibility = View.GONE
            }
            // The tags are set again on every bind, so a recycled row carries its current item
            // instead of the previous one.
            itemView.tag = item
            whatsapp.tag = item
            phone.tag = item
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
