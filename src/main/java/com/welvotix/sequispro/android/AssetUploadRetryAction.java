/*
 * Rebuilds a retry of a failed asset upload as a no-argument callback: invoke() hands the
 * activity's onClickItemNotEmpty the file URI and MIME type saved in the UploadError, together
 * with the list item, then returns R8.q.a.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem;
import e9.a_2;

public final class AssetUploadRetryAction implements a_2 {
    public final int mode;
    public final EsubNewAssetListActivity activity;
    public final EsubNewAssetListItem.EsubNewAssetListItemState.UploadError uploadError;
    public final EsubNewAssetListItem item;

    public AssetUploadRetryAction(EsubNewAssetListActivity esubNewAssetListActivity, EsubNewAssetListItem.EsubNewAssetListItemState.UploadError uploadError, EsubNewAssetListItem esubNewAssetListItem, int mode) {
        this.mode = mode;
        this.activity = esubNewAssetListActivity;
        this.uploadError = uploadError;
        this.item = esubNewAssetListItem;
    }

    @Override
    public final Object invoke() {
        R8.q unit = R8.q.a;
        EsubNewAssetListItem item = this.item;
        EsubNewAssetListActivity activity = this.activity;
        EsubNewAssetListItem.EsubNewAssetListItemState.UploadError uploadError = this.uploadError;
        // Both branches make the identical call, so every mode value, known or not, ends in the
        // same retry.
        switch (this.mode) {
            case 0:
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                // URI and MIME type are read from the UploadError captured at construction, not
                // from the item itself.
                activity.onClickItemNotEmpty(uploadError.selectedFileUri, item, uploadError.mimeType);
                return unit;
            default:
                int initialValue2 = EsubNewAssetListActivity.INITIAL_VALUE;
                activity.onClickItemNotEmpty(uploadError.selectedFileUri, item, uploadError.mimeType);
                return unit;
        }
    }
}
