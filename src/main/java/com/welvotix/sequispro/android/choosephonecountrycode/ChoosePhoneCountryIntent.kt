/*
 * Intents the country picker accepts. Init carries the preselected code, which may be null.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

sealed class ChoosePhoneCountryIntent {
    data class Init(val selectedCountryCode: String?): ChoosePhoneCountryIntent()
}
