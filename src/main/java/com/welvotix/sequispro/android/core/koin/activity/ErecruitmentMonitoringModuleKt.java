package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class ErecruitmentMonitoringModuleKt {

    public static final ModuleQualifier module;

    static {
        // The constructor argument is the only thing that differs between these module holders,
        // and it selects what gets registered.
        KoinModuleLambda lambda = new KoinModuleLambda(1);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
