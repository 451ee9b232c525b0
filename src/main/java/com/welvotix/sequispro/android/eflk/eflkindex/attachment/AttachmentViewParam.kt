/*
 * Defines the two kinds of attachment list row. Each row carries the layout to inflate and a
 * factory that builds the matching view holder, and the adapter relies on both to create and bind
 * rows.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.attachment

import android.view.View

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKForm

sealed class AttachmentViewParam(
    val layoutId: Int,
    val viewHolderFactory: (View) -> AttachmentBaseViewHolder,
    val callback: AttachmentViewParamCallback?
) {
    data class HeaderViewParam(
        val header: String
    ) : AttachmentViewParam(
        layoutId = R.layout.eflk_upload_docs_layout_header_item,
        viewHolderFactory = ::AttachmentHeaderViewHolder,
        callback = null
    )

    /**
     * This is a plain class, not a data class, so == compares references, and the adapter's diff
     * callback treats a rebuilt item as a different item.
     */
    class ItemViewParam(
        val iconRes: Int,
        val title: String,
        val subtitle: String,
        val showAction: Boolean,
        val editIcon: Int,
        val attachment: EFLKForm.Attachment,
        val enabled: Boolean,
        callback: AttachmentViewParamCallback?
    ) : AttachmentViewParam(
        layoutId = R.layout.eflk_upload_docs_layout_item,
        viewHolderFactory =::AttachmentItemViewHolder,
        callback = callback
    )

}
