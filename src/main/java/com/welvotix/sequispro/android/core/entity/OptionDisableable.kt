/*
 * Wraps a MasterParam option with a reason text for disabling it and a selection flag.
 */
package com.welvotix.sequispro.android.core.entity

data class OptionDisableable constructor(
    val masterParam: MasterParam = MasterParam(),
    val disableReason: String = "",
    val isSelected: Boolean = false
)
