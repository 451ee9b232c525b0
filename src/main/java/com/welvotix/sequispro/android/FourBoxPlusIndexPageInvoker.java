/*
 * Replays one of two box render calls on FourBoxPlusIndexActivity each time invoke(composer,
 * changed) runs. The modifier, index response, enabled flag and two labels are captured at
 * construction and forwarded unchanged, in that order. caseId selects the half-size or the
 * full-size box method.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse;

public final class FourBoxPlusIndexPageInvoker implements e9.e_2 {
    public final int caseId;
    public final FourBoxPlusIndexActivity activity;
    public final String label;
    public final boolean enabled;
    public final FourBoxPlusGetIndexResponse response;
    /**
     * Passed right after label to the render method, so swapping the two changes which text goes
     * where.
     */
    public final String secondLabel;
    public final int changedFlags;
    public final i0.o_2 modifier;

    public FourBoxPlusIndexPageInvoker(FourBoxPlusIndexActivity fourBoxPlusIndexActivity, i0.o_2 modifier, FourBoxPlusGetIndexResponse fourBoxPlusGetIndexResponse, boolean enabled, String label, String secondLabel, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.activity = fourBoxPlusIndexActivity;
        this.modifier = modifier;
        this.response = fourBoxPlusGetIndexResponse;
        this.enabled = enabled;
        this.label = label;
        this.secondLabel = secondLabel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        R8.q unit = R8.q.a;
        int caseId = this.caseId;
        int changedFlags = this.changedFlags;
        // caseId 0 calls renderBoxHalf. Any other value, for example 1, calls renderBoxFull with
        // identical arguments.
        switch (caseId) {
            case 0: {
                ((Integer) changed).intValue();
                int defaultValue = FourBoxPlusIndexActivity.defaultValue;
                // changedFlags | 1 turns the lowest bit on before W.r_2.Z. For example, 6 becomes
                // 7.
                this.activity.renderBoxHalf(this.modifier, this.response, this.enabled, this.label, this.secondLabel, (W.q) composer, W.r_2.Z(changedFlags | 1));
                return unit;
            }
            default: {
                ((Integer) changed).intValue();
                int defaultValue = FourBoxPlusIndexActivity.defaultValue;
                this.activity.renderBoxFull(this.modifier, this.response, this.enabled, this.label, this.secondLabel, (W.q) composer, W.r_2.Z(changedFlags | 1));
                return unit;
            }
        }
    }
}
