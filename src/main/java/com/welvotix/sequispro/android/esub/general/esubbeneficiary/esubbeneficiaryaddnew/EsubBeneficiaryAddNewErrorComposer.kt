/*
 * Turns any throwable into a one-item state list holding an Error state, with its message taken
 * from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal class EsubBeneficiaryAddNewErrorComposer : Function<Throwable, List<EsubBeneficiaryAddNewState>> {
    override fun apply(throwable: Throwable): List<EsubBeneficiaryAddNewState> {
        return listOf(EsubBeneficiaryAddNewState.Error(StringUtil.getErrorMessage(throwable)))
    }
}
