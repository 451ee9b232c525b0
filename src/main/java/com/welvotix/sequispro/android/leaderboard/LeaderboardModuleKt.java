package com.welvotix.sequispro.android.leaderboard;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;

public final class LeaderboardModuleKt {
    public static final T9.a_2 leaderboardModule;

    static {
        // The shared definition block (index 22) fills in the module's declarations
        DeepLinkFunction moduleDefinition = new DeepLinkFunction(22);
        T9.a_2 module = new T9.a_2(false);
        moduleDefinition.invoke(module);
        // Built once during class initialization. The field is set only after the definition block
        // has run on the module.
        leaderboardModule = module;
    }
}
