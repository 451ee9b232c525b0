package com.welvotix.sequispro.android.ruby.sample.field;

import android.os.Bundle;

import d.f_2;

import e0.a_2;

public final class SampleFieldActivity extends Hilt_SampleFieldActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The SampleFieldActivity$onCreate$1 lambda supplies the screen content. It keeps this
        // activity for its callback.
        f_2.a(this, new a_2(-1458909459, new SampleFieldActivity$onCreate$1(this), true));
    }
}
