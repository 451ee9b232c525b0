/*
 * Creates one Koin Module at class initialization, lets KoinModuleLambda(12) register its
 * definitions, and then publishes it as a constant.
 */
package com.welvotix.sequispro.android.core.koin.app;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class GeneralGatewayModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(12);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
