/*
 * Checks the form data of a Continue intent. Each missing choice is reported as an error state
 * with a text from resourceUsecase; when currency and product type are both set, it emits a single
 * ContinueNextScreen state instead.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import com.welvotix.sequispro.android.R

import io.reactivex.rxjava3.functions.Function

class ContinueMapper(private val viewModel: SICurrencyProductTypeViewModelImpl): Function<SICurrencyProductTypeIntent,List<SICurrencyProductTypeState>>{
    override fun apply(intent: SICurrencyProductTypeIntent): List<SICurrencyProductTypeState> =
        (intent as SICurrencyProductTypeIntent.Continue).run {
            // filterNotNull drops the unused slots, so the list keeps a fixed order: currency
            // error, product type error, then continue. For example, a null currency with a set
            // product type gives only CurrencyError, and both null gives both errors.
            arrayOf(
                if(latestSIFormData.currency==null){
                    SICurrencyProductTypeState.CurrencyError(viewModel.resourceUsecase.getString(R.string.pl_currency_error))
                }else null,
                if(latestSIFormData.productType==null) {
                    SICurrencyProductTypeState.ProductTypeError(viewModel.resourceUsecase.getString(R.string.pl_product_type_error))
                }else null,
                 if(latestSIFormData.currency!=null && latestSIFormData.productType!=null) {
                    SICurrencyProductTypeState.ContinueNextScreen(this.latestSIFormData)
                }else null
            ).filterNotNull()
        }
}
