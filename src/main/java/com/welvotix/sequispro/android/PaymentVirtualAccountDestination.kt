/*
 * Registers the instruction screen, drawn from the selected option's method detail together with
 * the customer data from the shared state.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.payment.VirtualAccountView

internal fun NavGraphBuilder.PaymentVirtualAccountDestination(
    activity: PaymentActivity,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onPay: (String, String) -> Unit,
    onDone: (String) -> Unit,
) = composable(
    route = PaymentActivity.ROUTE_INSTRUCTION,
) {
    // Null while no option is selected or it carries no method detail; the screen is then blank
    // and fills in once the state holds a selection.
    val selectedPayment = activity.state.value.selectedPaymentOptionsV2?.methodDetail
    selectedPayment?.let {
        VirtualAccountView(
            modifier = Modifier.fillMaxSize(),
            headerUrl = it.methodInfo.instructionsTitle,
            gambarAtas = it.methodInfo.instructionsTitle,
            onBack = onBack,
            onNext = onNext,
            onPay = onPay,
            onDone = onDone,
            bankmethod = it.methodInfo,
            payerdata = activity.state.value.dataNasabah,
        )
    }
}
