/*
 * Factory whose get returns Boolean.TRUE on every call; the nested InstanceHolder class is empty.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph;

import dagger.internal.Factory;

public final class CustomGraphAddEditGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
