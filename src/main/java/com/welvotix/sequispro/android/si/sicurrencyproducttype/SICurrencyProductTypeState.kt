/*
 * Defines the results emitted to the view: updated or forwarded form data, validation and general
 * error messages, and close or back signals. GoBack's result defaults to 0, and the two close
 * states are plain classes, so their instances compare by identity.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import com.welvotix.sequispro.android.core.entity.SIFormData

sealed class SICurrencyProductTypeState{
    data class UpdateSelected(val siFormData: SIFormData): SICurrencyProductTypeState()
    data class ContinueNextScreen(val latestSIFormData: SIFormData): SICurrencyProductTypeState()
    class WarningCloseScreen(): SICurrencyProductTypeState()
    class CloseScreen(): SICurrencyProductTypeState()
    data class Error(val error: String): SICurrencyProductTypeState()
    data class CurrencyError(val error: String): SICurrencyProductTypeState()
    data class ProductTypeError(val error: String): SICurrencyProductTypeState()
    data class GoBack(val siFormData:SIFormData, val result: Int = 0): SICurrencyProductTypeState()

}
