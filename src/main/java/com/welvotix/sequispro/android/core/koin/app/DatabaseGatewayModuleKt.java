package com.welvotix.sequispro.android.core.koin.app;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class DatabaseGatewayModuleKt {

    public static final ModuleQualifier module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(10);

        ModuleQualifier definition = new ModuleQualifier(false);
        // The module is populated before it is published, once per class load.
        lambda.invoke(definition);
        module = definition;
    }
}
