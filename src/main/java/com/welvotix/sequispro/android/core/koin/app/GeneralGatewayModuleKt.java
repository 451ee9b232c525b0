package com.welvotix.sequispro.android.core.koin.app;

import org.koin.core.module.Module;

public final class GeneralGatewayModuleKt {

    public static final Module module;

    static {
        Module definition = new Module(false);
        // Definitions are registered first so the static field never exposes an unfilled module.
        CoreModuleDefinitions.defineGeneralGatewayModule(definition);
        module = definition;
    }
}
