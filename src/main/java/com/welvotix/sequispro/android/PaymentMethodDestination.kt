/*
 * Registers method selection; a chosen option goes to onSelect, which in the activity records the
 * choice with the invoice id and opens the instruction screen.
 */
package com.welvotix.sequispro.android

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.payment.MetodePembayaranView

internal fun NavGraphBuilder.PaymentMethodDestination(
    activity: PaymentActivity,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onSelect: (PaymentOptionsV2) -> Unit,
) = composable(
    route = PaymentActivity.ROUTE_METODE,
) {
    MetodePembayaranView(
        onBatalClicked = onBack,
        onErrorClicked = onNext,
        onClickItem = onSelect,
        state = activity.state.value,
    )
}
