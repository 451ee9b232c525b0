/*
 * Turns a field-edit intent into screen states. It copies the submitted field list, emits it back
 * unchanged by default, and rewrites dependent fields first for two field types. Emitted states
 * carry the copy, while field positions and lookups come from the intent's original list, so both
 * lists must keep the same order.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Handles OnFieldContentChange. A birth date change recomputes age and identity type options; an
 * identity type change updates dependent fields right away.
 */
internal class FieldContentChangeComposer(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
) : Function<EsubInsuredSelfDataIntent, Observable<List<EsubInsuredSelfDataState>>> {

    override fun apply(intent: EsubInsuredSelfDataIntent): Observable<List<EsubInsuredSelfDataState>> {
        // Any other intent type makes this cast throw ClassCastException.
        intent as EsubInsuredSelfDataIntent.OnFieldContentChange

        // This is a mutable copy, so the edits below never touch the intent's list.
        val list = intent.lastListFieldViewParam.let(::ArrayList)
        var policyHolder = intent.esub
        // This default holds a reference to list, not a snapshot. Subscribers therefore see the
        // in-place edits that the identity-type branch makes before return. An unknown field id,
        // another view type, a mismatched field class or a missing selection leaves just this one
        // SubmitField.
        var observable = Observable.just(listOf<EsubInsuredSelfDataState>(EsubInsuredSelfDataState.SubmitField(list)))
        val sourceField = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)
        when (sourceField?.viewType) {
            viewModel.typeBirthDate -> if (sourceField is FieldDate) {
                sourceField.selectedDate?.also { selectedDate ->
                    FieldUtil.findFieldById(viewModel.typeAge, intent.lastListFieldViewParam)?.also { field ->
                        if (field is FieldInput) {
                            // Errors from the age lookup become -1, which FieldContentChangeMapper
                            // shows as the age hint instead of a number. The mapper runs only when
                            // the lookup emits, and edits list at that time.
                            observable = viewModel.nearestAgeUsecase.getNearestAge(policyHolder.planCode ?: "", selectedDate)
                                    .subscribeOn(viewModel.scheduler)
                                    .onErrorReturnItem(-1)
                                    .toObservable()
                                    .map(FieldContentChangeMapper(list, viewModel, intent.lastListFieldViewParam, field))
                                    .let {
                                        // Loading is emitted first. concat subscribes to the age
                                        // lookup only after that item.
                                        Observable.concat(
                                            Observable.just(listOf<EsubInsuredSelfDataState>(EsubInsuredSelfDataState.Loading)),
                                            it
                                        )
                                    }
                        }
                    }
                }
            }

            viewModel.typeIdentityType -> if (sourceField is FieldSelectSingle) {
                sourceField.selectedMasterParam?.also {
                    // The list is replaced in place. The index below comes from
                    // lastListFieldViewParam, so applyMasterParamToFields must keep field positions.
                    val newList = viewModel.applyMasterParamToFields(it, list)
                    // Clearing and refilling keeps the same ArrayList object that the default
                    // observable already wraps.
                    list.clear()
                    list.addAll(newList)
                    val index = FieldUtil.indexOfFieldById(viewModel.typeIdentityCountry, intent.lastListFieldViewParam)
                    // Throws ClassCastException if the field at that position is not a
                    // FieldChooseSearch.
                    val input = list[index] as FieldChooseSearch
                    // The identity country is shown only when the identity type matches the
                    // looked-up param. Its selection is cleared when the type matches either
                    // reset param and kept otherwise.
                    list[index] = input.copy(
                        isVisible = MasterParamUtil.isSameMasterParam(it, viewModel.localMasterParamUsecase.getParamByCode("")),
                        header = "",
                        selectedMasterParam = if (MasterParamUtil.isSameMasterParam(it, viewModel.localMasterParamUsecase.getKtpParam()) ||
                            MasterParamUtil.isSameMasterParam(it, viewModel.localMasterParamUsecase.getFamilyCardParam())
                        ) null else input.selectedMasterParam,
                    )
                }
            }

        }
        return observable
    }
}
