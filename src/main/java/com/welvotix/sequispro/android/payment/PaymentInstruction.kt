/*
 * Holds one payment instruction's title, its instruction text and a styled string.
 */
package com.welvotix.sequispro.android.payment

data class PaymentInstruction(
    val title : String,
    val instruction: String,
    val styledString: String
)
