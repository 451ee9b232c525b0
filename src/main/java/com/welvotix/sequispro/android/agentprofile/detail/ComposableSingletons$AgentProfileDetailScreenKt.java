/*
 * Holds one static wrapper, built once from the key 710757929, the empty content callback and
 * false.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import e0.a_2;

public final class ComposableSingletons$AgentProfileDetailScreenKt {
    public static final a_2 lambda$710757929 = new a_2(710757929, ComposableSingletons$AgentProfileDetailScreenKt$1.INSTANCE, false);
}
