/*
 * Holds the display values for one address row, plus a flag for its menu.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.address

data class EFLKAddressViewParam(
    val id: String,
    val type: String?,
    val address: String,
    val province: String?,
    val city: String?,
    val postal: String,
    val showMenu: Boolean
)
