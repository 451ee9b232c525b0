package com.welvotix.sequispro.android.newmain.newmonitor;

import dagger.internal.Factory;

/**
 * Factory type for NewMonitorViewModel, implementing Factory through get().
 */
public final class NewMonitorViewModel_Factory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
