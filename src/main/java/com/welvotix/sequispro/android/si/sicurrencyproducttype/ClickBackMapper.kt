/*
 * Turns a ClickBack intent into one GoBack state holding its latest form data, with result left at
 * 0; any other intent subtype makes the cast throw.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import io.reactivex.rxjava3.functions.Function

object ClickBackMapper: Function<SICurrencyProductTypeIntent, List<SICurrencyProductTypeState>> {
    override fun apply(intent: SICurrencyProductTypeIntent): List<SICurrencyProductTypeState> =
        (intent as SICurrencyProductTypeIntent.ClickBack).run {
            listOf(SICurrencyProductTypeState.GoBack(latestSIFormData))
        }
}
