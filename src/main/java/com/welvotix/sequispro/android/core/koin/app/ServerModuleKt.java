package com.welvotix.sequispro.android.core.koin.app;

import org.koin.core.module.Module;

public final class ServerModuleKt {

    public static final Module module;

    static {
        Module definition = new Module(false);
        // The module is filled, then published, exactly once when the class initializes.
        CoreModuleDefinitions.defineServerModule(definition);
        module = definition;
    }
}
