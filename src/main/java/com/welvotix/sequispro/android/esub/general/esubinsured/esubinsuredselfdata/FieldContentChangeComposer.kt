package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import util.Utils

/**
 * Handles OnFieldContentChange. A birth date change recomputes age and relation options; a
 * relation change updates dependent fields right away.
 */
internal class FieldContentChangeComposer(
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
) : Function<Any, Any> {

    override fun apply(intent: Any): Any {
        // Any other intent type throws ClassCastException here.
        intent as EsubInsuredSelfDataIntent
        intent as EsubInsuredSelfDataIntent.OnFieldContentChange

        // Works on a copy, so the intent's list stays untouched and can still serve as the index
        // source below.
        val list = intent.lastListFieldViewParam.let(::ArrayList)
        var policyHolder = intent.esub
        // This is the result when the changed field is not handled or has no value: the unchanged
        // copy.
        var observable = Observable.i(Utils.wrap(EsubInsuredSelfDataState.SubmitField(list)))
        val sourceField = FieldUtil.findFieldById(intent.changedFieldId, intent.lastListFieldViewParam)
        when (sourceField?.viewType) {
            viewModel.birthDateFieldId -> if (sourceField is FieldDate) {
                // With no date selected, no fluctuation request is made and the default result is
                // kept.
                sourceField.selectedDate?.also { selectedDate ->
                    FieldUtil.findFieldById(viewModel.ageFieldId, intent.lastListFieldViewParam)?.also { field ->
                        if (field is FieldInput) {
                            observable = viewModel.fluctuationUsecase.getFluctuation(policyHolder.planCode ?: "", selectedDate)
                                    .g(viewModel.ioScheduler)
                                    .e(-1)
                                    .h()
                                    .j(FieldContentChangeMapper(list, viewModel, intent.lastListFieldViewParam, field))
                                    .b(viewModel.mainScheduler)
                                    .let {
                                        Observable.c(
                                            Observable.i(Utils.wrap(EsubInsuredSelfDataState.Loading)),
                                            it
                                        )
                                    }
                        }
                    }
                }
            }

            viewModel.relationFieldId -> if (sourceField is FieldSelectSingle) {
                sourceField.selectedMasterParam?.also {
                    // The list is replaced in place. The index below comes from
                    // lastListFieldViewParam, so applySelectedRelation must keep field positions.
                    val newList = viewModel.applySelectedRelation(it, list)
                    list.clear()
                    list.addAll(newList)
                    val index = FieldUtil.indexOfFieldById(viewModel.chooseSearchFieldId, intent.lastListFieldViewParam)
                    val input = list[index] as FieldChooseSearch
                    // The choose-search field is shown only when the relation matches the
                    // looked-up param. Its selection is cleared when the relation matches either
                    // reset param and kept otherwise.
                    list[index] = input.copy(
                        isVisible = MasterParamUtil.isSameMasterParam(it, viewModel.localMasterParamUsecase.getParamByCode("")),
                        header = "",
                        selectedMasterParam = if (MasterParamUtil.isSameMasterParam(it, viewModel.localMasterParamUsecase.getPrimaryResetParam()) ||
                            MasterParamUtil.isSameMasterParam(it, viewModel.localMasterParamUsecase.getSecondaryResetParam())
                        ) null else input.selectedMasterParam,
                    )
                }
            }

        }
        return observable
    }
}
