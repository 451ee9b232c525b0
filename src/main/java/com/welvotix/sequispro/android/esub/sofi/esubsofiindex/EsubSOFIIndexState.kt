/*
 * Lists every state the SOFI index stream can emit. Object singletons signal fixed events with no
 * payload, while data classes carry what the view needs, such as index rows, errors or premium
 * details.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiindex

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

sealed class EsubSOFIIndexState {
    object Loading : EsubSOFIIndexState()
    object Nothing : EsubSOFIIndexState()
    data class Error(val error: String) : EsubSOFIIndexState()
    data class ShowData(val listEsubIndexData: ArrayList<EsubIndexViewParam>) : EsubSOFIIndexState()
    data class SaveEsubInfo(val esubSOFI: EsubSOFI) : EsubSOFIIndexState()
    data class ShowErrorInfo(val errorList: List<EsubError>) : EsubSOFIIndexState()
    /**
     * These are plain strings, unlike the typed EsubError entries in ShowErrorInfo.
     */
    data class ShowUnknownErrorList(val listUnknownError: List<String>) : EsubSOFIIndexState()
    /**
     * The premium is already a String here, paired with its Currency and ProductType.
     */
    data class ShowPremiumInfo(val title: String, val premium: String, val currency: Currency, val productType: ProductType) : EsubSOFIIndexState()
    object ShowVerifyErrorAndReload : EsubSOFIIndexState()
    object ShowPremiumError : EsubSOFIIndexState()
    object GoToReview : EsubSOFIIndexState()
}
