/*
 * Binds a header item's title into the header row's text view and stores the item as the row's
 * tag; items of any other kind are ignored.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import android.view.View
import com.welvotix.sequispro.android.R
import android.widget.TextView

class EsubAssetListHeaderViewHolder(
    itemView: View
) : EsubAssetListBaseViewHolder(itemView) {
    val titleView = itemView.requireViewById<TextView>(R.id.textview_header)

    override fun bind(item: EsubAssetItem) {
        if (item is EsubAssetItem.HeaderItem) {
            itemView.tag = item
            titleView.text = item.title
        }
    }
}
