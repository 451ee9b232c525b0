package com.welvotix.sequispro.android.ruby.sample.field;

import P8.c_2;

public final class SampleFieldViewModel_HiltModules_KeyModule_ProvideFactory implements c_2 {
    @Override
    public final Object get() {
        // The key binding always supplies Boolean.TRUE.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
