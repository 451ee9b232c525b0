package com.welvotix.sequispro.android.core.koin.app;

import org.koin.core.module.Module;

public final class NetworkGatewayModuleKt {

    public static final Module module;

    static {
        // Only the function it calls tells this module's definitions apart from the rest.
        Module definition = new Module(false);
        CoreModuleDefinitions.defineNetworkGatewayModule(definition);
        module = definition;
    }
}
