/*
 * A Dagger Factory whose get method always returns Boolean.TRUE. InstanceHolder is an empty nested
 * class.
 */
package com.welvotix.sequispro.android.ruby.sample.field;

import dagger.internal.Factory;

public final class SampleFieldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
