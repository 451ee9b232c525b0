package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class EsubSOFIModuleKt {

    public static final ModuleQualifier module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(3);

        ModuleQualifier definition = new ModuleQualifier(false);
        // Definitions are filled in before publication, so the field never holds an empty module.
        lambda.invoke(definition);
        module = definition;
    }
}
