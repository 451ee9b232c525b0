/*
 * Builds one Koin module when the class loads, lets CalculatorDeclarations register its
 * definitions into it, then exposes it as instance.
 */
package com.welvotix.sequispro.android.calculator;

import org.koin.core.module.Module;

public final class CalculatorModule {
    public static final Module instance;

    static {
        CalculatorDeclarations definitions = new CalculatorDeclarations();
        Module module = new Module(false);
        definitions.invoke(module);
        instance = module;
    }
}
