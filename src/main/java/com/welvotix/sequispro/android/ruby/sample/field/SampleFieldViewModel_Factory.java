package com.welvotix.sequispro.android.ruby.sample.field;

import P8.c_2;

public final class SampleFieldViewModel_Factory implements c_2 {
    @Override
    public final Object get() {
        throw null;
    }
}
