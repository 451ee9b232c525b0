/*
 * Holds a loading flag, error text, a DataNasabah and an optional selected PaymentOptionsV2 as one
 * immutable value.
 */
package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.core.server.PaymentOptionsV2

data class PaymentState (
    val isLoading: Boolean,
    val error: String,
    val dataNasabah: DataNasabah,
    val selectedPaymentOptionsV2: PaymentOptionsV2?
) {
    /**
     * Default state: not loading, empty error, blank DataNasabah and no option selected.
     */
    constructor(): this(false, "", DataNasabah("", "", "", "", "", emptyList(), emptyList(), "", "", null, 0.0, ""), null)
}
