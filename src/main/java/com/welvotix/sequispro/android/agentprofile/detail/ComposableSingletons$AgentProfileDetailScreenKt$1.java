/*
 * Shared, stateless two-argument callback that produces no content. It only casts the first
 * argument to the composer and returns Unit.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import R8.Unit;

import W.q;

import e9.Function2;

final class ComposableSingletons$AgentProfileDetailScreenKt$1 implements Function2 {

    /**
     * The single instance is wrapped once in ComposableSingletons$AgentProfileDetailScreenKt, so
     * every use shares this one object.
     */
    public static final ComposableSingletons$AgentProfileDetailScreenKt$1 INSTANCE = new ComposableSingletons$AgentProfileDetailScreenKt$1();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q composer = (q) obj;
        // Draws nothing; only skips the group when allowed.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.M()) {
            composer.b0();
        }
        return Unit.INSTANCE;
    }

    public ComposableSingletons$AgentProfileDetailScreenKt$1() {
    }
}
