/*
 * Registers the payment flow's eight routes on a NavGraphBuilder. Because the class is a
 * (NavGraphBuilder) -> Unit, an instance can be passed wherever a graph-building lambda is
 * expected. Each route's content lambda builds a new screen wrapper and invokes it with the
 * back-stack entry. Each wrapper receives only the callbacks and controller it needs. The shared
 * back and close callbacks go to payment, detail, metode and invoice, while instruction gets only
 * the back callback.
 */
package com.welvotix.sequispro.android

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

internal class PaymentNavGraphBuilder(
    private val activity: PaymentActivity,
    private val onPaymentBack: () -> Unit,
    private val onPaymentClose: () -> Unit,
    private val navController: NavHostController,
    private val onDetailClick: () -> Unit,
    private val onMethodSelected: (PaymentSelectedView) -> Unit,
    private val onInstructionDone: () -> Unit,
    private val onInstructionSelected: (Boolean, URL) -> Unit,
    private val onInstructionBack: (ResultMetode) -> Unit,
    private val onWebviewBack: () -> Unit
) : (NavGraphBuilder) -> Unit {

    /**
     * These route strings are the names that navigation targets resolve against, so a navigate
     * call with any other string finds no destination here.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            "payment",
            content = { entry -> PaymentNavPayment(activity, onPaymentBack, onPaymentClose, navController).invoke(entry) }
        )
        builder.composable(
            "detail",
            content = { entry -> PaymentNavDetail(activity, onPaymentBack, onPaymentClose, navController, onDetailClick).invoke(entry) }
        )
        builder.composable(
            "metode",
            content = { entry -> PaymentNavMetode(activity, onPaymentBack, onPaymentClose, onMethodSelected).invoke(entry) }
        )
        builder.composable(
            "instruction",
            content = { entry -> PaymentNavInstruction(activity, onPaymentBack, onInstructionDone, onInstructionSelected, onInstructionBack).invoke(entry) }
        )
        // The thank-you route gets only the activity, with no callbacks or navController.
        builder.composable(
            "terimaKasih",
            content = { entry -> PaymentNavTerimaKasih(activity).invoke(entry) }
        )
        builder.composable(
            "invoice",
            content = { entry -> PaymentNavInvoice(activity, onPaymentBack, onPaymentClose, navController, onDetailClick).invoke(entry) }
        )
        // The webview route is wired only to its own back callback, not the shared back or close
        // callbacks.
        builder.composable(
            "webview",
            content = { entry -> PaymentNavWebview(activity, onWebviewBack).invoke(entry) }
        )
        // The failed route gets navController but no back or close callbacks, so any navigation
        // away must go through the controller.
        builder.composable(
            "failed",
            content = { entry -> PaymentNavFailed(activity, navController).invoke(entry) }
        )
    }
}
