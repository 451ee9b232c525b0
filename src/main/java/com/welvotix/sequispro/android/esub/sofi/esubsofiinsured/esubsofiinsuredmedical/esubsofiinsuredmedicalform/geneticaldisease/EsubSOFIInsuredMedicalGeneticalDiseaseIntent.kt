/*
 * Three inputs the fragment can send to the genetic-disease view model, each carrying the record
 * and the insured form type. Init starts the form. OnFieldContentChange adds the full last field
 * list and the id of the edited field. ClickSave carries the same list without a field id.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalGeneticalDiseaseIntent {

    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
    ) : EsubSOFIInsuredMedicalGeneticalDiseaseIntent()

    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubSOFIInsuredMedicalGeneticalDiseaseIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
    ) : EsubSOFIInsuredMedicalGeneticalDiseaseIntent()
}
