/*
 * Provides the two actions of EsubNewAssetReviewActivity as no-argument callbacks, chosen by kind.
 * Kind 0 just finishes the activity. Any other kind first returns the activity's current parcel
 * state to the caller as a result, then finishes.
 */
package com.welvotix.sequispro.android;

import android.content.Intent;
import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EsubNewAssetReviewActionLambda implements Function0 {
    public final int kind;
    public final EsubNewAssetReviewActivity activity;

    public EsubNewAssetReviewActionLambda(EsubNewAssetReviewActivity esubNewAssetReviewActivity, int kind) {
        this.kind = kind;
        this.activity = esubNewAssetReviewActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EsubNewAssetReviewActivity esubNewAssetReviewActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int initialState = EsubNewAssetReviewActivity.INITIAL_STATE;
                esubNewAssetReviewActivity.finish();
                break;
            }
            // The parcel state value is read when the callback runs, so the result carries
            // whatever state is current at that moment.
            default: {
                int initialState = EsubNewAssetReviewActivity.INITIAL_STATE;
                Intent intent = new Intent();
                // The value is cast to Parcelable and stored under "parcel_data"; a value that is
                // not Parcelable throws ClassCastException before any result is set.
                intent.putExtra("parcel_data", (Parcelable) esubNewAssetReviewActivity.getParcelState().getValue());
                // -1 is Activity.RESULT_OK, and it must be set before finish so the launching
                // screen receives the intent.
                esubNewAssetReviewActivity.setResult(-1, intent);
                esubNewAssetReviewActivity.finish();
                break;
            }
        }
        return unit;
    }
}
