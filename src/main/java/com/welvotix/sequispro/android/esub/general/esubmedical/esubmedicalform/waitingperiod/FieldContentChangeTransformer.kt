/*
 * Handles content-change intents by emitting, as a single SubmitField state, a copy of the field
 * list the intent carried, with no field altered.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import com.welvotix.sequispro.android.core.util.FieldUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class FieldContentChangeTransformer : ObservableTransformer<EsubMedicalWaitingPeriodIntent,
        EsubMedicalWaitingPeriodState> {
    override fun apply(upstream: Observable<EsubMedicalWaitingPeriodIntent>):
            ObservableSource<EsubMedicalWaitingPeriodState> {
        return upstream
            .flatMapIterable { intent ->
                intent as EsubMedicalWaitingPeriodIntent.OnFieldContentChange
                // Only OnFieldContentChange intents may reach here; the cast throws for any other
                // type, so callers filter by type first, as the merge in the listen chain does.
                val fieldViewParamsFuture = intent.lastListFieldViewParam.toMutableList()
                FieldUtil.findFieldById(
                    intent.changedFieldId,
                    intent.lastListFieldViewParam
                )
                listOf(
                    EsubMedicalWaitingPeriodState.SubmitField(
                        fieldViewParamsFuture
                    )
                )
            }
    }
}
