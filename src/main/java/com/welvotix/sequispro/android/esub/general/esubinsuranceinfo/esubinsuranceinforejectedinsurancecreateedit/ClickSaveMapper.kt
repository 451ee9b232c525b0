/*
 * Handles a ClickSave intent. It first overwrites each field's error with that field's value2. If
 * the list is empty or any error is non-empty, it returns the fields as a SubmitField state.
 * Otherwise it reads each field by id into a new EsubInsuranceInfoRejectedViewParam and returns a
 * Saved state. The ids come from the view model, so they must match the ones buildSingleField
 * assigns.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveMapper(
    private val viewModel: EsubInsuranceInfoRejectedCreateEditViewModelImpl
) : Function<EsubInsuranceInfoRejectedCreateEditIntent, EsubInsuranceInfoRejectedCreateEditState> {
    override fun apply(intent: EsubInsuranceInfoRejectedCreateEditIntent): EsubInsuranceInfoRejectedCreateEditState {
        // The cast throws for any other intent type; the resolver branch of IntentRouter passes
        // only ClickSave intents to this mapper.
        val actual = intent as EsubInsuranceInfoRejectedCreateEditIntent.ClickSave
        // Only this copy is edited, and entries are replaced by index, never added or removed, so
        // indexes stay aligned with lastListFieldViewParam.
        val listFieldViewParam = actual.lastListFieldViewParam.toMutableList()

        // Map the verification of the old fields but leave the value
        actual.lastListFieldViewParam.forEachIndexed { index, param ->
            val oldValue = param.value2
            // An entry whose error already equals value2 is kept as the same object; only
            // differing entries are rebuilt through FieldUtil.withError.
            if (param.error != oldValue) {
                listFieldViewParam[index] = FieldUtil.withError(param, oldValue)
            }
        }

        // Verify if there is any errors
        if (listFieldViewParam.isEmpty() || !listFieldViewParam.all { it.error.isEmpty() }) {
            val state = EsubInsuranceInfoRejectedCreateEditState.SubmitField(listFieldViewParam)
            return state
        }

        // No Errors. Build object and pass to the UI
        val originalViewParam = actual.viewParam
        // A missing id or a field of another type makes the as? cast give null. A field whose
        // error is not empty does the same. That null goes into the saved object instead of
        // raising an error.
        val roleField = (FieldUtil.findFieldById(viewModel.selectFieldId, listFieldViewParam) as? FieldSelectSingle)
            ?.takeIf { it.error.isEmpty() }
        val roleCode = roleField
            ?.selectedMasterParam
            ?.customCode
        val roleName = roleField
            ?.selectedMasterParam
            ?.localeName
        val companyName = (FieldUtil.findFieldById(viewModel.textFieldId, listFieldViewParam) as? FieldInput)
            ?.takeIf { it.error.isEmpty() }
            ?.content
        val date = (FieldUtil.findFieldById(viewModel.dateFieldId, listFieldViewParam) as? FieldDate)
            ?.takeIf { it.error.isEmpty() }
            ?.selectedDate
        val statusField = (FieldUtil.findFieldById(viewModel.searchFieldId, listFieldViewParam) as? FieldChooseSearch)
            ?.takeIf { it.error.isEmpty() }
        val statusCode = statusField
            ?.selectedMasterParam
            ?.customCode
        val statusName = statusField
            ?.selectedMasterParam
            ?.localeName
        val claim = (FieldUtil.findFieldById(viewModel.textField2Id, listFieldViewParam) as? FieldInput)
            ?.takeIf { it.error.isEmpty() }
            ?.content
        val cause = (FieldUtil.findFieldById(viewModel.textField3Id, listFieldViewParam) as? FieldInput)
            ?.takeIf { it.error.isEmpty() }
            ?.content


        // Only id is copied from the incoming viewParam; every other property comes from the
        // current fields.
        val savedViewParam = EsubInsuranceInfoRejectedViewParam(
            id = originalViewParam.id,
            roleCode = roleCode,
            roleName = roleName,
            companyName = companyName,
            date = date,
            statusCode = statusCode,
            statusName = statusName,
            claim = claim,
            cause = cause,
        )

        val state = EsubInsuranceInfoRejectedCreateEditState.Saved(savedViewParam)
        return state
    }

}
