/*
 * Registers the invoice screen, the start destination when the activity is opened with the invoice
 * flag set.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.payment.InvoiceView

internal fun NavGraphBuilder.PaymentInvoiceDestination(
    activity: PaymentActivity,
    onBack: () -> Unit,
    onNext: () -> Unit,
    navController: NavController,
    onDone: () -> Unit,
) = composable(
    route = PaymentActivity.ROUTE_INVOICE,
) {
    InvoiceView(
        modifier = Modifier.fillMaxWidth(),
        state = activity.state.value,
        onBackClicked = onBack,
        onErrorClicked = onNext,
        pilihClicked = {
            navController.navigate(PaymentActivity.ROUTE_METODE) {
                // Pops the screens above the invoice before pushing method selection, so back from
                // methods returns to the invoice.
                popUpTo(PaymentActivity.ROUTE_INVOICE)
            }
        },
        lanjutBayar = onDone,
    )
}
