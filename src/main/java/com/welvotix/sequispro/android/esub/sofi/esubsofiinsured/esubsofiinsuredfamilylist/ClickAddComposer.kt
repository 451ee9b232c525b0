/*
 * Turns an add click into a single navigation state that opens the family form for a new entry.
 * The new entry's id is one above the highest id in the current list, so it does not collide with
 * ids the list already holds.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickAdd
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.GoToForm
import io.reactivex.rxjava3.functions.Function

object ClickAddComposer : Function<EsubSOFIInsuredFamilyListIntent, Any> {

    override fun apply(intent: EsubSOFIInsuredFamilyListIntent): List<EsubSOFIInsuredFamilyListState> {
        // Ids that are null count as 0. For example, ids 3, null and 5 give a new id of 6, and an
        // empty list gives 1.
        val families = (intent as ClickAdd).families

        // Get highest id
        val id = if (families.isNotEmpty()) families.maxOf { it.id ?: 0L } else 0L

        // Param
        val family = EsubFamilyViewParam(id = id.plus(1L))

        return listOf(GoToForm(family))
    }

}
