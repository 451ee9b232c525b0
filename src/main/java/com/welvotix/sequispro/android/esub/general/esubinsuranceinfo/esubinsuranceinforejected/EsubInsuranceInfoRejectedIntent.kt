/*
 * Lists the actions the rejected-insurance screen can send: loading from an Esub, adding,
 * deleting, editing and saving entries, and finishing an add or edit. Add, delete, save and finish
 * carry the current list of view params, while Init and ClickEdit carry none, so list changes are
 * computed from the list passed in with each intent.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

sealed class EsubInsuranceInfoRejectedIntent {
    data class Init(
        val esub: Esub
    ) : EsubInsuranceInfoRejectedIntent()

    data class ClickAdd(
        val list: List<EsubInsuranceInfoRejectedViewParam>,
        val esub: Esub
    ) : EsubInsuranceInfoRejectedIntent()

    /**
     * Carries both the item to remove and the list it is removed from.
     */
    data class ClickDelete(
        val viewParam: EsubInsuranceInfoRejectedViewParam,
        val list: List<EsubInsuranceInfoRejectedViewParam>
    ) : EsubInsuranceInfoRejectedIntent()

    data class ClickEdit(
        val esub: Esub,
        val viewParam: EsubInsuranceInfoRejectedViewParam
    ) : EsubInsuranceInfoRejectedIntent()

    data class ClickSave(
        val list: List<EsubInsuranceInfoRejectedViewParam>,
        val esub: Esub
    ) : EsubInsuranceInfoRejectedIntent()

    /**
     * Pairs the list as it stood with the view param produced by the add or edit step.
     */
    data class FinishAddEdit(
        val list: List<EsubInsuranceInfoRejectedViewParam>,
        val viewParam: EsubInsuranceInfoRejectedViewParam
    ) : EsubInsuranceInfoRejectedIntent()

}
