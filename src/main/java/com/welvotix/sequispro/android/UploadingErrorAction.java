/*
 * A kotlin Function0 bound to one asset list item in the UploadingError state, offering two
 * actions on EsubNewAssetListActivity. caseId 0 and 2 both call onClickItemNotEmpty with the error
 * state's selected file URI and MIME type. caseId 1 and every other value send an
 * OnClickCancelUpload intent to the activity's view model, which also carries the uploading unique
 * id. Every path returns kotlin.Unit.INSTANCE.
 */
package com.welvotix.sequispro.android;

import android.net.Uri;

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent;
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem;

public final class UploadingErrorAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final EsubNewAssetListActivity activity;
    /**
     * The file URI, MIME type and unique id are read from this error state when invoke runs.
     */
    public final EsubNewAssetListItem.EsubNewAssetListItemState.UploadingError error;
    public final EsubNewAssetListItem item;
    /**
     * Only 0 and 2 reach the item-click path; 1, 3 or a negative id all reach the cancel path.
     */
    public final int caseId;

    public UploadingErrorAction(EsubNewAssetListActivity activity, EsubNewAssetListItem.EsubNewAssetListItemState.UploadingError error, EsubNewAssetListItem item, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
        this.error = error;
        this.item = item;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        EsubNewAssetListItem item = this.item;
        EsubNewAssetListActivity activity = this.activity;
        EsubNewAssetListItem.EsubNewAssetListItemState.UploadingError error = this.error;
        switch (caseId) {
            case 0:
                activity.onClickItemNotEmpty(error.selectedFileUri, item, error.mimeType);
                return unit;
            case 1:
                // The intent takes the URI, item, unique id and MIME type in that order, as in the
                // Uploading-state action.
                Uri selectedFileUri = error.selectedFileUri;
                activity.getViewModel().processIntent(new EsubNewAssetListIntent.OnClickCancelUpload(selectedFileUri, item, error.uploadingUniqueId, error.mimeType));
                return unit;
            case 2:
                activity.onClickItemNotEmpty(error.selectedFileUri, item, error.mimeType);
                return unit;
            default:
                // Reached for 3 and any other unmatched id; it builds exactly the same intent as
                // case 1.
                Uri mSelectedFileUri = error.selectedFileUri;
                activity.getViewModel().processIntent(new EsubNewAssetListIntent.OnClickCancelUpload(mSelectedFileUri, item, error.uploadingUniqueId, error.mimeType));
                return unit;
        }
    }

}
