package com.welvotix.sequispro.android.core.koin.app;

import org.koin.core.module.Module;

public final class CoreUsecaseModuleKt {

    public static final Module module;

    static {
        // The function called picks the definitions; nothing else in this holder varies from the others.
        Module definition = new Module(false);
        CoreModuleDefinitions.defineCoreUsecaseModule(definition);
        module = definition;
    }
}
