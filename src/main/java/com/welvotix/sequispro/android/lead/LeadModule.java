package com.welvotix.sequispro.android.lead;

import T9.ModuleQualifier;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;

public final class LeadModule {
    public static final ModuleQualifier leadModule;

    static {
        // Runs once at class load. invoke fills the qualifier before leadModule is published.
        DeepLinkFunction deepLinkFunction = new DeepLinkFunction(21);
        ModuleQualifier moduleQualifier = new ModuleQualifier(false);
        deepLinkFunction.invoke(moduleQualifier);
        leadModule = moduleQualifier;
    }
}
