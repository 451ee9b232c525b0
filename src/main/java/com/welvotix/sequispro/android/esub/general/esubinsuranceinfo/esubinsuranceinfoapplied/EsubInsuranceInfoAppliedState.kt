/*
 * Defines the closed set of states for the applied insurance info screen, each variant carrying
 * only the data it needs; because the class is sealed, a `when` over it can be exhaustive without
 * an else branch.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam

sealed class EsubInsuranceInfoAppliedState {
    /**
     * Loading carries no data, so a single shared object is used.
     */
    object Loading : EsubInsuranceInfoAppliedState()
    data class ShowData(val listEsubInsuranceInfoAppliedViewParam: List<EsubInsuranceInfoAppliedViewParam>) : EsubInsuranceInfoAppliedState()
    data class ShowEmptyHint(val show: Boolean) : EsubInsuranceInfoAppliedState()
    /**
     * Both counts and the flag are stored separately; nothing here ties `show` to the counts, so
     * whoever builds this state decides visibility.
     */
    data class ShowAdd(val currentCount: Int, val maxCount: Int, val show: Boolean) : EsubInsuranceInfoAppliedState()
    /**
     * Unlike `Error`, this message may be null.
     */
    data class ShowError(val errorMessage: String?) : EsubInsuranceInfoAppliedState()
    data class Error(val errorMessage: String) : EsubInsuranceInfoAppliedState()
    /**
     * The chosen entry and the role list travel together in one state value.
     */
    data class GoToForm(
        val viewParam: EsubInsuranceInfoAppliedViewParam,
        val listRole: List<Role>
    ): EsubInsuranceInfoAppliedState()

    data class ShowSave(val show: Boolean): EsubInsuranceInfoAppliedState()
    data class Saved(val esub: Esub): EsubInsuranceInfoAppliedState()
}
