/*
 * Creates a Koin Module once, when the class is initialized, and fills it by calling
 * KoinModuleLambda(2) before publishing it.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class EsubModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(2);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
