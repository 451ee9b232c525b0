package com.welvotix.sequispro.android.core.koin.app;

import org.koin.core.module.Module;

public final class DatabaseGatewayModuleKt {

    public static final Module module;

    static {
        Module definition = new Module(false);
        // The module is populated before it is published, once per class load.
        CoreModuleDefinitions.defineDatabaseGatewayModule(definition);
        module = definition;
    }
}
