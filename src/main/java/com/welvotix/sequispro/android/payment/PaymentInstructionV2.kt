/*
 * A payment instruction whose account and instruction may be null, plus required share text.
 */
package com.welvotix.sequispro.android.payment

data class PaymentInstructionV2(
    val title: String,
    val account: String?,
    val instruction: String?,
    val instructionShare: String
)
