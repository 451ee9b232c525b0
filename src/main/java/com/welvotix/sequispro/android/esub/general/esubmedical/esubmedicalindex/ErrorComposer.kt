/*
 * Maps a Throwable to a one-element state list holding an Error state whose text comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

private class ErrorComposer : Function<Throwable, List<EsubMedicalIndexState>> {
    override fun apply(t: Throwable): List<EsubMedicalIndexState> {
        return listOf(EsubMedicalIndexState.Error(StringUtil.getErrorMessage(t)))
    }
}
