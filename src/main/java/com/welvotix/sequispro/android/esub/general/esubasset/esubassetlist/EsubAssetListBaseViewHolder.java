/*
 * Base holder for asset list rows; each subclass fills its view from one EsubAssetItem in bind.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EsubAssetListBaseViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(EsubAssetItem item);

    public EsubAssetListBaseViewHolder(View view) {
        super(view);
    }
}
