/*
 * Holds one selectable period entry: its code, title, subtitle and selection flag.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

data class PickPeriodItem (
    val code: String,
    val title: String,
    val subtitle: String,
    val isSelected: Boolean
)
