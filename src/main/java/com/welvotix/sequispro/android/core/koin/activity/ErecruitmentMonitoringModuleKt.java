package com.welvotix.sequispro.android.core.koin.activity;

import org.koin.core.module.Module;

public final class ErecruitmentMonitoringModuleKt {

    public static final Module module;

    static {
        // The function called is the only thing that differs between these module holders,
        // and it selects what gets registered.
        Module definition = new Module(false);
        ErecruitmentMonitoringModuleDefinitions.defineErecruitmentMonitoringModule(definition);
        module = definition;
    }
}
