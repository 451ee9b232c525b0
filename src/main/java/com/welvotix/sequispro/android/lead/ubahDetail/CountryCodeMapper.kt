/*
 * Turns a country-code update intent into its matching result, passing the code through unchanged.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

internal object CountryCodeMapper: Function<DetailEditIntent.UpdateCountryCode, DetailEditResult> {
    override fun apply(t: DetailEditIntent.UpdateCountryCode): DetailEditResult {
        return DetailEditResult.UpdateCountryCode(t.countryCode)
    }

}
