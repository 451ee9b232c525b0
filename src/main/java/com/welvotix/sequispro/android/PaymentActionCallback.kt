/*
 * Performs one payment screen step chosen by step, which defaults to 1. Step 5 turns the loading
 * flag on and starts a payment status check. It passes three new instances of this class as the
 * outcome callbacks: step 6 on success, 2 on cancellation and 3 on failure. Each of those three
 * turns the loading flag off before it navigates.
 */
package com.welvotix.sequispro.android

import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.payment.PaymentIntent

/**
 * Navigation and payment status steps of [PaymentActivity], selected by [step].
 */
class PaymentActionCallback(
    val activity: PaymentActivity,
    val navigator: NavController,
    val step: Int = 1
) : () -> Unit {

    override fun invoke() {
        when (step) {
            0 -> {
                // Step 0 logs the try-again click with the customer's product name, then goes back
                // one destination.
                activity.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to "try_again-payment",
                        TrackerParamKey.EVENTCATEGORY to "sales_policy-payment-failed",
                        TrackerParamKey.SCREENCATEGORY to "sales_policy",
                        TrackerParamKey.SCREENSUBCATEGORY to "payment",
                        TrackerParamKey.PRODUCT_NAME to activity.state.value.dataNasabah.productName
                    )
                )

                navigator.navigateUp()
            }
            1 -> {
                // navigateUp returns false when there is nothing to go back to, and in that case
                // the activity is closed instead.
                if (navigator.navigateUp().not()) {
                    activity.finish()
                }
            }
            2 -> {
                activity.viewModel.intentRelay.accept(PaymentIntent.UpdateLoadingIntent(isLoading = false))
                navigator.navigateUp()
            }
            3 -> {
                activity.viewModel.intentRelay.accept(PaymentIntent.UpdateLoadingIntent(isLoading = false))

                // popUpTo(0) with inclusive pops the existing back stack before failed is shown,
                // so back does not return to the earlier payment steps.
                navigator.navigate(
                    "failed",
                    navOptions { popUpTo(0) { inclusive = true } }
                )
            }
            4 -> {

                // Step 4 opens the route named by the selected payment method's action. Any other
                // action, or no selected method, leaves the screen as it is.
                when (activity.state.value.selectedPaymentOptionsV2?.methodDetail?.action) {
                    "open_webview" -> navigator.navigate("webview")
                    "open_instruction" -> navigator.navigate("instruction")
                }
            }
            5 -> {
                activity.viewModel.intentRelay.accept(PaymentIntent.UpdateLoadingIntent(isLoading = true))

                // intervalCount starts at 0 for a new status check.
                activity.viewModel.launchCheckPaymentStatus(
                    invoiceId = activity.invoiceId,
                    onSuccess = PaymentActionCallback(activity, navigator, step = 6),
                    onCancelled = PaymentActionCallback(activity, navigator, step = 2),
                    onFailure = PaymentActionCallback(activity, navigator, step = 3),
                    intervalCount = 0
                )
            }
            else -> {
                // Any step outside 0 to 5, including 6 from a successful check, ends on the
                // thank-you route with the back stack cleared in the same way as the failed route.
                activity.viewModel.intentRelay.accept(PaymentIntent.UpdateLoadingIntent(isLoading = false))

                navigator.navigate(
                    "terimaKasih",
                    navOptions { popUpTo(0) { inclusive = true } }
                )
            }
        }
    }
}
