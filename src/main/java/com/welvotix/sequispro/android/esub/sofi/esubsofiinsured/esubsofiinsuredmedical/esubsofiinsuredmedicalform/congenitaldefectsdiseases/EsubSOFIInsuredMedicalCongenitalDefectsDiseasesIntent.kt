/*
 * Defines the fixed set of requests the form screen sends to its view model, each tied to a
 * submission and a form type. The requests that follow user input also carry the latest full field
 * list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent()

    /**
     * `changedFieldId` identifies the edited field, and `lastListFieldViewParam` is the whole
     * list, including disabled fields.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent()

    /**
     * Carries the same full field list as a field change, but with no changed field id.
     */
    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent()
}
