/*
 * Static initialization builds a Koin Module, passes it to KoinModuleLambda(13) for its
 * definitions, and stores the filled module in the field.
 */
package com.welvotix.sequispro.android.core.koin.app;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class NetworkGatewayModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(13);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
