/*
 * Supplies a default object chosen by kind. Most kinds pass an initial null, Boolean.FALSE or ""
 * to r_2.P together with V_2.f. Kind 18 gives a main-looper Handler, kind 19 the result of
 * z0.c_2.a, and any kind outside 0 to 19 the result of E_2.a.
 */
package com.welvotix.sequispro.android.newmain.newmonitor;

import W.V_2;
import W.r_2;

import android.os.Handler;
import android.os.Looper;

import app.delay.M_2;

import app.delay.E_2;

import u9.m_2;

import e9.Function0;

public final class NewMonitorDefaultsProvider implements Function0 {
    public final int kind;

    public NewMonitorDefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return r_2.P(null, V_2.f);
            case 1:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 2:
                return r_2.P("", V_2.f);
            case 3:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 4:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 5:
                throw null;
            case 6:
                throw null;
            case 7:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 8:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 9:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 10:
                return r_2.P(null, V_2.f);
            case 11:
                return r_2.P(null, V_2.f);
            case 12:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 13:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 14:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 15:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 16:
                return r_2.P(Boolean.FALSE, V_2.f);
            case 17:
                return r_2.P("", V_2.f);
            case 18:
                // A Handler bound to the main Looper runs whatever is posted to it on the app's
                // main thread.
                return new Handler(Looper.getMainLooper());
            case 19:
                return z0.c_2.a(0, 7, null);
            // Reached by kind 20 and above or by any negative kind.
            default:
                x9.e_2 defaultDispatcher = M_2.a;
                return E_2.a(m_2.a);
        }
    }
}
