/*
 * Re-runs fillFieldValues on the current fields when the relation changes. It falls back to an
 * empty holder, whose null gender makes fillFieldValues throw once it reaches a gender field.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.entity.SIFormData

import io.reactivex.rxjava3.functions.Function

internal class RelationChangedFunction(
    private val viewModel: SIInsuredViewModelImpl
) : Function<SIInsuredIntent, SIInsuredState> {

    override fun apply(t: SIInsuredIntent): SIInsuredState {
        t as SIInsuredIntent.OnRelationChanged
        val holder = t.latestSIFormData.siPolicyHolder ?: SIFormData.SIPolicyHolder()
        val lastRelationCode = viewModel.lastRelationCode
        // The previous relation's code keeps the entered values only if the selection still has
        // that code; otherwise they are cleared, or copied from the holder for OURSELF.
        val submittedFieldList = viewModel.fillFieldValues(
            t.lastListFieldViewParam,
            holder,
            t.oldRelationCustomCode
        )
        return (
            SIInsuredState.SubmitField(
                listFieldViewParam = submittedFieldList
            )
        )
    }


}
