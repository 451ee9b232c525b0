/*
 * Handles clicks on the SOFI insured asset list screen by the action code passed in. Code 0
 * finishes the activity, 1 dispatches ClickSave with the adapter's current list, and any other
 * value dispatches Init again. Both dispatching paths need the activity's sofi and formType and do
 * nothing if either is null.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListAdapter
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListIntent

class EsubSOFIInsuredAssetClickListener(
    private val activity: EsubSOFIInsuredAssetListActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
    when (action) {
        0 -> {
            activity.finish()
        }
        1 -> {
            val sofi = activity.sofi ?: return
            val formType = activity.formType ?: return
            activity.getViewModel()
                .dispatch(
                    EsubSOFIInsuredAssetListIntent.ClickSave(
                        esubSOFIInsured = sofi,
                        sofiInsuredFormType = formType,
                        list = (activity.binding.recyclerView.adapter as EsubAssetListAdapter)
                            .currentList
                    )
                )
        }
        else -> {
            val sofi = activity.sofi ?: return
            val formType = activity.formType ?: return
            activity.getViewModel()
                .dispatch(
                    EsubSOFIInsuredAssetListIntent.Init(
                        esubSOFIInsured = sofi,
                        sofiInsuredFormType = formType
                    )
                )
        }
    }

    }
}
