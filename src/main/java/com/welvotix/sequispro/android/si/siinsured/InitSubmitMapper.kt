/*
 * Runs once the init pair arrives. It stores the pair's first value as the view model's
 * lastRelationCode, then emits the init fields as set by fillFieldValues for the policy holder.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

internal class InitSubmitMapper(
    private val viewModel: SIInsuredViewModelImpl,
    private val fieldList: List<FieldViewParam>,
    private val holder: SIFormData.SIPolicyHolder,
    private val masterParam: MasterParam?
) : Function<Pair<Int, String>, SIInsuredState> {
    /**
     * Passing the default relation's own code makes fillFieldValues keep the saved name, gender
     * and birthdate, unless that relation is OURSELF.
     */
    override fun apply(pairRelation: Pair<Int, String>): SIInsuredState {
        viewModel.lastRelationCode = pairRelation.first
        val optionCode = pairRelation.second
        return (
            SIInsuredState.SubmitField(
                listFieldViewParam = viewModel.fillFieldValues(
                    fieldList,
                    holder,
                    masterParam?.customCode
                )
            )
        )
    }
}
