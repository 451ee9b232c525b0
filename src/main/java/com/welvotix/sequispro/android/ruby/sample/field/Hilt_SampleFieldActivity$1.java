package com.welvotix.sequispro.android.ruby.sample.field;

import c.n_2;

import e.b_2;

class Hilt_SampleFieldActivity$1 implements b_2 {
    public final SampleFieldActivity val$activity;

    public Hilt_SampleFieldActivity$1(SampleFieldActivity sampleFieldActivity) {
        this.val$activity = sampleFieldActivity;
    }

    @Override
    public final void a(n_2 context) {
        Hilt_SampleFieldActivity hilt_SampleFieldActivity = this.val$activity;
        // Injection runs once per activity instance, even if the listener fires again.
        if (hilt_SampleFieldActivity.injected) {
            return;
        }
        // The flag is set before the component is fetched, so a re-entrant call returns early.
        hilt_SampleFieldActivity.injected = true;
        ((SampleFieldActivity_GeneratedInjector) hilt_SampleFieldActivity.a()).getClass();
    }
}
