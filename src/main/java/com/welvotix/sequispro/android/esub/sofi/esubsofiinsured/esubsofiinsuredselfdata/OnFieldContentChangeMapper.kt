/*
 * Reacts to a change in one field and returns the Observable of states for it. By default it
 * echoes the current fields as one SubmitField. A birth date change with a date set replaces that
 * result with Loading followed by the age recomputed through getNearestAge and OnFieldAgeMapper.
 * An identity type change rewrites the three identity number fields and the nationality field in
 * the copied list, and the default SubmitField carries those edits.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OnFieldContentChangeMapper(private val viewModel: EsubSOFIInsuredSelfDataViewModelImpl) : Function<Any, Any> {

    override fun apply(input: Any): Observable<*> {
        val intent = input as EsubSOFIInsuredSelfDataIntent
        val change = intent as EsubSOFIInsuredSelfDataIntent.OnFieldContentChange
        val listFieldViewParam = change.lastListFieldViewParam
        // The default SubmitField holds this list and OnFieldAgeMapper edits it later, so changes
        // made to it here appear in what is emitted.
        val list = ArrayList(listFieldViewParam)
        var source: Observable<*> = Observable.just(listOf<EsubSOFIInsuredSelfDataState>(
            EsubSOFIInsuredSelfDataState.SubmitField(list)
        ))

        val field = FieldUtil.findFieldById(change.changedFieldId, listFieldViewParam)
        field?.run {
            when (fieldId) {
                viewModel.birthDateFieldId -> {
                    if (this is FieldDate) {
                        // A cleared date keeps the default result. The labels let the nested
                        // blocks refer to the date and to the age field.
                        selectedDate?.run date@{
                            val fieldAge = FieldUtil.findFieldById(viewModel.ageFieldId, listFieldViewParam)
                            fieldAge?.run age@{
                                if (this !is FieldInput) return@age
                                val esubSOFI = change.esubSOFI
                                // A failed lookup becomes -1, which shows the unknown-age
                                // placeholder instead of failing the stream.
                                val nearestAge = viewModel.nearestAgeUsecase.getNearestAge(esubSOFI.esub?.planCode.orEmpty(), this@date)
                                    .subscribeOn(viewModel.networkScheduler)
                                    .onErrorReturnItem(-1)
                                    .toObservable()
                                    .map(OnFieldAgeMapper(list, viewModel, listFieldViewParam, this@age))
                                    .compose(viewModel.errorTransformer)

                                source = Observable.concat(
                                    Observable.just(listOf<EsubSOFIInsuredSelfDataState>(EsubSOFIInsuredSelfDataState.Loading)),
                                    nearestAge
                                )
                            }
                        }
                    }
                }
                viewModel.identityTypeFieldId -> {
                    if (this is FieldSelectSingle) {
                        val idType = selectedMasterParam
                        // With no selection nothing changes. Any identity type change empties and
                        // clears the errors of all three number fields, even when the same type is
                        // picked again, and enables only the field for the new type.
                        idType?.run {
                            val indexA = FieldUtil.indexOfFieldById(viewModel.identityNumberFieldId, listFieldViewParam)
                            val fieldIdNumberA = list[indexA] as FieldInput
                            val indexB = FieldUtil.indexOfFieldById(viewModel.identityNumberAltFieldId, listFieldViewParam)
                            val fieldIdNumberB = list[indexB] as FieldInput
                            val indexC = FieldUtil.indexOfFieldById(viewModel.identityNumberAlt2FieldId, listFieldViewParam)
                            val fieldIdNumberC = list[indexC] as FieldInput
                            val localMasterParamUsecase = viewModel.localMasterParamUsecase
                            list[indexA] = fieldIdNumberA.copy(isEnable = MasterParamUtil.isSameMasterParam(this, localMasterParamUsecase.getIdentityTypeAdult()), error = "", content = "")
                            list[indexB] = fieldIdNumberB.copy(isEnable = MasterParamUtil.isSameMasterParam(this, localMasterParamUsecase.getParamByCode("")), error = "", content = "")
                            list[indexC] = fieldIdNumberC.copy(isEnable = MasterParamUtil.isSameMasterParam(this, localMasterParamUsecase.getIdentityTypeMinor()), error = "", content = "")

                            val indexI = FieldUtil.indexOfFieldById(viewModel.nationalityFieldId, listFieldViewParam)
                            val fieldNationality = list[indexI] as FieldChooseSearch
                            // Nationality is enabled only for the getParamByCode type. It is
                            // cleared for adult and minor, whose country ClickSaveMapper sets to
                            // nat_indonesia, and any other type keeps the earlier choice.
                            list[indexI] = fieldNationality.copy(
                                isEnable = MasterParamUtil.isSameMasterParam(this, localMasterParamUsecase.getParamByCode("")),
                                error = "",
                                selectedMasterParam = if (MasterParamUtil.isSameMasterParam(this, localMasterParamUsecase.getIdentityTypeAdult()) || MasterParamUtil.isSameMasterParam(this, localMasterParamUsecase.getIdentityTypeMinor())) null else fieldNationality.selectedMasterParam
                            )
                        }
                    }
                }
            }
        }
        return source
    }
}
