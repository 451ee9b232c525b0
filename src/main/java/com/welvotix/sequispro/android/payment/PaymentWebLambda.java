/*
 * Stores a modifier, a PaymentState, one callback and flags for two render calls, and the
 * constructor used decides kind. Kind 0 calls PaymentDetailActions and kind 1 calls
 * PaymentWebView. Both take the changed flags first and the modifier last, the reverse of the
 * other render lambdas here.
 */
package com.welvotix.sequispro.android.payment;

import base.Unit;

import compose.Composer;
import compose.DateFormatter;

import functions.Function0;
import functions.Function2;

import ui.Modifier;

public final class PaymentWebLambda implements Function2 {
    public final int kind;
    public final Modifier composer;
    public final PaymentState paymentState;
    public final Function0 onAction;
    public final int flags;

    /**
     * The two constructors differ only in the order of onAction and paymentState, which keeps the
     * overloads distinct. This one yields kind 0.
     */
    public PaymentWebLambda(Modifier modifier, Function0 onAction, PaymentState paymentState, int flags) {
        this.kind = 0;
        this.composer = modifier;
        this.onAction = onAction;
        this.paymentState = paymentState;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Sets bit 0 of the stored flags first; for example, flags 0 go in as 1.
                changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                Function0 onAction = this.onAction;
                PaymentDetailViewKt.PaymentDetailActions(changedFlags, composer, this.paymentState, onAction, this.composer);
                return Unit.INSTANCE;
            default:
                changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                PaymentWebViewKt.PaymentWebView(changedFlags, composer, this.paymentState, this.onAction, this.composer);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor, which routes to PaymentWebView.
     */
    public PaymentWebLambda(Modifier modifier, PaymentState paymentState, Function0 onAction, int flags) {
        this.kind = 1;
        this.composer = modifier;
        this.paymentState = paymentState;
        this.onAction = onAction;
        this.flags = flags;
    }
}
