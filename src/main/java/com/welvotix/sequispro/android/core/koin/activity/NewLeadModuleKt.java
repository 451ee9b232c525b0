package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class NewLeadModuleKt {

    public static final ModuleQualifier module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(7);

        ModuleQualifier definition = new ModuleQualifier(false);
        // Invoke first, then assign, so readers of module always get the populated instance.
        lambda.invoke(definition);
        module = definition;
    }
}
