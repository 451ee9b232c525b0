/*
 * Lists the states the family list screen can be put in, as a sealed hierarchy. ShowAdd carries a
 * current and a maximum count next to its show flag. ShowError allows a null message, while Error
 * requires one.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

sealed class EsubPolicyHolderFamilyListState {
    data class ShowFamily(val families: List<EsubFamilyViewParam>) : EsubPolicyHolderFamilyListState()

    data class ShowAdd(
        val currentCount: Int,
        val maxCount: Int,
        val show: Boolean
    ) : EsubPolicyHolderFamilyListState()

    data class ShowEmpty(val show: Boolean) : EsubPolicyHolderFamilyListState()
    data class GoToForm(val family: EsubFamilyViewParam) : EsubPolicyHolderFamilyListState()
    /**
     * Loading holds no data, so it is a single shared object rather than a data class.
     */
    object Loading : EsubPolicyHolderFamilyListState()
    data class Saved(val esub: Esub) : EsubPolicyHolderFamilyListState()
    data class ShowError(val error: String?) : EsubPolicyHolderFamilyListState()
    data class Error(val error: String) : EsubPolicyHolderFamilyListState()
}
