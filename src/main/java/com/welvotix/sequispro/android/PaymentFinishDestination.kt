/*
 * Registers the thank-you screen, which shows the policy code from the state at composition; its
 * only action closes the activity.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welvotix.sequispro.android.payment.FinishtransactionView

internal fun NavGraphBuilder.PaymentFinishDestination(activity: PaymentActivity) = composable(
    route = PaymentActivity.ROUTE_FINISH,
) {
    FinishtransactionView(
        modifier = Modifier.fillMaxSize(),
        kembaliKeDetail = { activity.finish() },
        polisId = activity.state.value.dataNasabah.polisCode
    )
}
