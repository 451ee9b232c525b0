/*
 * Binds one attachment item row, showing its icon, its title, an optional subtitle and an optional
 * action view. The row and the action view each carry the bound param as their tag, and each gets
 * its own click listener, built with 1 and 2, in init.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.viewholder.ItemClickListener

class AttachmentItemViewHolder(
    itemView: View
) : AttachmentBaseViewHolder(itemView) {
    private val background = itemView.requireViewById<View>(R.id.ivItemBackground)
    private val icon = itemView.requireViewById<ImageView>(R.id.ivAttachmentIcon)
    private val actionView = itemView.requireViewById<View>(R.id.frag_docs_upload_iv_attach)
    private val title = itemView.requireViewById<TextView>(R.id.frag_docs_upload_tv_attach_name)
    private val subtitle = itemView.requireViewById<TextView>(R.id.frag_docs_upload_tv_file_attach_pdf)

    override fun bind(data: AttachmentViewParam) {
        if (data is AttachmentViewParam.ItemViewParam) {
            itemView.tag = data
            actionView.tag = data

            (actionView as? ImageView)?.setImageResource(data.editIcon)
            icon.setImageResource(data.iconRes)
            actionView.visibility = if (data.showAction) View.VISIBLE else View.GONE
            title.text = data.title

            subtitle.text = data.subtitle
            // An empty subtitle is set to GONE so it takes no space in the row.
            subtitle.visibility = if (data.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    init {
        itemView.setOnClickListener(ItemClickListener(1))
        actionView.setOnClickListener(ItemClickListener(2))
    }

}
