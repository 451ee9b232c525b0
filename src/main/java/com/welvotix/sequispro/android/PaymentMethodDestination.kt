package com.welvotix.sequispro.android

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.payment.metodePembayaranView

/**
 * Method picker. onSelect receives the chosen method id, which the activity passes to the view
 * model.
 */
internal fun NavGraphBuilder.PaymentMethodDestination(
    activity: PaymentActivity,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onSelect: (String) -> Unit,
) = composable(
    route = PaymentActivity.ROUTE_METODE,
) {
    metodePembayaranView(
        onBack = onBack,
        onNext = onNext,
        onSelect = onSelect,
        state = activity.state.value,
    )
}
