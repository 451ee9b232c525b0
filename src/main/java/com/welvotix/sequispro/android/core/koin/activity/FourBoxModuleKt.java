package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class FourBoxModuleKt {

    public static final ModuleQualifier module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(5);

        ModuleQualifier definition = new ModuleQualifier(false);
        // Registration runs once, during class initialization, before the module field is
        // assigned.
        lambda.invoke(definition);
        module = definition;
    }
}
