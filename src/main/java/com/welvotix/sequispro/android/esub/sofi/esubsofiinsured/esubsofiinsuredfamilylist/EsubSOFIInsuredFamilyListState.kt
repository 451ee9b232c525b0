/*
 * Declares the results the family list screen renders: loading, two error forms, the empty flag,
 * the family list, the add control, a saved record, and navigation to the entry form.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

sealed class EsubSOFIInsuredFamilyListState {
    object Loading : EsubSOFIInsuredFamilyListState()
    /**
     * Unlike Error, the message here may be null.
     */
    data class ShowError(val errorMessage: String?) : EsubSOFIInsuredFamilyListState()
    data class ShowEmpty(val show: Boolean) : EsubSOFIInsuredFamilyListState()
    data class ShowFamily(val families: List<EsubFamilyViewParam>) : EsubSOFIInsuredFamilyListState()
    /**
     * Carries both counts with the visibility flag, so the view can show the limit.
     */
    data class ShowAdd(val currentCount: Int, val maxCount: Int, val show: Boolean) : EsubSOFIInsuredFamilyListState()
    data class Saved(val sofi: EsubSOFI) : EsubSOFIInsuredFamilyListState()
    data class Error(val errorMessage: String) : EsubSOFIInsuredFamilyListState()
    data class GoToForm(val family: EsubFamilyViewParam) : EsubSOFIInsuredFamilyListState()
}
