package com.welvotix.sequispro.android.core.koin.activity;

import app.di.KoinModuleLambda;
import di.ModuleQualifier;

public final class FindLeadModuleKt {

    public static final ModuleQualifier module;

    static {
        // Only this integer separates FindLead's definitions from every other module holder here.
        KoinModuleLambda lambda = new KoinModuleLambda(4);

        ModuleQualifier definition = new ModuleQualifier(false);
        lambda.invoke(definition);
        module = definition;
    }
}
