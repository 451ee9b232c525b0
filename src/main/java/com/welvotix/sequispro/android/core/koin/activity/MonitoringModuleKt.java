package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.ExMonFilterModuleKt;
import org.koin.core.module.Module;

public final class MonitoringModuleKt {

    public static final Module module;

    static {
        // The function called decides the contents; the surrounding code is shared by all holders.
        Module definition = new Module(false);
        ExMonFilterModuleKt.defineMonitoringModule(definition);
        module = definition;
    }
}
