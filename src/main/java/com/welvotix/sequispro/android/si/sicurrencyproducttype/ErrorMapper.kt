/*
 * Maps any Throwable to a one-item list holding an Error state whose text comes from
 * getErrorMessage.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import com.welvotix.sequispro.android.core.util.getErrorMessage

import io.reactivex.rxjava3.functions.Function

class ErrorMapper: Function<Throwable,List<SICurrencyProductTypeState>> {
    override fun apply(e: Throwable): List<SICurrencyProductTypeState> =
        listOf(SICurrencyProductTypeState.Error(e.getErrorMessage()))
}
