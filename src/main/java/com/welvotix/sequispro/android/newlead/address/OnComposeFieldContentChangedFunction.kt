package com.welvotix.sequispro.android.newlead.address

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldUtil
import io.reactivex.rxjava3.functions.Function

/**
 * Puts the changed field into the form. A new choice at one level of country, province, kabupaten, kecamatan and
 * kelurahan empties the levels below it; the level just below then lists the choice's children and opens (below the
 * country only for Indonesia), the ones further down stay closed until their parent is chosen.
 */
class OnComposeFieldContentChangedFunction(
    private val viewModel: NewLeadAddressViewModelImpl,
) : Function<Any, Any> {

    override fun apply(intent: Any): Any {
        intent as NewLeadAddressIntent.OnComposeFieldContentChanged
        val changed = intent.composeFieldViewParam
        val list = ComposeFieldUtil.replaceAll(intent.listComposeFieldViewParam, changed)
        val levels = viewModel.run { listOf(countryFieldId, provinceFieldId, cityFieldId, kecamatanFieldId, kelurahanFieldId) }
        val level = levels.indexOf(changed.fieldId)
        val old = intent.listComposeFieldViewParam.firstOrNull { it.fieldId == changed.fieldId }
        if (level < 0 || changed !is ComposeFieldAdvanceChooseSearchViewParam ||
            (old as? ComposeFieldAdvanceChooseSearchViewParam)?.selectedMasterParam == changed.selectedMasterParam
        ) {
            return NewLeadAddressResult.RefreshComposeField(list)
        }
        val code = changed.selectedMasterParam?.customCode
        val opensNext = code != null && (level != 0 || code == "Indonesia")
        return NewLeadAddressResult.RefreshComposeField(list.map { field ->
            val below = levels.indexOf(field.fieldId) - level
            if (field !is ComposeFieldAdvanceChooseSearchViewParam || below <= 0) field
            else field.copy(
                selectedMasterParam = null,
                error = "",
                isEnable = below == 1 && opensNext,
                isMandatory = below == 1 && opensNext,
                parameterGetListMasterParam = if (below == 1) code else null,
            )
        })
    }
}
