package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import android.view.View

// type 0 builds a content view holder, any other value a header view holder
internal class ViewHolderFactory(val type: Int) : (View, EsubAssetListCallback) -> EsubAssetListBaseViewHolder {
    /**
     * Only the content holder gets the callback, so header holders cannot report clicks.
     */
    override fun invoke(itemView: View, callback: EsubAssetListCallback): EsubAssetListBaseViewHolder {
        return when (type) {
            0 -> EsubAssetListContentViewHolder(itemView, callback)
            else -> EsubAssetListHeaderViewHolder(itemView)
        }
    }
}
