/*
 * Maps any successful create or update response to FinishSave; the contents of the response are
 * ignored.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.server.contract.CreateUpdateLeadResponse
import io.reactivex.rxjava3.functions.Function

class ClickSaveResultMapper: Function<CreateUpdateLeadResponse, NewLeadWorkResult> {

    override fun apply(t: CreateUpdateLeadResponse): NewLeadWorkResult {
        return NewLeadWorkResult.FinishSave
    }

}
