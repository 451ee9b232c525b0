/*
 * Turns an Init intent into one UpdateSelected state carrying its form data unchanged; other
 * intent subtypes make the cast throw.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import io.reactivex.rxjava3.functions.Function

object InitMapper : Function<SICurrencyProductTypeIntent,List<SICurrencyProductTypeState>>{
    override fun apply(intent: SICurrencyProductTypeIntent): List<SICurrencyProductTypeState> =
        (intent as SICurrencyProductTypeIntent.Init).run {
            listOf(SICurrencyProductTypeState.UpdateSelected(latestSIFormData))
        }
}
