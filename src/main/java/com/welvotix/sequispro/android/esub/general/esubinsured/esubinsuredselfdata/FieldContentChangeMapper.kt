/*
 * Runs when the age lookup emits and writes that result into the caller's field list. It swaps in
 * the identity-type options allowed for the age and re-derives dependent fields if the chosen type
 * no longer fits.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function
import com.welvotix.sequispro.android.R

/**
 * Rebuilds the age and identity type fields from one age value. It edits the shared `list` in
 * place, so whoever holds that list sees the changes.
 */
internal class FieldContentChangeMapper(
    private val list: ArrayList<FieldViewParam>,
    private val viewModel: EsubInsuredSelfDataViewModelImpl,
    private val options: List<FieldViewParam>,
    private val field: FieldViewParam,
) : Function<Int, List<EsubInsuredSelfDataState>> {

    override fun apply(fluctuation: Int): List<EsubInsuredSelfDataState> {
        val fluctuationValue = fluctuation
        // Indexes come from options, the unedited list, but are applied to list, so both must hold
        // the fields in the same order.
        val ageIndex = FieldUtil.indexOfFieldById(viewModel.typeAge, options)
        // Copies the field captured at construction, so any later change to the age entry is
        // overwritten. For example, 34 gives content "34" and -1 gives the hint text.
        list[ageIndex] = (field as FieldInput).copy(
            content = if (fluctuationValue < 0) {
                viewModel.resourceUsecase.getString(R.string.esub_insured_self_data_field_age_input_hint)
            } else {
                "$fluctuationValue"
            },
        )
        // This local `list` (identity type options) shadows the property; `this.list` below means the
        // field list.
        val list = viewModel.masterParamsForAge(fluctuationValue)
        val relationIndex = FieldUtil.indexOfFieldById(viewModel.typeIdentityType, options)
        val relationInput = this.list[relationIndex] as FieldSelectSingle
        val oldRelation = relationInput.selectedMasterParam
        // The old choice survives only if an option with the same customCode exists for the new
        // age, and then the new option object is used. Otherwise the selection becomes null.
        val selectedRelation = oldRelation?.let { old -> list.firstOrNull { old.customCode == it.customCode } }
        this.list[relationIndex] = relationInput.copy(
            header = "",
            listMasterParam = list,
            selectedMasterParam = selectedRelation
        )
        // A dropped or replaced selection re-runs applyMasterParamToFields, possibly with null,
        // and the result replaces the contents of the same list object.
        if (oldRelation != selectedRelation) {
            this.list.also {
                val newList = viewModel.applyMasterParamToFields(selectedRelation, it)
                this.list.clear()
                this.list.addAll(newList)
            }
        }
        return listOf(EsubInsuredSelfDataState.SubmitField(this.list))
    }
}
