/*
 * Holds a Koin Module populated by KoinModuleLambda(14) at class initialization.
 */
package com.welvotix.sequispro.android.core.koin.app;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class ServerModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(14);

        Module definition = new Module(false);
        // Invoke runs before assignment, so readers see every definition already registered.
        lambda.invoke(definition);
        module = definition;
    }
}
