package com.welvotix.sequispro.android.calculator;

import modules.ModuleQualifier;

public final class CalculatorModule {
    public static final ModuleQualifier instance;

    static {
        // The definitions are applied to a fresh module before it is assigned to instance, so
        // instance is fully populated when first read.
        DeepLinkFunction definitions = new DeepLinkFunction(0);
        ModuleQualifier module = new ModuleQualifier(false);
        definitions.invoke(module);
        instance = module;
    }
}
