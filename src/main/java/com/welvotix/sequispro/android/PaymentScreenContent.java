/*
 * Holds a payment activity, its navigation controller, seven callbacks and a flags value, and
 * hands them to the activity's handleNavigation when the Compose runtime calls it. The nine values
 * passed to handleNavigation before the composer are the stored navigator and callbacks, in
 * constructor order. invoke adds only the composer and W.r_2.Z(changedFlags | 1).
 */
package com.welvotix.sequispro.android;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentScreenContent implements Function2 {
    public final PaymentActivity activity;
    public final v3.D_2 navigator;
    public final Function0 onBackClick;
    public final Function0 onDetailClick;
    public final Function0 onNextClick;
    public final Function1 paymentContent;
    /**
     * The only Function2 among the stored callbacks. It is forwarded in sixth position, between
     * paymentContent and onCancelClick.
     */
    public final Function2 contentFactory;
    public final Function0 onCancelClick;
    public final Function0 onConfirmClick;
    public final Function1 summaryContent;
    /**
     * Or-ed with 1 before being passed on. For example, 0 becomes 1.
     */
    public final int changedFlags;

    /**
     * Parameters are stored one-to-one, so their order here must match the order handleNavigation
     * expects.
     */
    public PaymentScreenContent(PaymentActivity paymentActivity, v3.D_2 navController, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function2 function2, Function0 function04, Function0 function05, Function1 function12, int i) {
        this.activity = paymentActivity;
        this.navigator = navController;
        this.onBackClick = function0;
        this.onDetailClick = function02;
        this.onNextClick = function03;
        this.paymentContent = function1;
        this.contentFactory = function2;
        this.onCancelClick = function04;
        this.onConfirmClick = function05;
        this.summaryContent = function12;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.q composer = (W.q) obj;
        ((Integer) obj2).intValue();
        PaymentActivity.Companion companion = PaymentActivity.Companion;
        this.activity.handleNavigation(this.navigator, this.onBackClick, this.onDetailClick, this.onNextClick, this.paymentContent, this.contentFactory, this.onCancelClick, this.onConfirmClick, this.summaryContent, composer, W.r_2.Z(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
