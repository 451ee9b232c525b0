/*
 * Holds two factory functions for the women-only question form. One builds the fragment's continue
 * callback, which can start a save through a ClickSave intent. The other builds a blank-value
 * field validator bound to the view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion

import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

/**
 * The fragment's esubSOFI is overwritten first, so the null check and the save use the value just
 * received. The save runs only for WOMENONLY_RIDER_EPCIP when both fragment fields are set.
 */
internal val womenOnlyQuestionFunction = fun(
    fragment: EsubSOFIInsuredMedicalWomenOnlyQuestionFragment
): (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) -> Unit =
    {
        fragment.esubSOFI = it.esubSOFI

        if (
            it.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.WOMENONLY_RIDER_EPCIP &&
            fragment.esubSOFI != null &&
            fragment.formType != null
        ) {
            (fragment.viewModel).handleIntent(
                EsubSOFIInsuredMedicalWomenOnlyQuestionIntent.ClickSave(
                    esubSOFI = requireNotNull(fragment.esubSOFI),
                    esubSOFIInsuredFormType = requireNotNull(fragment.formType),
                    lastListFieldViewParam = fragment.fieldViewParams
                )
            )
        }
    }

// Yields the error text for a blank field value and an empty string otherwise.
val womenOnlyQuestionFieldValidator = fun(
    viewModel: EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
): (String) -> String =
    {
        if (it.isBlank()) viewModel.resourceUsecase.getString(2132018893) else ""
    }
