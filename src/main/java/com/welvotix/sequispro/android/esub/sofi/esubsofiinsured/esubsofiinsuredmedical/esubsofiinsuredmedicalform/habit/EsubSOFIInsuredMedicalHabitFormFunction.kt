/*
 * Builds the validators for the habit form's fields and the fragment's handler for the shared
 * Continue action. Each validator is a function that takes the field's text and returns "" when
 * the text passes, or else a localized error message. The Continue handler stores the EsubSOFI it
 * is given on the fragment. When the data is for the HABITS form, it sends a ClickSave intent to
 * the habit view model with the fragment's current field params.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

/**
 * Returns a validator rather than a message. The message is formatted with the bounds 1 and 99
 * each time the validator runs. For example, "5" returns "", while "0", "100", "" and "abc" all
 * return the message.
 */
fun errSmokeMinimum(vm: EsubSOFIInsuredMedicalHabitViewModelImpl) = { value : String ->
  vm.resourceUsecase.getFormattedString(
  R.string.error_form_sofi_insured_smoke_minimum,
  1,
  99).run {
    // A whole number from 1 to 99 is valid; anything else shows the error
    value.toIntOrNull() ?.let {
      if (it in 1 until 100) {
        ""
      } else {
        this
      }
    } ?: this
  }
}

/**
 * Gives the mandatory error for empty or whitespace-only text, such as "" or "  ", and "" for
 * anything else.
 */
fun errOtherSubstanceName(vm: EsubSOFIInsuredMedicalHabitViewModelImpl) = { value: String ->
  value.isBlank().run {
    if (this) {
      vm.resourceUsecase.getString(R.string.error_form_sofi_insured_mandatory)
    } else {
      ""
    }
  }
}

fun errSubstanceType(vm: EsubSOFIInsuredMedicalHabitViewModelImpl
) = { value: String ->
  value.isBlank().run {
    if (this) {
      vm.resourceUsecase.getString(R.string.error_form_sofi_insured_mandatory)
    } else {
      ""
    }
  }
}

fun errSubstanceFrequencyAmount(vm: EsubSOFIInsuredMedicalHabitViewModelImpl
) = { value: String ->
  value.isBlank().run {
    if (this) {
      vm.resourceUsecase.getString(R.string.error_form_sofi_insured_mandatory)
    } else {
      ""
    }
  }
}

/**
 * Returns a function, so the fragment can pass it wherever a ContinueData handler is expected.
 */
internal fun EsubSOFIInsuredMedicalHabitFragment.continueActionTransformer() = { param : EsubSOFIInsuredMedicalFormItemViewModel.ContinueData ->
  val esubSOFI = param.esubSOFI.let {
    // The fragment's esubSOFI is overwritten before the form type is checked, so it is updated
    // even when this form submits nothing.
    this.esubSOFI = it
    it
  }
  if (param.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.HABITS && esubSOFI != null) {
    // If the fragment has no formType, nothing is submitted and nothing is reported.
    formType ?.let {
      // Reading the value creates the lazy view model if it does not exist yet.
      val viewModel = viewModelLazy.value
      viewModel.submit(EsubSOFIInsuredMedicalHabitIntent.ClickSave(
        esubSOFI = esubSOFI,
        esubSOFIInsuredFormType = it,
        lastListFieldViewParam = fieldViewParams
      ))
    }
  }
}
