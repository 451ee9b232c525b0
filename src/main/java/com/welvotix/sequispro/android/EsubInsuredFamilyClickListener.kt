/*
 * Routes a click on the insured family list screen by action code: 0 closes the screen, 1 sends a
 * save intent with the family list and the loaded esub, and any other code sends an add intent
 * with that list.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.EsubFamilyListAdapter
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListIntent

class EsubInsuredFamilyClickListener(
    val activity: EsubInsuredFamilyListActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Save does nothing while esub is null.
                activity.esub?.let {
                    activity.viewModel.sendIntent(
                        EsubInsuredFamilyListIntent.ClickSave(
                            listEsubFamilyViewParam = (activity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList,
                            esub = it
                        )
                    )
                }
            }
            else -> {
                activity.viewModel.sendIntent(
                    EsubInsuredFamilyListIntent.ClickAdd(
                        listEsubFamilyViewParam = (activity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList
                    )
                )
            }
        }
    }
}
