/*
 * Holds a FourBoxPlusIndexActivity and one FourBoxPlusGetIndexResponse, and calls openDetail on
 * the activity with that response whenever invoke() runs. The response is captured at
 * construction, so each call opens the same entry.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse;

public final class FourBoxPlusIndexLoadAction implements e9.a_2 {
    public final int caseId;
    public final FourBoxPlusIndexActivity activity;
    public final FourBoxPlusGetIndexResponse response;

    public FourBoxPlusIndexLoadAction(FourBoxPlusIndexActivity fourBoxPlusIndexActivity, FourBoxPlusGetIndexResponse fourBoxPlusGetIndexResponse, int caseId) {
        this.caseId = caseId;
        this.activity = fourBoxPlusIndexActivity;
        this.response = fourBoxPlusGetIndexResponse;
    }

    @Override
    public final Object invoke() {
        // invoke() returns this value after the openDetail call in every branch.
        R8.q unit = R8.q.a;
        int caseId = this.caseId;
        FourBoxPlusIndexActivity fourBoxPlusIndexActivity = this.activity;
        FourBoxPlusGetIndexResponse fourBoxPlusGetIndexResponse = this.response;
        // Each of the three branches makes the same openDetail call with the same response, for
        // caseId 0, 1 and any other value. The result therefore does not depend on caseId.
        switch (caseId) {
            case 0: {
                int defaultValue = FourBoxPlusIndexActivity.defaultValue;
                fourBoxPlusIndexActivity.openDetail(fourBoxPlusGetIndexResponse);
                return unit;
            }
            case 1: {
                int defaultValue = FourBoxPlusIndexActivity.defaultValue;
                fourBoxPlusIndexActivity.openDetail(fourBoxPlusGetIndexResponse);
                return unit;
            }
            default: {
                int defaultValue = FourBoxPlusIndexActivity.defaultValue;
                fourBoxPlusIndexActivity.openDetail(fourBoxPlusGetIndexResponse);
                return unit;
            }
        }
    }
}
