/*
 * States the index screen can emit. Objects are signals without data. Data classes carry what is
 * displayed: index rows, error messages, premium details or an Esub to store.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError

sealed class EsubIndexState {
    object Nothing : EsubIndexState()

    /**
     * The list is a mutable ArrayList, so changes made after emission also change the state's
     * contents.
     */
    data class ShowData(val listEsubIndexData: ArrayList<EsubIndexViewParam>) : EsubIndexState()

    object Loading : EsubIndexState()

    data class Error(val error: String) : EsubIndexState()

    data class ShowErrorInfo(val errorList: List<EsubError>) : EsubIndexState()

    /**
     * Premium display data: title and amount as strings, plus currency and product type.
     */
    data class ShowPremiumInfo(
        val title: String,
        val premium: String,
        val currency: Currency,
        val productType: ProductType
    ) : EsubIndexState()

    /**
     * Error messages as plain strings, kept apart from the EsubError entries in ShowErrorInfo.
     */
    data class ShowUnknownErrorList(val listUnknownError: List<String>) : EsubIndexState()

    object ShowPremiumError : EsubIndexState()

    object ShowVerifyErrorAndReload : EsubIndexState()

    object ReloadDone : EsubIndexState()

    data class SaveEsubInfo(val esub: Esub) : EsubIndexState()

    object GoToReview : EsubIndexState()
}
