package com.welvotix.sequispro.android.incomestatement;

import org.koin.core.module.Module;

public final class IncomeStatementModuleKt {
    /**
     * Built once when the class is loaded, and every reader gets that same instance.
     */
    public static final Module incomeStatementModule;

    static {
        // Builds the module and lets the declaration block register its definitions.
        IncomeStatementModuleDefinition moduleDefinition = new IncomeStatementModuleDefinition();
        Module moduleQualifier = new Module(false);
        moduleDefinition.invoke(moduleQualifier);
        incomeStatementModule = moduleQualifier;
    }
}
