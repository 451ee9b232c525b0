package com.welvotix.sequispro.android.core.koin.app;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class CoreUsecaseModuleKt {

    public static final ModuleQualifier module;

    static {
        // Argument 9 picks the definitions; nothing else in this holder varies from the others.
        KoinModuleLambda lambda = new KoinModuleLambda(9);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
