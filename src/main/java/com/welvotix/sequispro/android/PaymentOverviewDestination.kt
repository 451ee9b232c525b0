/*
 * Registers the overview screen, the default start destination; its continue button pushes method
 * selection without popping, so back returns here.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

internal fun NavGraphBuilder.PaymentOverviewDestination(
    activity: PaymentActivity,
    onBack: () -> Unit,
    onNext: () -> Unit,
    navController: NavController,
) = composable(
    route = PaymentActivity.ROUTE_PAYMENT,
) {
    paymentActivityView(
        modifier = Modifier
            .fillMaxWidth(),
        state = activity.state.value,
        onBack = onBack,
        onNext = onNext,
        onSkip = {
            navController.navigate(PaymentActivity.ROUTE_METODE)
        }
    )
}
