/*
 * Builds a Koin module once, when the class is first initialised, by applying DeepLinkFunction(2)
 * to a new Module.
 */
package com.welvotix.sequispro.android.contest;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;

import org.koin.core.module.Module;

public final class ContestModuleKt {

    public static final Module contestState;

    static {
        DeepLinkFunction function = new DeepLinkFunction(2);
        Module module = new Module(false);
        function.invoke(module);
        // The module is published only after the function has filled it in.
        contestState = module;
    }
}
