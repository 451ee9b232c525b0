package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

sealed class EsubInsuranceInfoRejectedIntent {
    data class Init(
        val esub: Esub
    ) : EsubInsuranceInfoRejectedIntent()

    /**
     * List-carrying intents pass the rows as currently shown, together with the Esub they belong
     * to.
     */
    data class ClickAdd(
        val esub: Esub,
        val listEsubInsuranceInfoRejectedViewParam: List<EsubInsuranceInfoRejectedViewParam>
    ) : EsubInsuranceInfoRejectedIntent()

    /**
     * Pairs the current list with the row to remove, so the new list can be derived from both.
     */
    data class ClickDelete(
        val listEsubInsuranceInfoRejectedViewParam: List<EsubInsuranceInfoRejectedViewParam>,
        val esubInsuranceInfoRejectedViewParam: EsubInsuranceInfoRejectedViewParam
    ) : EsubInsuranceInfoRejectedIntent()

    data class ClickEdit(
        val esub: Esub,
        val esubInsuranceInfoRejectedViewParam: EsubInsuranceInfoRejectedViewParam
    ) : EsubInsuranceInfoRejectedIntent()

    data class ClickSave(
        val esub: Esub,
        val listEsubInsuranceInfoRejectedViewParam: List<EsubInsuranceInfoRejectedViewParam>
    ) : EsubInsuranceInfoRejectedIntent()

    /**
     * Pairs the current list with the row just added or edited.
     */
    data class FinishAddEdit(
        val listEsubInsuranceInfoRejectedViewParam: List<EsubInsuranceInfoRejectedViewParam>,
        val esubInsuranceInfoRejectedViewParam: EsubInsuranceInfoRejectedViewParam
    ) : EsubInsuranceInfoRejectedIntent()

}
