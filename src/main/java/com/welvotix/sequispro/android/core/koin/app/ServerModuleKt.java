package com.welvotix.sequispro.android.core.koin.app;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class ServerModuleKt {

    public static final ModuleQualifier module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(14);

        ModuleQualifier definition = new ModuleQualifier(false);
        // The module is filled, then published, exactly once when the class initializes.
        lambda.invoke(definition);
        module = definition;
    }
}
