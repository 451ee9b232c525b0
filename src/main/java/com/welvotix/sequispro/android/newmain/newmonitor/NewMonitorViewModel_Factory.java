package com.welvotix.sequispro.android.newmain.newmonitor;

/**
 * Factory type for NewMonitorViewModel, implementing P8.c_2 through get().
 */
public final class NewMonitorViewModel_Factory implements P8.c_2 {

    @Override
    public final Object get() {
        throw null;
    }
}
