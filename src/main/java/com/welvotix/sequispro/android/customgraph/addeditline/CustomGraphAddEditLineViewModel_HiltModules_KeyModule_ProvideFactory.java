package com.welvotix.sequispro.android.customgraph.addeditline;

public final class CustomGraphAddEditLineViewModel_HiltModules_KeyModule_ProvideFactory implements P8.c_2 {
    public static final class InstanceHolder {
    }

    /**
     * Always returns Boolean.TRUE and reads no state.
     */
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
