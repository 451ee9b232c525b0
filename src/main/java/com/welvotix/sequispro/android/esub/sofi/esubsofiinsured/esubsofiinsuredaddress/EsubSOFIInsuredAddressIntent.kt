/*
 * Defines the three inputs the address screen sends. Each carries the current EsubSOFI and insured
 * form type, and the router in EsubSOFIInsuredAddressIntentComposer splits them by class.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAddressIntent {
    data class Init(
        val esubSOFI: EsubSOFI,
        val insuredForm: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredAddressIntent()

    /**
     * Unlike ClickSave, this also carries fieldId alongside the full field list.
     */
    data class OnFieldContentChange(
        val esubSOFI: EsubSOFI,
        val insuredForm: EsubSOFIInsuredFormType,
        val fields: List<FieldViewParam>,
        val fieldId: Int
    ) : EsubSOFIInsuredAddressIntent()

    data class ClickSave(
        val esubSOFI: EsubSOFI,
        val insuredForm: EsubSOFIInsuredFormType,
        val fields: List<FieldViewParam>
    ) : EsubSOFIInsuredAddressIntent()
}
