/*
 * Context listener that injects its activity a single time: the first onContextAvailable sets the
 * injected flag and casts the generated component to the injector interface.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

class Hilt_CustomGraphAddEditLineActivity$1 implements OnContextAvailableListener {
    public final CustomGraphAddEditLineActivity activity;

    public Hilt_CustomGraphAddEditLineActivity$1(CustomGraphAddEditLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_CustomGraphAddEditLineActivity activity = this.activity;
        // Later context callbacks see the flag and do nothing; a component that does not implement
        // the injector interface throws ClassCastException on the cast.
        if (!activity.injected) {
            activity.injected = true;
            ((CustomGraphAddEditLineActivity_GeneratedInjector) activity.generatedComponent()).getClass();
        }
    }
}
