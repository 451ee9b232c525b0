package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class NewMainModuleKt {

    public static final ModuleQualifier module;

    static {
        // Changing this number swaps in another module's definitions under this holder's name.
        KoinModuleLambda lambda = new KoinModuleLambda(8);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
