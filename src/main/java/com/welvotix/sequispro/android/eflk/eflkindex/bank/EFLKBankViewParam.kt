/*
 * Holds the display values for one bank account row, plus its menu flag.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.bank

data class EFLKBankViewParam(
    val id: String,
    val type: String?,
    val accNo: String,
    val name: String,
    val showMenu: Boolean
)
