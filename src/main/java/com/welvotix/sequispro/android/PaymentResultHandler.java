/*
 * Runs the actions of the payment result screen. Kinds 0 and 1 send a click-button tracking event
 * and then close the activity; they differ only in the event category, which marks a thank-you or
 * a failed payment. Any other kind pushes an InitPayment intent carrying the activity's invoice id
 * into the view model's intent relay.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.payment.PaymentIntent;
import com.welvotix.sequispro.android.payment.PaymentState;
import com.welvotix.sequispro.android.payment.PaymentViewModel;

public final class PaymentResultHandler implements e9.a_2 {
    // Selects which action invoke() performs.
    public final int kind;
    public final PaymentActivity activity;

    public PaymentResultHandler(PaymentActivity paymentActivity, int kind) {
        this.kind = kind;
        this.activity = paymentActivity;
    }

    @Override
    public final Object invoke() {
        PaymentActivity paymentActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // Tracking comes first and finish() last, so the event is sent even though the
                // screen then closes; the product name comes from the current PaymentState at
                // click time.
                TrackerUsecase trackerUsecase = paymentActivity.getTrackerUsecase();
                TrackerEvent trackerEvent = TrackerEvent.CLICK_BUTTON;
                TrackerParamValue boarding = TrackerParamValue.BOARDING;
                R8.i_2 eventLabel = new R8.i_2(TrackerParamKey.EVENTLABEL, "back_to-policy-detail");
                TrackerParamKey trackerParamKey = TrackerParamKey.EVENTCATEGORY;
                R8.i_2 eventCategory = new R8.i_2(trackerParamKey, "sales_policy-payment-thankyou");
                R8.i_2 screenCategory = new R8.i_2(TrackerParamKey.SCREENCATEGORY, "sales_policy");
                R8.i_2 screenSubcategory = new R8.i_2(TrackerParamKey.SCREENSUBCATEGORY, "payment");
                TrackerParamKey trackerParamKey2 = TrackerParamKey.PRODUCT_NAME;
                String str = ((PaymentState) paymentActivity.state.getValue()).product.name;
                // Five parameters, each an R8.i_2 that pairs a TrackerParamKey with a string:
                // label, category, screen category, subcategory and product name, passed through
                // S8.A_2.M to trackEvent().
                trackerUsecase.trackEvent(trackerEvent, S8.A_2.M(new R8.i_2[]{eventLabel, eventCategory, screenCategory, screenSubcategory, new R8.i_2(trackerParamKey2, str)}));
                paymentActivity.finish();
                break;
            }
            case 1: {
                TrackerUsecase trackerUsecase = paymentActivity.getTrackerUsecase();
                TrackerEvent trackerEvent = TrackerEvent.CLICK_BUTTON;
                TrackerParamValue boarding = TrackerParamValue.BOARDING;
                R8.i_2 eventLabel = new R8.i_2(TrackerParamKey.EVENTLABEL, "back_to-policy-detail");
                TrackerParamKey trackerParamKey = TrackerParamKey.EVENTCATEGORY;
                // Only this category string differs from case 0; the label, screen values and
                // product name are the same.
                R8.i_2 eventCategory = new R8.i_2(trackerParamKey, "sales_policy-payment-failed");
                R8.i_2 screenCategory = new R8.i_2(TrackerParamKey.SCREENCATEGORY, "sales_policy");
                R8.i_2 screenSubcategory = new R8.i_2(TrackerParamKey.SCREENSUBCATEGORY, "payment");
                TrackerParamKey trackerParamKey2 = TrackerParamKey.PRODUCT_NAME;
                String str = ((PaymentState) paymentActivity.state.getValue()).product.name;
                trackerUsecase.trackEvent(trackerEvent, S8.A_2.M(new R8.i_2[]{eventLabel, eventCategory, screenCategory, screenSubcategory, new R8.i_2(trackerParamKey2, str)}));
                paymentActivity.finish();
                break;
            }
            default: {
                PaymentActivity.Companion companion = PaymentActivity.Companion;
                PaymentViewModel viewModel = paymentActivity.getViewModel();
                // The intent goes straight into the view model's intentRelay through accept(),
                // without tracking, and the activity stays open.
                viewModel.intentRelay.accept(new PaymentIntent.InitPayment(paymentActivity.invoiceId));
                break;
            }
        }
        return R8.q.a;
    }
}
