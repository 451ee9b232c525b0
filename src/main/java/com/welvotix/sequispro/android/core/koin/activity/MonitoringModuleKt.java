package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class MonitoringModuleKt {

    public static final ModuleQualifier module;

    static {
        // The argument 6 decides the contents; the surrounding code is shared by all holders.
        KoinModuleLambda lambda = new KoinModuleLambda(6);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
