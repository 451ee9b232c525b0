/*
 * Routes clicks on the insured family list screen using an index fixed at construction. Index 0
 * closes the screen, 1 saves, and any other value adds an entry. Both save and add send the
 * adapter's current list to the view model.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.EsubFamilyListAdapter
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent

class EsubSOFIInsuredFamilyClickListener(
    val activity: EsubSOFIInsuredFamilyListActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val esubSofi = activity.esubSofi
                val formType = activity.formType

                // Save is skipped unless both esubSofi and formType are non-null.
                esubSofi?.let {
                    formType?.let {
                        activity.viewModel.dispatch(EsubSOFIInsuredFamilyListIntent.ClickSave(
                            esubSofi,
                            formType,
                            (activity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList
                        ))
                    }
                }
            }

            else -> {
                // Add needs neither esubSofi nor formType, so it runs even when they are null; it
                // still needs the adapter to be an EsubFamilyListAdapter.
                activity.viewModel.dispatch(EsubSOFIInsuredFamilyListIntent.ClickAdd(
                    (activity.binding.recyclerView.adapter as EsubFamilyListAdapter).currentList
                ))
            }
        }
    }
}
