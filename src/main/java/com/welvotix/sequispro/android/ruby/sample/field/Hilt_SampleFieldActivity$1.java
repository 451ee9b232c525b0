/*
 * Performs injection for SampleFieldActivity once its context becomes available. The activity's
 * injected flag makes later callbacks return early. The component is then fetched and cast to
 * SampleFieldActivity_GeneratedInjector, and that cast fails if the component does not implement
 * the interface.
 */
package com.welvotix.sequispro.android.ruby.sample.field;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SampleFieldActivity$1 implements OnContextAvailableListener {
    public final SampleFieldActivity activity;

    public Hilt_SampleFieldActivity$1(SampleFieldActivity sampleFieldActivity) {
        this.activity = sampleFieldActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SampleFieldActivity hilt_SampleFieldActivity = this.activity;
        if (hilt_SampleFieldActivity.injected) {
            return;
        }
        // The flag is set before the component lookup, so a repeated context callback skips the
        // lookup.
        hilt_SampleFieldActivity.injected = true;
        ((SampleFieldActivity_GeneratedInjector) hilt_SampleFieldActivity.generatedComponent()).getClass();
    }
}
