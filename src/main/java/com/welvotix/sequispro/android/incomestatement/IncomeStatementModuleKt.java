package com.welvotix.sequispro.android.incomestatement;

import T9.ModuleQualifier;

public final class IncomeStatementModuleKt {
    /**
     * Built once when the class is loaded, and every reader gets that same instance.
     */
    public static final ModuleQualifier incomeStatementModule;

    static {
        // Builds the module and lets the declaration block register its definitions.
        IncomeStatementModuleDefinition moduleDefinition = new IncomeStatementModuleDefinition();
        ModuleQualifier moduleQualifier = new ModuleQualifier(false);
        moduleDefinition.invoke(moduleQualifier);
        incomeStatementModule = moduleQualifier;
    }
}
