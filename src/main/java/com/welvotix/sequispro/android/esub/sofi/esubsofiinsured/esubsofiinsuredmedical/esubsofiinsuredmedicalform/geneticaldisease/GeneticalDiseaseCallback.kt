/*
 * Does one of two jobs picked by callbackType. With 0 it takes a ContinueData, copies its esubSOFI
 * onto the genetical-disease fragment and, when the data is for GENETICAL_DISEASE and both
 * esubSOFI and the fragment's formType are set, submits a ClickSave intent to the fragment's view
 * model. Any other type reads the argument as a String and returns a validation message for the
 * view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel
import kotlin.text.isBlank

class GeneticalDiseaseCallback(
    val owner: Any,
    val callbackType: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (callbackType) {
            0 -> {
                val askData = p1 as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData
                val thisObj = owner as EsubSOFIInsuredMedicalGeneticalDiseaseFragment
                // The esubSOFI is copied even when the check below fails, so the fragment always
                // holds the latest value.
                thisObj.esubSOFI = askData.esubSOFI
                if (askData.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.GENETICAL_DISEASE && askData.esubSOFI != null && thisObj.formType != null) {
                    val viewModel: EsubSOFIInsuredMedicalGeneticalDiseaseViewModel = thisObj.vm
                    val parcelData = EsubSOFIInsuredMedicalGeneticalDiseaseIntent.ClickSave(
                        esubSOFI = askData.esubSOFI!!,
                        esubSOFIInsuredFormType = thisObj.formType!!,
                        lastListFieldViewParam = thisObj.fieldViewParams
                    )
                    viewModel.submit(parcelData)
                }
            }

            else -> {
                val value = p1 as String
                val thisObj = owner as EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl
                // Blank input such as "   " gets the error_empty text; any other input gets an
                // empty string.
                return if (value.isBlank()) {
                    thisObj.resourceUsecase.getString(R.string.error_empty)
                } else {
                    ""
                }
            }
        }
        // Only type 0 reaches this line, so it yields Unit.
        return Unit
    }


}
