package com.welvotix.sequispro.android.customgraph.addeditline;

import c.n_2;

class Hilt_CustomGraphAddEditLineActivity$1 implements e.b_2 {
    public final CustomGraphAddEditLineActivity activity;

    public Hilt_CustomGraphAddEditLineActivity$1(CustomGraphAddEditLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(n_2 context) {
        Hilt_CustomGraphAddEditLineActivity activity = this.activity;
        // Guard so that repeated context-available callbacks inject only once.
        if (!activity.injected) {
            activity.injected = true;
            ((CustomGraphAddEditLineActivity_GeneratedInjector) activity.a()).getClass();
        }
    }
}
