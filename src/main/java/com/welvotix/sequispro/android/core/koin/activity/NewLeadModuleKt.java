/*
 * Holds a Koin Module that KoinModuleLambda(7) fills when the class is first initialized.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class NewLeadModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(7);

        // The false argument leaves this module from forcing eager creation at startup.
        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
