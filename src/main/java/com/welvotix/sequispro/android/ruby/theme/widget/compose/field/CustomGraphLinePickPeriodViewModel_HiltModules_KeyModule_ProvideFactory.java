/*
 * Dagger Factory whose get always returns Boolean.TRUE; the nested InstanceHolder class is empty.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field;

import dagger.internal.Factory;

public final class CustomGraphLinePickPeriodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {

    }
}
