/*
 * Wraps one rendering call of EsubNewAssetListActivity as a two-argument function so it can be run
 * again later with a fresh composer. The constructor captures the activity, an i0.o_2 value, the
 * list item, the changed bits and a variant, and invoke() uses the variant to pick one of fifteen
 * render methods. Every branch passes the same captured values, plus the W.q received as the first
 * argument, and returns R8.q.a.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem;

public final class AssetListComposeLambda implements e9.e_2 {
    public final int variant;
    public final EsubNewAssetListActivity activity;
    /**
     * Despite its name this holds the i0.o_2 value the constructor receives as modifier; it is
     * forwarded as the first argument of each render method, while the composer itself arrives
     * through invoke.
     */
    public final i0.o_2 composer;
    public final EsubNewAssetListItem item;
    /**
     * Changed bits captured at construction; invoke forwards them with the lowest bit forced on.
     */
    public final int changedBits;

    public AssetListComposeLambda(EsubNewAssetListActivity esubNewAssetListActivity, i0.o_2 modifier, EsubNewAssetListItem esubNewAssetListItem, int changedBits, int variant) {
        this.variant = variant;
        this.activity = esubNewAssetListActivity;
        this.composer = modifier;
        this.item = esubNewAssetListItem;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        R8.q unit = R8.q.a;
        EsubNewAssetListItem esubNewAssetListItem = this.item;
        i0.o_2 modifier = this.composer;
        EsubNewAssetListActivity esubNewAssetListActivity = this.activity;
        int changed = this.changedBits;
        // The first argument has to be a W.q or this cast throws; the second is only unboxed and
        // not passed on, so a null there throws NullPointerException.
        W.q composer = (W.q) p1;
        ((Integer) p2).intValue();
        int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
        switch (this.variant) {
            case 0:
                // changed | 1 sets bit 0 before W.r_2.Z: captured 6 becomes 7, and captured 7
                // stays 7.
                esubNewAssetListActivity.renderUploadedMedia(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 1:
                esubNewAssetListActivity.renderEmptyItem(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 2:
                esubNewAssetListActivity.renderUploadError(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 3:
                esubNewAssetListActivity.renderUploadingErrorMedia(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 4:
                esubNewAssetListActivity.renderUploading(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 5:
                esubNewAssetListActivity.renderUploadErrorMedia(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 6:
                esubNewAssetListActivity.renderFileSelectedMedia(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 7:
                esubNewAssetListActivity.renderUploadingError(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 8:
                esubNewAssetListActivity.renderUploaded(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 9:
                esubNewAssetListActivity.renderEmptyMedia(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 10:
                esubNewAssetListActivity.renderEmptyErrorMedia(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 11:
                esubNewAssetListActivity.renderUploadingMedia(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 12:
                esubNewAssetListActivity.renderEmptyErrorItem(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            case 13:
                esubNewAssetListActivity.renderFileSelected(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
            // Variant 14 and any unlisted value render through renderItem.
            default:
                esubNewAssetListActivity.renderItem(modifier, esubNewAssetListItem, composer, W.r_2.Z(changed | 1));
                return unit;
        }
    }
}
