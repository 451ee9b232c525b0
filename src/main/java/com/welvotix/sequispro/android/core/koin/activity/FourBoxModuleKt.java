/*
 * Supplies a Koin Module populated by KoinModuleLambda(5) at class initialization.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class FourBoxModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(5);

        Module definition = new Module(false);
        // Assignment follows invoke, so the published field already holds every definition the
        // lambda adds.
        lambda.invoke(definition);
        module = definition;
    }
}
