/*
 * Reads its two untyped arguments according to the action code and casts activity to the screen
 * that action needs, so a mismatched pairing throws ClassCastException. Actions 0 and 1 put text
 * into a plain-text ACTION_SEND intent and show it in a chooser. Action 0 joins a list of strings
 * and logs a share click tagged with the bank, while 1 shares one string and logs nothing. Any
 * other code sends the agent code and name as a PickAgentDialogPicked intent.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent

/**
 * Two-argument actions: 0 and 1 share text from [PaymentActivity], anything else
 * passes the picked agent to [FindLeadDetailActivity].
 */
class ShareAndPickCallback(
    val activity: BaseActivity,
    val action: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (action) {
            0 -> {

                val strs = first as List<String>
                val bank = second as String

                val `this` = activity as PaymentActivity
                // The pieces are joined with no separator, so ["VA ", "123"] becomes "VA 123".
                val text = strs.joinToString("") { it }
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(Intent.EXTRA_TEXT, text)
                i.type = "text/plain"
                `this`.startActivity(Intent.createChooser(i, "Share"))

                // The bank is appended to the event category, so bank "x" gives
                // sales_policy-payment-va-x.
                `this`.trackerUsecase.trackEvent(
                    event = TrackerEvent.CLICK_BUTTON,
                    param = mapOf(
                        TrackerParamKey.EVENTLABEL to "share-payment_va",
                        TrackerParamKey.EVENTCATEGORY to "sales_policy-payment-va-" + bank,
                        TrackerParamKey.SCREENCATEGORY to "sales_policy",
                        TrackerParamKey.SCREENSUBCATEGORY to "payment",
                        TrackerParamKey.PRODUCT_NAME to `this`.state.value.dataNasabah.productName
                    )
                )
            }
            1 -> {
                val strs = first as String
                val bank = second as String

                val `this` = activity as PaymentActivity
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(Intent.EXTRA_TEXT, strs)
                i.type = "text/plain"
                `this`.startActivity(Intent.createChooser(i, "Share"))
            }
            else -> {

                // The first argument is the agent code and the second is the agent name, in that
                // order.
                val agentCode = first as String
                val agentName = second as String

                val `this` = activity as FindLeadDetailActivity
                `this`.viewModel.sendIntent(intent = FindLeadDetailIntent.PickAgentDialogPicked(agentCode, agentName))
            }
        }
    }
}
