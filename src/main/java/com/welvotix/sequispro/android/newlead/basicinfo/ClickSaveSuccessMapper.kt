/*
 * Maps any successful update response to FinishSave without reading it, so state learns only that
 * saving finished.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.server.contract.CreateUpdateLeadResponse

import io.reactivex.rxjava3.functions.Function

object ClickSaveSuccessMapper: Function<CreateUpdateLeadResponse, NewLeadBasicInfoResult> {
    override fun apply(t: CreateUpdateLeadResponse): NewLeadBasicInfoResult {
        return NewLeadBasicInfoResult.FinishSave
    }
}
