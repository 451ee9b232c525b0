/*
 * Caption and content text for one row of EsubHeaderIndexAdapter.
 */
package com.welvotix.sequispro.android.esub.general

data class EsubHeaderViewParam(
    val caption: String?,
    val content: String?
)
