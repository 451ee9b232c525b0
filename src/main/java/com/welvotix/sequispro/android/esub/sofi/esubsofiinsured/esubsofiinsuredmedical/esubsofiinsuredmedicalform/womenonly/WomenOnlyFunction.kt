/*
 * One function object serves several callbacks, picked by `which` when it is built. Cases 0 and 1
 * return a message fetched by resource id from the view model when the text is blank, and an empty
 * string otherwise. Any other value stores the continue data's EsubSOFI on the fragment and may
 * send a save intent.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

// `which` 0 and 1 validate a text input against the view model, otherwise the target is the fragment handling ContinueData.
class WomenOnlyFunction(private val target: Any, private val which: Int) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		when (which) {
			0 -> {
				// A value that is not a String throws ClassCastException here.
				val input = value as String
				return if (input.isBlank()) (target as EsubSOFIInsuredMedicalWomenOnlyViewModelImpl).resourceUsecase.getString(2132018893) else ""
			}
			1 -> {
				val input = value as String
				return if (input.isBlank()) (target as EsubSOFIInsuredMedicalWomenOnlyViewModelImpl).resourceUsecase.getString(2132018893) else ""
			}
			else -> {
				val data = value as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData
				val esubSOFI = data.esubSOFI
				val fragment = target as EsubSOFIInsuredMedicalWomenOnlyFragment
				fragment.esubSOFI = esubSOFI
				// The record is stored on the fragment before this check. Save is skipped when the
				// form type is not WOMEN_ONLY, the record is null or the fragment has no formType.
				if (data.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.WOMEN_ONLY && esubSOFI != null) {
					val formType = fragment.formType
					if (formType != null) {
						fragment.viewModel.handleIntent(EsubSOFIInsuredMedicalWomenOnlyIntent.ClickSave(esubSOFI, formType, fragment.fieldParams))
					}
				}
				return Unit
			}
		}
	}
}
