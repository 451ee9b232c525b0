/*
 * Every result the family list screen can be told to show is one subclass of a sealed class, so a
 * `when` over it can be exhaustive. The results range from loading and errors to the list, the add
 * control and opening the form.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

sealed class EsubInsuredFamilyListState {
    /**
     * Unlike Error below, this message may be null.
     */
    data class ShowError(val error: String?) : EsubInsuredFamilyListState()
    object Loading : EsubInsuredFamilyListState()
    data class ShowEmpty(val show: Boolean) : EsubInsuredFamilyListState()
    data class Error(val error: String) : EsubInsuredFamilyListState()
    data class SetIsEnable(val isEnable: Boolean) : EsubInsuredFamilyListState()
    /**
     * The list here is a read-only List, while the intents pass a MutableList.
     */
    data class ShowFamily(val listEsubFamilyViewParam: List<EsubFamilyViewParam>) : EsubInsuredFamilyListState()
    /**
     * Holds the current and maximum counts together with a visibility flag.
     */
    data class ShowAdd(val currentCount: Int, val maxCount: Int, val show: Boolean) : EsubInsuredFamilyListState()
    data class GoToForm(val esubFamilyViewParam: EsubFamilyViewParam) : EsubInsuredFamilyListState()
    data class Saved(val esub: Esub) : EsubInsuredFamilyListState()
}
