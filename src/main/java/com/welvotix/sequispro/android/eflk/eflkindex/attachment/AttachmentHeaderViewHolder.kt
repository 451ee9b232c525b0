/*
 * Binds a header row in the attachment list: anything other than a header param is ignored, and a
 * header param is stored as the row's view tag with its text shown in the header label.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment

import android.view.View
import android.widget.TextView

import com.welvotix.sequispro.android.R

class AttachmentHeaderViewHolder(itemView: View) : AttachmentBaseViewHolder(itemView) {
    private val headerText = itemView.requireViewById<TextView>(R.id.tvAttachmentHeader)
    override fun bind(data: AttachmentViewParam) {
        if (data is AttachmentViewParam.HeaderViewParam) {
            itemView.tag = data
            headerText.text = data.header
        }
    }

}
