/*
 * Holds a lead row's name and phone views, fills them on bind and stores the bound model as the
 * row's tag, so the click listener installed at construction can hand that model to the callback.
 */
package com.welvotix.sequispro.android.lead.leadlist

import android.view.View
import android.widget.TextView
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.PagingDataCallback
import com.welvotix.sequispro.android.core.entity.PagingDataModel

class ViewHolderLeadList(itemView: View, callback: PagingDataCallback?) :
        PagingDataModel.ViewHolder(itemView) {

    /**
     * The !! makes construction fail at once if the inflated layout lacks either view id.
     */
    private val nameView: TextView = itemView.findViewById<TextView>(R.id.list_item_lead_name)!!
    private val phoneView: TextView = itemView.findViewById<TextView>(R.id.list_item_lead_phone)!!
    val callback: PagingDataCallback?
    private val itemView: View

    init {
        // The listener reads the callback and tag only when clicked, so registering it before the
        // fields are assigned works.
        itemView.setOnClickListener(LeadItemClickListener(this))
        this.itemView = itemView
        this.callback = callback
    }

    override fun bind(dataModel: PagingDataModel) {
        // Other model types are ignored, leaving the previous text and tag on the recycled row.
        if (dataModel is LeadViewParam) {
            val data = dataModel
            nameView.setText(data.name)
            phoneView.setText(data.phoneNumber)
            itemView.setTag(dataModel)
        }
    }

    companion object {
        val defaultPosition = 0
    }
}
