/*
 * Registers the payment-detail screen, which shows the shared state and can move on to method
 * selection or run the supplied action.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.payment.PaymentDetailView

internal fun NavGraphBuilder.PaymentDetailDestination(
    activity: PaymentActivity,
    onBack: () -> Unit,
    onNext: () -> Unit,
    navController: NavController,
    onAction: () -> Unit,
) = composable(
    route = PaymentActivity.ROUTE_DETAIL,
) {
    // State is read as this destination composes, so it shows whatever the activity last received.
    PaymentDetailView(
        state = activity.state.value,
        modifier = Modifier
            .fillMaxWidth(),
        onBackClicked = onBack,
        onErrorClicked = onNext,
        pilihClicked = {
            navController.navigate(PaymentActivity.ROUTE_METODE) {
                // Without inclusive, this pops only the screens above detail before pushing method
                // selection, so back from methods returns to detail.
                popUpTo(PaymentActivity.ROUTE_DETAIL)
            }
        },
        lanjutBayar = onAction
    )
}
