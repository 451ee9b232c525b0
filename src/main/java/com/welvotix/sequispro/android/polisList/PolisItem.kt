package com.welvotix.sequispro.android.polisList

/**
 * Every field, including created, is held as a plain non-null String.
 */
data class PolisItem(
    val status: String,
    val created: String,
    val name: String,
    val polisID: String,
    val productName: String,
    val invoiceCode: String,
    val invoiceStatus: String
)
