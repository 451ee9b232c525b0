/*
 * Sends clicks on a content row to the holder's callback, taking the item from the view's tag.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import android.view.View

internal class ItemClickListener(val holder: EsubAssetListContentViewHolder, val kind: Int) : View.OnClickListener {
    companion object {
        internal const val DELETE = 0
    }

    override fun onClick(view: View) {
        // DELETE asks for deletion; any other kind counts as an ordinary click.
        when (kind) {
            // The tag must hold an EsubAssetItem; otherwise the cast throws.
            DELETE -> holder.callback.onItemDeleteRequested(view.tag as EsubAssetItem)
            else -> holder.callback.onItemClicked(view.tag as EsubAssetItem)
        }
    }
}
