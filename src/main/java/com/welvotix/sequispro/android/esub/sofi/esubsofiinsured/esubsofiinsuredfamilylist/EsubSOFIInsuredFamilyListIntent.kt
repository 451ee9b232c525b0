/*
 * Declares the actions the insured family list screen can send, each as an immutable value
 * carrying the data its handler needs.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredFamilyListIntent {
    data class Init(val sofi: EsubSOFI, val formType: EsubSOFIInsuredFormType) : EsubSOFIInsuredFamilyListIntent()
    /**
     * Carries the whole current family list together with the EsubSOFI record and form type.
     */
    data class ClickSave(val sofi: EsubSOFI, val formType: EsubSOFIInsuredFormType, val families: List<EsubFamilyViewParam>) : EsubSOFIInsuredFamilyListIntent()
    data class ClickAdd(val families: List<EsubFamilyViewParam>) : EsubSOFIInsuredFamilyListIntent()
    data class ClickEdit(val family: EsubFamilyViewParam) : EsubSOFIInsuredFamilyListIntent()
    /**
     * Holds both the current list and the entry to remove, so the handler can work from the intent
     * alone.
     */
    data class ClickDelete(val families: List<EsubFamilyViewParam>, val family: EsubFamilyViewParam) : EsubSOFIInsuredFamilyListIntent()
    /**
     * Same shape as ClickDelete: the current list plus the added or edited entry.
     */
    data class FinishAddEdit(val families: List<EsubFamilyViewParam>, val family: EsubFamilyViewParam) : EsubSOFIInsuredFamilyListIntent()
}
