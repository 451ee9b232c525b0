/*
 * Turns an age from the lookup into the next field list: the age entry of the shared list is
 * replaced by a copy of the given input field, and that list is emitted as one SubmitField state.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

internal class AgeChangeFunction(
    val list: ArrayList<FieldViewParam>,
    val viewModel: EsubPolicyHolderSelfDataViewModelImpl,
    val fieldList: List<FieldViewParam>,
    val field: FieldViewParam
): Function<Int, List<EsubPolicyHolderSelfDataState>> {
    override fun apply(age: Int): List<EsubPolicyHolderSelfDataState> {
        // The index is looked up in fieldList but written into list, so both must hold the age
        // field at the same position.
        val indexAge = FieldUtil.indexOfFieldById(viewModel.ageFieldId, fieldList)
        list[indexAge] = (field as FieldInput).copy(
            content = if (age < 0) {
                viewModel.resourceUsecase.getString(R.string.common_age)
            } else {
                age.toString()
            }
        )
        return listOf(EsubPolicyHolderSelfDataState.SubmitField(list))
    }
}
