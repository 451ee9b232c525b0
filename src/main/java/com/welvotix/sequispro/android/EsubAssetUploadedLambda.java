/*
 * Forwards a list item and its Uploaded state to EsubNewAssetListActivity.onClickItemNotEmpty when
 * invoked with no arguments. The uploaded file URI and MIME type are read from the state object
 * each time invoke runs, not copied when the callback is built.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem;

public final class EsubAssetUploadedLambda implements e9.a_2 {
    public final int switchIndex;
    public final EsubNewAssetListItem firstArg;
    public final EsubNewAssetListActivity activity;
    public final EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded secondArg;

    /**
     * The constructor takes activity, state, item, but onClickItemNotEmpty receives the URI, then
     * the item, then the MIME type. Keep that order in mind when changing either signature.
     */
    public EsubAssetUploadedLambda(EsubNewAssetListActivity esubNewAssetListActivity, EsubNewAssetListItem.EsubNewAssetListItemState.Uploaded uploaded, EsubNewAssetListItem esubNewAssetListItem, int switchIndex) {
        this.switchIndex = switchIndex;
        this.activity = esubNewAssetListActivity;
        this.secondArg = uploaded;
        this.firstArg = esubNewAssetListItem;
    }

    @Override
    public final Object invoke() {
        // Both branches make exactly the same call, so switchIndex has no effect on the result.
        // The callback always returns R8.q.a.
        switch (this.switchIndex) {
            case 0: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                this.activity.onClickItemNotEmpty(this.secondArg.uploadedFileUri, this.firstArg, this.secondArg.mimeType);
                break;
            }
            default: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                this.activity.onClickItemNotEmpty(this.secondArg.uploadedFileUri, this.firstArg, this.secondArg.mimeType);
                break;
            }
        }
        return R8.q.a;
    }
}
