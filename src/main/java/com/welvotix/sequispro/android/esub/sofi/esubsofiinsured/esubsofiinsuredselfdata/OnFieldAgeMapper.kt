/*
 * Applies a newly computed age after a birth date change. It writes the age, or its placeholder,
 * into the age field and rebuilds the identity type options with createParamList, keeping the
 * selection only when its code is still offered.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

class OnFieldAgeMapper(
    private val list: ArrayList<FieldViewParam>,
    private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl,
    private val fields: List<FieldViewParam>,
    private val changed: FieldViewParam
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        val age = input as Int
        val vm = viewModel
        val fieldIndex = FieldUtil.indexOfFieldById(vm.ageFieldId, fields)
        // A negative age, such as the -1 from a failed lookup, shows the placeholder. changed must
        // be a FieldInput, or the cast fails.
        val oldFieldInput = (changed as FieldInput).copy(
            content = if(age < 0) vm.resourceUsecase.getString(2132017292) else "$age"
        )
        list[fieldIndex] = oldFieldInput

        // the allowed identity types depend on the age
        val newListMasterParam = EsubSOFIInsuredSelfDataViewModelImpl.createParamList(vm, age)
        val identityTypeIndex = FieldUtil.indexOfFieldById(vm.identityTypeFieldId, fields)
        val oldFieldIdentityType = list[identityTypeIndex] as FieldSelectSingle
        // For example, age 30 with the minor type selected drops the selection, because the new
        // options hold only the adult type and the getParamByCode entry.
        val selectedValueIdentityType = oldFieldIdentityType.selectedMasterParam?.run {
            newListMasterParam.firstOrNull { customCode == it.customCode }
        }
        list[identityTypeIndex] = oldFieldIdentityType.copy(error = "", listMasterParam = newListMasterParam, selectedMasterParam = selectedValueIdentityType)
        return listOf<EsubSOFIInsuredSelfDataState>(EsubSOFIInsuredSelfDataState.SubmitField(list))
    }

}
