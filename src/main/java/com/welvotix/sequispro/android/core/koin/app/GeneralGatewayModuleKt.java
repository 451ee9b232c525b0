package com.welvotix.sequispro.android.core.koin.app;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class GeneralGatewayModuleKt {

    public static final ModuleQualifier module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(12);

        ModuleQualifier definition = new ModuleQualifier(false);
        // Definitions are registered first so the static field never exposes an unfilled module.
        lambda.invoke(definition);
        module = definition;
    }
}
