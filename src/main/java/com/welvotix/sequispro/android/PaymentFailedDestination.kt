/*
 * Registers the failed-payment screen, which offers two ways out: back to the previous screen in
 * the graph, or closing the activity.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.payment.FailedPaymentView

internal fun NavGraphBuilder.PaymentFailedDestination(
    activity: PaymentActivity,
    navController: NavController,
) = composable(
    route = PaymentActivity.ROUTE_ERROR,
) {
    FailedPaymentView(
        modifier = Modifier.fillMaxSize(),
        kembaliKePaymentDetail = {
            navController.popBackStack()
        },
        kembaliKePolisDetail = { activity.finish() },
    )
}
