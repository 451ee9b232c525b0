/*
 * Builds the lead Koin module once, when the class loads. A new Module is filled by the
 * DeepLinkFunction's invoke, and only then is it published in leadModule, so readers never see it
 * half-filled.
 */
package com.welvotix.sequispro.android.lead;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;
import org.koin.core.module.Module;

public final class LeadModule {
    public static final Module leadModule;

    static {
        DeepLinkFunction deepLinkFunction = new DeepLinkFunction(21);
        Module moduleQualifier = new Module(false);
        deepLinkFunction.invoke(moduleQualifier);
        leadModule = moduleQualifier;
    }
}
