package com.welvotix.sequispro.android.newlead.selfdata

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Puts the changed field into the form; a new identity type empties the identity number, checks it by the type's
 * rule and shows the nationality for a type other than KTP and birth certificate.
 */
class OnComposeFieldChangedMapper(
    private val viewModel: NewLeadSelfDataViewModelImpl,
) : Function<Any, SingleSource<Any>> {

    override fun apply(intent: Any): SingleSource<Any> {
        intent as NewLeadSelfDataIntent.OnComposeFieldContentChanged
        val changed = intent.composeFieldViewParam
        var list = ComposeFieldUtil.replaceAll(intent.listComposeFieldViewParam, changed)
        if (changed.fieldId == viewModel.identityTypeFieldId && changed is ComposeFieldChooseSearchViewParam) {
            val type = changed.selectedMasterParam?.customCode
            list = list.map { field ->
                when {
                    field.fieldId == viewModel.identityNumberFieldId && field is ComposeFieldInputViewParam -> field.copy(
                        content = null, error = "", isVisible = type != null, isMandatory = type != null,
                        verifier = viewModel.identityNumberVerifier(type),
                    )
                    field.fieldId == viewModel.nationalityFieldId && field is ComposeFieldChooseSearchViewParam -> field.copy(
                        selectedMasterParam = null, error = "", isVisible = viewModel.needsNationality(type),
                        isMandatory = viewModel.needsNationality(type),
                    )
                    else -> field
                }
            }
        }
        return Single.just(NewLeadSelfDataResult.RefreshComposeField(list))
    }
}
