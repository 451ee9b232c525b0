package com.welvotix.sequispro.android.leaderboard;

import com.welvotix.sequispro.android.calculator.DeepLinkFunction;
import org.koin.core.module.Module;

public final class LeaderboardModuleKt {
    public static final Module leaderboardModule;

    static {
        // The shared definition block (index 22) fills in the module's declarations
        DeepLinkFunction moduleDefinition = new DeepLinkFunction(22);
        Module module = new Module(false);
        moduleDefinition.invoke(module);
        // Built once during class initialization. The field is set only after the definition block
        // has run on the module.
        leaderboardModule = module;
    }
}
