/*
 * Maps a returned pass form to a ShowPassForm state. The result's conclusion becomes the shown
 * text, or an empty string when there is no result.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.functions.Function

internal object OnResultPassFormMapper: Function<SIInvestmentFundIntent, Any> {
    override fun apply(t: SIInvestmentFundIntent): Any {
        val siPassForm: SIFormData.SIPassForm = (t as SIInvestmentFundIntent.OnResultPassForm).passForm
        return listOf(
            SIInvestmentFundState.ShowPassForm(
                SIInvestmentFundPassFormViewParam(
                    siPassForm.result?.conclusion ?: "", siPassForm)))
    }
}
