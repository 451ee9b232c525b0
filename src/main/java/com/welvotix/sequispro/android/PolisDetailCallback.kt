/*
 * Runs a policy detail screen action by code: 0 sends an Init intent that loads the detail for the
 * screen's invoice id, 1 opens PaymentActivity, and any other code closes the screen. For action 1
 * the invoice id is always passed, and the to-invoice flag is true only when the loaded status is
 * paid or partially_paid.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.polisDetail.PolisDetailIntent

class PolisDetailCallback(
    val activity: PolisDetailActivity,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                activity.viewModel.value.intents.accept(
                    PolisDetailIntent.Init(invoiceCode = activity.invoiceId)
                )
            }
            1 -> {
                val i = Intent(activity, PaymentActivity::class.java)

                val invoice = activity.state.value.polisDetail

                // Paid invoices open the invoice view of the payment screen
                when (invoice.status) {
                    "paid", "partially_paid" -> {
                        i.putExtra("PaymentActivity_invoice_id", activity.invoiceId)
                        i.putExtra("PaymentActivity_to_invoice", true)
                    }
                    else -> {
                        i.putExtra("PaymentActivity_invoice_id", activity.invoiceId)
                        i.putExtra("PaymentActivity_to_invoice", false)
                    }
                }

                // The payment screen is started through pdfLauncher, so its result goes to the
                // callback registered with that launcher.
                activity.pdfLauncher.launch(i)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
