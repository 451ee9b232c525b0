package com.welvotix.sequispro.android.newmain.newmonitor;

public final class NewMonitorViewModel_HiltModules_KeyModule_ProvideFactory implements P8.c_2 {

    public static final class InstanceHolder {
    }

    /**
     * Always returns Boolean.TRUE, whatever the caller or the factory's state.
     */
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
