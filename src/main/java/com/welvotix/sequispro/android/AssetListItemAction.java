/*
 * Turns a tap on one asset list item into a call on EsubNewAssetListActivity; the activity and
 * item are fixed at construction and the variant picks the handler. Variants 0, 5, 6 and 7 go to
 * onClickItemEmpty, 1 and 2 open the retry-or-delete dialog using the item's upload-error state,
 * and 3, 4, 8 and any other value open the delete dialog. Every branch returns R8.q.a.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem;

public final class AssetListItemAction implements e9.a_2 {
    public final int variant;

    public final EsubNewAssetListActivity activity;

    /**
     * The item's state field is read only when invoke runs, so the branch acts on whatever state
     * the item holds at that moment.
     */
    public final EsubNewAssetListItem item;

    public AssetListItemAction(EsubNewAssetListActivity esubNewAssetListActivity, EsubNewAssetListItem esubNewAssetListItem, int variant) {
        this.variant = variant;
        this.activity = esubNewAssetListActivity;
        this.item = esubNewAssetListItem;
    }

    @Override
    public final Object invoke() {
        R8.q unit = R8.q.a;
        EsubNewAssetListItem esubNewAssetListItem = this.item;
        EsubNewAssetListActivity esubNewAssetListActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.onClickItemEmpty(esubNewAssetListItem);
                return unit;
            }
            case 1: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                // Casts the item's state to UploadError without checking, so variants 1 and 2 only
                // work for items in that state; any other state throws ClassCastException.
                EsubNewAssetListItem.EsubNewAssetListItemState.UploadError uploadError = (EsubNewAssetListItem.EsubNewAssetListItemState.UploadError) esubNewAssetListItem.esubNewAssetListItemState;
                // The file uri and mime type come from the error state and are passed along with
                // the item itself.
                esubNewAssetListActivity.showRetryDeleteDialog(uploadError.selectedFileUri, esubNewAssetListItem, uploadError.mimeType);
                return unit;
            }
            case 2: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                EsubNewAssetListItem.EsubNewAssetListItemState.UploadError uploadError2 = (EsubNewAssetListItem.EsubNewAssetListItemState.UploadError) esubNewAssetListItem.esubNewAssetListItemState;
                esubNewAssetListActivity.showRetryDeleteDialog(uploadError2.selectedFileUri, esubNewAssetListItem, uploadError2.mimeType);
                return unit;
            }
            case 3: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.showDeleteDialog(esubNewAssetListItem);
                return unit;
            }
            case 4: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.showDeleteDialog(esubNewAssetListItem);
                return unit;
            }
            case 5: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.onClickItemEmpty(esubNewAssetListItem);
                return unit;
            }
            case 6: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.onClickItemEmpty(esubNewAssetListItem);
                return unit;
            }
            case 7: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.onClickItemEmpty(esubNewAssetListItem);
                return unit;
            }
            case 8: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.showDeleteDialog(esubNewAssetListItem);
                return unit;
            }
            // Variant 9 and any unlisted value open the delete dialog.
            default: {
                int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
                esubNewAssetListActivity.showDeleteDialog(esubNewAssetListItem);
                return unit;
            }
        }
    }
}
