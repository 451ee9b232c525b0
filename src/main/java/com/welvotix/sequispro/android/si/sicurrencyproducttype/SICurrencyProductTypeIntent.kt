/*
 * Defines the user actions the screen dispatches. Init, Continue and ClickBack carry only the
 * latest form data, while the two Select intents carry the chosen value plus the form data it is
 * applied to.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.SIFormData

sealed class SICurrencyProductTypeIntent{
    data class Init(val latestSIFormData: SIFormData): SICurrencyProductTypeIntent()
    data class SelectCurrency(val currency: Currency, val siFormData: SIFormData): SICurrencyProductTypeIntent()
    data class SelectProductType(val productType: ProductType, val siFormData: SIFormData): SICurrencyProductTypeIntent()
    data class Continue(val latestSIFormData: SIFormData): SICurrencyProductTypeIntent()
    data class ClickBack(val latestSIFormData: SIFormData): SICurrencyProductTypeIntent()


}
