/*
 * Holds display data for one identity row, with empty numbers hiding their blocks.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.identity

data class EFLKIdentityViewParam(
    val id: String,
    val identityId: Long,
    val title: String,
    val name: String,
    val showMenu: Boolean,
    val number1Header: String,
    val number2Header: String,
    val number1: String,
    val number2: String
)
