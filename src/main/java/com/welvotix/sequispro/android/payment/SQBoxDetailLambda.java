/*
 * Holds the arguments for one of two detail screens and renders that screen when invoked with a
 * Composer. The first constructor (kind 0) feeds VirtualAccountView, and the second (kind 1) feeds
 * the detail view. The four Object fields state, info, action and dataNasabah are slots that hold
 * different types for each kind, and invoke casts them back by kind. The modifier, the callbacks
 * and the flags keep fixed types for both kinds.
 */
package com.welvotix.sequispro.android.payment;

import base.Unit;

import compose.Composer;
import compose.DateFormatter;

import com.welvotix.sequispro.android.SQBoxDetailFileActionHandler;
import com.welvotix.sequispro.android.SqboxShareHandler;
import com.welvotix.sequispro.android.core.server.PaymentMethodResponseV2;
import com.welvotix.sequispro.android.sqbox.SQBoxDetailState;
import com.welvotix.sequispro.android.sqbox.SQBoxDetailViewKt;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import ui.Modifier;

public final class SQBoxDetailLambda implements Function2 {
    public final int kind;
    public final Modifier composer;
    public final Function0 onAction;
    public final Function0 onBack;
    public final Function2 onOpen;
    public final Function1 onSubmit;
    public final int flags;
    /**
     * Slot use by kind: state holds a String (0) or the detail state (1). info holds a String (0)
     * or the share handler (1). action holds a MethodInfo (0) or a Function0 (1). dataNasabah
     * holds a DataNasabah (0) or the file action handler (1).
     */
    public final Object state;
    public final Object info;
    public final Object action;
    public final Object dataNasabah;

    public SQBoxDetailLambda(Modifier modifier, String state, String info, Function0 onAction, Function0 onBack, Function2 onOpen, Function1 onSubmit, PaymentMethodResponseV2.MethodInfo methodInfo, DataNasabah dataNasabah, int flags) {
        this.kind = 0;
        this.composer = modifier;
        this.state = state;
        this.info = info;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.onSubmit = onSubmit;
        this.action = methodInfo;
        this.dataNasabah = dataNasabah;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets bit 0 of the stored flags before the update call; for example, stored flags
                // 6 become 7.
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                VirtualAccountBCAViewKt.VirtualAccountView(this.composer, (String) this.state, (String) this.info, this.onAction, this.onBack, this.onOpen, this.onSubmit, (PaymentMethodResponseV2.MethodInfo) this.action, (DataNasabah) this.dataNasabah, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = DateFormatter.updateChangedFlags(this.flags | 1);
                // Passes the arguments in the order the kind 1 constructor received them, so the
                // slots line up: info carries the share handler and dataNasabah the file action
                // handler.
                SQBoxDetailViewKt.SQBoxDetailView(this.composer, (SQBoxDetailState) this.state, this.onAction, this.onBack, this.onOpen, (SqboxShareHandler) this.info, (Function0) this.action, (SQBoxDetailFileActionHandler) this.dataNasabah, this.onSubmit, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1 constructor: it puts the share handler, the extra Function0 and the file action
     * handler into the info, action and dataNasabah slots.
     */
    public SQBoxDetailLambda(Modifier modifier, SQBoxDetailState state, Function0 onAction, Function0 onBack, Function2 onOpen, SqboxShareHandler shareHandler, Function0 action, SQBoxDetailFileActionHandler fileActionHandler, Function1 onSubmit, int flags) {
        this.kind = 1;
        this.composer = modifier;
        this.state = state;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onOpen = onOpen;
        this.info = shareHandler;
        this.action = action;
        this.dataNasabah = fileActionHandler;
        this.onSubmit = onSubmit;
        this.flags = flags;
    }
}
