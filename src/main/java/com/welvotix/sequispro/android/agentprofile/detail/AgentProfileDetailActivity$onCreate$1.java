/*
 * Content callback, built with the activity, that draws the agent profile detail screen using the
 * activity's tracker use case and a result handler bound to that activity. The handler is kept in
 * the composer's remembered slot between calls. It is rebuilt only when the activity differs or no
 * value was stored yet.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import R8.Unit;

import W.m_2;
import W.q;

import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;

import e9.Function1;
import e9.Function2;

final class AgentProfileDetailActivity$onCreate$1 implements Function2 {
    public final AgentProfileDetailActivity activity;

    public AgentProfileDetailActivity$onCreate$1(AgentProfileDetailActivity agentProfileDetailActivity) {
        this.activity = agentProfileDetailActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q composer = (q) obj;
        // With flags whose low two bits equal 2 (for example 6, since 6 & 3 = 2), composer.M()
        // decides whether b0 runs in place of drawing.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.M()) {
            composer.b0();
        } else {
            TrackerUsecase trackerUsecase = this.activity.getTrackerUsecase();
            composer.h0(434585586);
            boolean changed = composer.h(this.activity);
            AgentProfileDetailActivity agentProfileDetailActivity = this.activity;
            // Reuse the remembered result handler unless the activity changed.
            Object rememberedValue = composer.X();
            // A slot holding m_2.a also forces a new handler to be created and stored.
            if (changed || rememberedValue == m_2.a) {
                rememberedValue = new AgentProfileDetailResultHandler(agentProfileDetailActivity);
                composer.r0(rememberedValue);
            }
            composer.w();
            // When the screen invokes the handler, it sets the activity's result code and finishes
            // the activity.
            AgentProfileDetailScreenKt.AgentProfileDetailScreen(null, trackerUsecase, (Function1) rememberedValue, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
