/*
 * Captures a modifier, a DataNasabah and flags. When invoked with a Composer, it draws one of
 * three parts of the payment view, chosen by the kind passed to the constructor.
 */
package com.welvotix.sequispro.android.payment;

import base.Unit;

import compose.Composer;
import compose.DateFormatter;

import functions.Function2;

import ui.Modifier;

public final class PaymentViewLambda implements Function2 {
    public final int kind;
    public final Modifier composer;
    public final DataNasabah nasabah;
    public final int flags;

    public PaymentViewLambda(Modifier modifier, DataNasabah nasabah, int flags, int kind) {
        this.kind = kind;
        this.composer = modifier;
        this.nasabah = nasabah;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // kind 0 draws DataNasabahCardView and 1 draws BasePriceList. Any other value, including
        // negatives, draws TotalAmount. Each branch sets bit 0 of flags first, so stored flags 8
        // go in as 9.
        switch (kind) {
            case 0:
                changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                PaymentViewKt.DataNasabahCardView(this.composer, this.nasabah, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                PaymentViewKt.BasePriceList(this.composer, this.nasabah, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                PaymentViewKt.TotalAmount(this.composer, this.nasabah, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
