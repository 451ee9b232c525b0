/*
 * One form row for EsubIndexAdapter; the two Int fields are resource ids for the number's text
 * color and background drawable.
 */
package com.welvotix.sequispro.android.esub.general

data class EsubIndexViewParam(
    val formType: String,
    val title: String,
    val number: String,
    val numberTextColorId: Int,
    val numberBackgroundDrawableId: Int
)
