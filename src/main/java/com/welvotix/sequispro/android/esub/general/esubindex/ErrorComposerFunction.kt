/*
 * Maps any failure to a single Error state that carries the message getErrorMessage takes from the
 * throwable.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.util.getErrorMessage
import io.reactivex.rxjava3.functions.Function

internal object ErrorComposerFunction : Function<Throwable, List<EsubIndexState>> {
    override fun apply(throwable: Throwable): List<EsubIndexState> {
        return listOf(EsubIndexState.Error(throwable.getErrorMessage()))
    }
}
