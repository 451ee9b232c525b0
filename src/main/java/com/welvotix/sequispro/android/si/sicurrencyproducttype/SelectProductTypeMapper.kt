/*
 * Emits one UpdateSelected state whose form data is a copy of the intent's, with productType
 * replaced by the chosen one; other intent subtypes make the cast throw.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import io.reactivex.rxjava3.functions.Function

object SelectProductTypeMapper : Function<SICurrencyProductTypeIntent,List<SICurrencyProductTypeState>>{
    override fun apply(intent: SICurrencyProductTypeIntent): List<SICurrencyProductTypeState> =
        (intent as SICurrencyProductTypeIntent.SelectProductType).run {
            listOf(SICurrencyProductTypeState.UpdateSelected(
                siFormData = siFormData.copy(productType = productType)
            ))

        }
}
