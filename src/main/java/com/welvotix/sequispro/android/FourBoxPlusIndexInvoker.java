/*
 * Replays one of two render calls on FourBoxPlusIndexActivity each time invoke(composer, changed)
 * runs. The modifier, item list and enabled flag are captured at construction and passed on
 * unchanged. caseId chooses between the reserved-section render and the box-grid render.
 */
package com.welvotix.sequispro.android;

import java.util.List;

public final class FourBoxPlusIndexInvoker implements e9.e_2 {
    public final int caseId;
    public final FourBoxPlusIndexActivity activity;
    public final int changedFlags;
    /**
     * Kept exactly as given to the constructor and passed to whichever render method runs.
     */
    public final List items;
    public final i0.o_2 modifier;
    public final boolean enabled;

    public FourBoxPlusIndexInvoker(FourBoxPlusIndexActivity fourBoxPlusIndexActivity, i0.o_2 modifier, List list, boolean enabled, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.activity = fourBoxPlusIndexActivity;
        this.modifier = modifier;
        this.items = list;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        R8.q unit = R8.q.a;
        int caseId = this.caseId;
        int changedFlags = this.changedFlags;
        // caseId 0 renders the reserved section. Any other value, for example 1, renders the box
        // grid.
        switch (caseId) {
            case 0: {
                ((Integer) changed).intValue();
                int defaultValue = FourBoxPlusIndexActivity.defaultValue;
                // changedFlags | 1 sets the lowest bit before conversion by W.r_2.Z. For example,
                // 2 becomes 3 and 3 stays 3.
                this.activity.renderReservedSection(this.modifier, this.items, this.enabled, (W.q) composer, W.r_2.Z(changedFlags | 1));
                return unit;
            }
            default: {
                ((Integer) changed).intValue();
                int defaultValue = FourBoxPlusIndexActivity.defaultValue;
                this.activity.renderBoxGrid(this.modifier, this.items, this.enabled, (W.q) composer, W.r_2.Z(changedFlags | 1));
                return unit;
            }
        }
    }
}
