package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class EsubModuleKt {

    public static final ModuleQualifier module;

    static {
        // Argument 2 alone sets this module apart from its siblings; everything else is identical.
        KoinModuleLambda lambda = new KoinModuleLambda(2);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
