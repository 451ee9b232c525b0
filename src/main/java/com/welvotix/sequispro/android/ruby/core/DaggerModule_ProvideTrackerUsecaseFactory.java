package com.welvotix.sequispro.android.ruby.core;

import P8.c_2;

public final class DaggerModule_ProvideTrackerUsecaseFactory implements c_2 {
    @Override
    public final Object get() {
        throw null;
    }
}
