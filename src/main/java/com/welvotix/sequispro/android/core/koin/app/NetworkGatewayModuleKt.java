package com.welvotix.sequispro.android.core.koin.app;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class NetworkGatewayModuleKt {

    public static final ModuleQualifier module;

    static {
        // Only the argument 13 tells this module's definitions apart from the rest.
        KoinModuleLambda lambda = new KoinModuleLambda(13);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
