/*
 * Registers the web payment screen, which gets the whole state and calls onBack when the user
 * finishes; in the activity that navigates up one screen.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.payment.PaymentWebView

internal fun NavGraphBuilder.PaymentWebDestination(
    activity: PaymentActivity,
    onBack: () -> Unit,
) = composable(
    route = PaymentActivity.ROUTE_WEB_VIEW,
) {
    PaymentWebView(paymentState = activity.state.value, onUserFinished = onBack, modifier = Modifier.fillMaxSize())
}
