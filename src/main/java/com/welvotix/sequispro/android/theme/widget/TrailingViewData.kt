/*
 * Pairs a drawable resource id, which has a default, with a click handler.
 */
package com.welvotix.sequispro.android.theme.widget

data class TrailingViewData(
    val drawableId: Int = 2131230999,
    val onClick: () -> Unit,
)
