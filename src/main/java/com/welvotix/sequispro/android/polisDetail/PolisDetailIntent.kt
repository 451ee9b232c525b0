package com.welvotix.sequispro.android.polisDetail

/**
 * A sealed intent type whose Init case carries an invoiceCode.
 */
sealed class PolisDetailIntent {
    data class Init(val invoiceCode: String) : PolisDetailIntent()
}
