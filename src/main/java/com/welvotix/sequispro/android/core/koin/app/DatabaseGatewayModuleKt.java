/*
 * Builds a Koin Module once, during static initialization, by handing a new Module to
 * KoinModuleLambda(10) and then storing it.
 */
package com.welvotix.sequispro.android.core.koin.app;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class DatabaseGatewayModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(10);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
