/*
 * Wraps one of two render calls on EsubNewAssetListActivity as a two-argument Kotlin function.
 * Kind 0 calls renderImagePreview and any other kind calls renderPlaceholder, each with the stored
 * i0.o_2 value, the Uri, the composer and the stored flags with bit 1 set.
 */
package com.welvotix.sequispro.android;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EsubNewAssetListContentLambda implements Function2 {
    public final int kind;
    public final EsubNewAssetListActivity activity;
    public final i0.o_2 modifier;
    public final Uri uri;
    /**
     * Stored flags; only this value, never the second invoke argument, decides the flags passed
     * on.
     */
    public final int changed;

    public EsubNewAssetListContentLambda(EsubNewAssetListActivity esubNewAssetListActivity, i0.o_2 modifier, Uri uri, int changed, int kind) {
        this.kind = kind;
        this.activity = esubNewAssetListActivity;
        this.modifier = modifier;
        this.uri = uri;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Uri uri = this.uri;
        i0.o_2 modifier = this.modifier;
        EsubNewAssetListActivity esubNewAssetListActivity = this.activity;
        int changed = this.changed;
        int kind = this.kind;
        W.q composer = (W.q) composerArg;
        ((Integer) changedArg).intValue();
        int initialValue = EsubNewAssetListActivity.INITIAL_VALUE;
        switch (kind) {
            case 0:
                // With changed 2, the value passed through W.r_2.Z is 2 | 1 = 3.
                esubNewAssetListActivity.renderImagePreview(modifier, uri, composer, W.r_2.Z(changed | 1));
                return unit;
            // Any kind other than 0 uses the placeholder path with exactly the same arguments.
            default:
                esubNewAssetListActivity.renderPlaceholder(modifier, uri, composer, W.r_2.Z(changed | 1));
                return unit;
        }
    }
}
