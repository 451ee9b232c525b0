/*
 * Stores a PaymentState, a modifier, four callbacks and flags. On invoke it renders InvoiceView
 * for kind 0 or PaymentDetailView for every other kind. Both branches take identical argument
 * lists, so the caller picks the screen only through kind.
 */
package com.welvotix.sequispro.android.payment;

import base.Unit;

import compose.Composer;
import compose.DateFormatter;

import functions.Function0;
import functions.Function2;

import ui.Modifier;

public final class PaymentDetailLambda implements Function2 {
    public final int kind;
    public final PaymentState paymentState;
    public final Modifier composer;
    public final Function0 onAction;
    public final Function0 onBack;
    public final Function0 onSubmit;
    public final Function0 onCancel;
    public final int flags;

    /**
     * Unlike PaymentContentLambda, the state comes first here. The four callbacks are kept in the
     * order onAction, onBack, onSubmit, onCancel, which is the order invoke passes them to both
     * render functions.
     */
    public PaymentDetailLambda(PaymentState paymentState, Modifier modifier, Function0 onAction, Function0 onBack, Function0 onSubmit, Function0 onCancel, int flags, int kind) {
        this.kind = kind;
        this.paymentState = paymentState;
        this.composer = modifier;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // ORs bit 0 into the stored flags before the update call; for example, stored
                // flags 2 become 3.
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                InvoiceViewKt.InvoiceView(this.paymentState, this.composer, this.onAction, this.onBack, this.onSubmit, this.onCancel, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                PaymentDetailViewKt.PaymentDetailView(this.paymentState, this.composer, this.onAction, this.onBack, this.onSubmit, this.onCancel, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
