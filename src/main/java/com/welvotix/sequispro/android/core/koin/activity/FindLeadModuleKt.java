/*
 * Static initialization hands a new Koin Module to KoinModuleLambda(4), which registers its
 * definitions, then stores the module in the public constant.
 */
package com.welvotix.sequispro.android.core.koin.activity;

import com.welvotix.sequispro.android.core.koin.KoinModuleLambda;
import org.koin.core.module.Module;

public final class FindLeadModuleKt {

    public static final Module module;

    static {
        KoinModuleLambda lambda = new KoinModuleLambda(4);

        Module definition = new Module(false);
        lambda.invoke(definition);
        module = definition;
    }
}
