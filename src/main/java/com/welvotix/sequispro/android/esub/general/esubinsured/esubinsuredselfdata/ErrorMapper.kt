/*
 * Turns any upstream Throwable into a one-item state list whose Error state holds the text from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorMapper : Function<Throwable, List<EsubInsuredSelfDataState>> {

    override fun apply(error: Throwable): List<EsubInsuredSelfDataState> =
        listOf(EsubInsuredSelfDataState.Error(error = StringUtil.getErrorMessage(error)))
}
