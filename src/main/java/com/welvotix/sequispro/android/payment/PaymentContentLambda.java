/*
 * Captures a modifier, two callbacks, a PaymentState and flags. On invoke it renders the invoice
 * content for kind 0 or the payment detail content for any other kind. Both branches pass the same
 * arguments in the same order, plus the Composer.
 */
package com.welvotix.sequispro.android.payment;

import base.Unit;

import compose.Composer;
import compose.DateFormatter;

import functions.Function0;
import functions.Function2;

import ui.Modifier;

public final class PaymentContentLambda implements Function2 {
    public final int kind;
    public final Modifier composer;
    public final Function0 onAction;
    public final PaymentState paymentState;
    public final Function0 onBack;
    /**
     * The flags stay the same across invocations. invoke ORs in 1 before the update call, so flags
     * 0 become 1 and flags 1 stay 1.
     */
    public final int flags;

    public PaymentContentLambda(Modifier modifier, Function0 onAction, PaymentState paymentState, Function0 onBack, int flags, int kind) {
        this.kind = kind;
        this.composer = modifier;
        this.onAction = onAction;
        this.paymentState = paymentState;
        this.onBack = onBack;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Since kind comes straight from the constructor, any value other than 0, such as 1 or 5,
        // selects PaymentDetailViewContent.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                InvoiceViewKt.InvoiceViewContent(this.composer, this.onAction, this.paymentState, this.onBack, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                PaymentDetailViewKt.PaymentDetailViewContent(this.composer, this.onAction, this.paymentState, this.onBack, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
