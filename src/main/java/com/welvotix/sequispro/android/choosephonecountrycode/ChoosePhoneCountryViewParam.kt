/*
 * One picker row: country name, code, display label and selected flag.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

data class ChoosePhoneCountryViewParam(
    val countryName: String,
    val countryCode: String,
    val displayText: String,
    val isSelected: Boolean
)
