/*
 * Context listener that injects its activity once: the first onContextAvailable sets the
 * activity's injected flag and casts the generated component to the injector interface.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

class Hilt_CustomGraphAddEditGraphActivity$1 implements OnContextAvailableListener {
    public final CustomGraphAddEditGraphActivity activity;

    public Hilt_CustomGraphAddEditGraphActivity$1(CustomGraphAddEditGraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_CustomGraphAddEditGraphActivity activity = this.activity;
        // The flag turns later context callbacks into no-ops; the cast throws ClassCastException
        // if the component does not implement the injector interface.
        if (!activity.injected) {
            activity.injected = true;
            ((CustomGraphAddEditGraphActivity_GeneratedInjector) activity.generatedComponent()).getClass();
        }
    }
}
