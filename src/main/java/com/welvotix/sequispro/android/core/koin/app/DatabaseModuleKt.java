package com.welvotix.sequispro.android.core.koin.app;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class DatabaseModuleKt {

    public static final ModuleQualifier module;

    static {
        // This holder is identical to its siblings apart from the argument 11.
        KoinModuleLambda lambda = new KoinModuleLambda(11);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
