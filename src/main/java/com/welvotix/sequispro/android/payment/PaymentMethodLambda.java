/*
 * Render callback with two uses. The first constructor sets kind 0 and stores a payment option,
 * and the second sets kind 1 and stores a Modifier, both in the shared payload slot. invoke then
 * draws a PaymentOptionItem or a StatusDot with the enabled flag, the Composer and the updated
 * flags.
 */
package com.welvotix.sequispro.android.payment;

import base.Unit;

import compose.Composer;
import compose.DateFormatter;

import com.welvotix.sequispro.android.core.server.PaymentOptionsV2;
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;

import ui.Modifier;

import functions.Function2;

public final class PaymentMethodLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object so one field can serve both kinds. invoke casts it back to PaymentOptionsV2
     * for kind 0 and to Modifier otherwise. The casts hold because each constructor pairs its kind
     * with the matching type.
     */
    public final Object payload;
    public final boolean enabled;
    public final int flags;

    public PaymentMethodLambda(PaymentOptionsV2 option, boolean enabled, int flags) {
        this.kind = 0;
        this.payload = option;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                MetodePembayaranViewKt.PaymentOptionItem((PaymentOptionsV2) this.payload, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                PolisDetailViewKt.StatusDot((Modifier) this.payload, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public PaymentMethodLambda(Modifier modifier, boolean enabled, int flags) {
        this.kind = 1;
        this.payload = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }
}
