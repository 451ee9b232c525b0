/*
 * Declares every state the rejected insurance info screen can be in: loading, list data, two error
 * forms, visibility flags for save, add and the empty hint, a saved Esub, and navigation to a form
 * with roles.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

/**
 * Being sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class EsubInsuranceInfoRejectedState {
    object Loading : EsubInsuranceInfoRejectedState()
    data class ShowData(
        val list: List<EsubInsuranceInfoRejectedViewParam>,
    ) : EsubInsuranceInfoRejectedState()

    /**
     * Unlike Error below, this message may be null, so handlers must cope with missing text.
     */
    data class ShowError(val error: String?) : EsubInsuranceInfoRejectedState()

    data class ShowSave(
        val show: Boolean,
    ) : EsubInsuranceInfoRejectedState()

    /**
     * Nothing here enforces currentCount not exceeding maxCount.
     */
    data class ShowAdd(
        val currentCount: Int,
        val maxCount: Int,
        val show: Boolean,
    ) : EsubInsuranceInfoRejectedState()

    data class ShowEmptyHint(
        val show: Boolean,
    ) : EsubInsuranceInfoRejectedState()

    data class Error(
        val error: String,
    ) : EsubInsuranceInfoRejectedState()

    data class Saved(
        val esub: Esub,
    ) : EsubInsuranceInfoRejectedState()

    data class GoToForm(
        val viewParam: EsubInsuranceInfoRejectedViewParam,
        val listRole: List<Role>,
    ) : EsubInsuranceInfoRejectedState()
}
