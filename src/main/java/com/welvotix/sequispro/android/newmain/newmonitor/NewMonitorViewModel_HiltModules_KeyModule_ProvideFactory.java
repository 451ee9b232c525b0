/*
 * Factory whose get returns Boolean.TRUE on every call; the nested InstanceHolder declares
 * nothing.
 */
package com.welvotix.sequispro.android.newmain.newmonitor;

import dagger.internal.Factory;

public final class NewMonitorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
