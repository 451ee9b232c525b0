/*
 * Provides a Koin Module filled by KoinModuleLambda(9) during class initialization.
 */
package com.welvotix.sequispro.android.core.koin.app;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class CoreUsecaseModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(9);

        Module definition = new Module(false);
        // The field is set only after invoke returns, so it never exposes a half-filled module.
        lambda.invoke(definition);
        module = definition;
    }
}
