/*
 * Receives row clicks and delete requests from the asset list.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist;

public interface EsubAssetListCallback {
    void onItemClicked(EsubAssetItem item);

    void onItemDeleteRequested(EsubAssetItem item);
}
