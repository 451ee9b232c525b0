/*
 * Maps any Throwable to a one-element list holding an Error state with StringUtil's message,
 * matching the list shape that the other composers emit.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorComposer : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return listOf(
            EsubMedicalFormState.Error(
                StringUtil.getErrorMessage(t)
            )
        )
    }

}
