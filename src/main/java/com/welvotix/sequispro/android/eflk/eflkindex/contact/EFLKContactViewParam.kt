/*
 * Holds one contact row's display data and the id used to remove it.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.contact

data class EFLKContactViewParam(
    val id: String,
    val title: String?,
    val content: String,
    val showMenu: Boolean,
)
