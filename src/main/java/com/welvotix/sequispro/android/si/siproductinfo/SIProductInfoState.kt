/*
 * A sealed hierarchy of every state value in this package; a when over SIProductInfoState with no
 * else branch must handle each case, and the compiler enforces that.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class SIProductInfoState {
    /**
     * Singleton objects with no payload, so every Loading is equal to every other Loading, and the
     * same holds for CreateSISuccess.
     */
    object Loading : SIProductInfoState()
    object CreateSISuccess : SIProductInfoState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : SIProductInfoState()
    /**
     * The show flag travels together with the view param, so a hidden section still carries its
     * data.
     */
    data class ShowInvestmentFund(
        val show: Boolean,
        val siProductInfoInvestmentFundViewParam: SIProductInfoInvestmentFundViewParam
    ) : SIProductInfoState()

    data class ShowRider(
        val show: Boolean,
        val listSIProductInfoRiderViewParam: List<SIProductInfoRiderViewParam>
    ) : SIProductInfoState()

    data class GoToNextScreen(
        val siNumber: String,
        val productType: ProductType
    ) : SIProductInfoState()

    /**
     * siRider may be null, but riderInfo is always required.
     */
    data class GoToCreateEditRider(
        val siRider: SIFormData.SIRider?,
        val riderInfo: RiderInfo,
    ) : SIProductInfoState()

    data class GoBack(
        val siFormData: SIFormData,
        val result: Int
    ) : SIProductInfoState()

    data class GoToInvestmentPassFormSwitcher(
        val siPassForm: SIFormData.SIPassForm,
        val listSIInvestmentFund: List<SIFormData.SIInvestmentFund>,
        val startPassForm: Boolean,
        val siPolicyHolder: SIFormData.SIPolicyHolder?,
        val siPlanResponse: SIPlanResponse?,
    ) : SIProductInfoState()

    data class Error(
        val error: String
    ) : SIProductInfoState()

    /**
     * Unlike Error, which has only a message, this state also carries the SIFormData it failed
     * with.
     */
    data class CreateSIError(
        val siFormData: SIFormData,
        val error: String
    ) : SIProductInfoState()
}
