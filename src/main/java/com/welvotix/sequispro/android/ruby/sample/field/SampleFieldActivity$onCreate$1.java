/*
 * Content lambda that composes SampleFieldScreen for SampleFieldActivity with a FillElement
 * modifier. It passes a callback that is remembered across recompositions and rebuilt only when
 * the activity changes. It returns Unit, as a Kotlin Unit-returning Function2 must.
 */
package com.welvotix.sequispro.android.ruby.sample.field;

import W.m_2;
import W.q;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.c_2;

import app.ui.handlers.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class SampleFieldActivity$onCreate$1 implements Function2 {

    public final SampleFieldActivity activity;

    public SampleFieldActivity$onCreate$1(SampleFieldActivity sampleFieldActivity) {
        this.activity = sampleFieldActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q composer = (q) obj;
        // Only the low two bits of the second argument are tested. For example, 6 & 3 = 2 takes
        // the b0 path when M() also returns true, while 7 & 3 = 3 always composes the screen.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.M()) {
            composer.b0();
        } else {
            FillElement fillElement = c_2.c;
            composer.h0(-1031516008);
            SampleFieldActivity sampleFieldActivity = this.activity;
            boolean changed = composer.h(sampleFieldActivity);
            Object rememberedValue = composer.X();
            // Recreate the callback only when the activity changed or nothing is remembered yet.
            if (changed || rememberedValue == m_2.a) {
                rememberedValue = new ActionHandler(sampleFieldActivity, 19);
                composer.r0(rememberedValue);
            }
            // The remembered value is cast to Function1, so ActionHandler must implement Function1
            // or this line throws ClassCastException.
            Function1 callback = (Function1) rememberedValue;
            composer.w();
            SampleFieldScreenKt.SampleFieldScreen(fillElement, null, callback, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
