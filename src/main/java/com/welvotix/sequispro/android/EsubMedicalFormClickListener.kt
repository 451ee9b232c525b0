/*
 * Handles clicks on the medical form screen by action code. 0 finishes with a result. 1 and any
 * code above 2 post the same ContinueData navigation event for the form type of the pager's
 * current page. 2 dispatches a ClickBack intent carrying the form types, the current page and the
 * editable flag. Every action except 0 does nothing while esub is null.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormIntent
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

class EsubMedicalFormClickListener(
    val activity: EsubMedicalFormActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finishWithResult()
            }
            1 -> {
                activity.esub?.let {
                    // formTypes is indexed by the pager position, so it needs an entry for every
                    // page; on page 2, for example, the type is formTypes[2].
                    activity.itemViewModel.value.navigationEvents.value = EsubMedicalFormItemViewModel.ContinueData(
                        type = activity.formTypes[activity.binding.viewPager.currentItem],
                        esub = it
                    )
                }
            }
            2 -> {
                activity.esub?.let {
                    activity.formViewModel.value.dispatchIntent(
                        intent = EsubMedicalFormIntent.ClickBack(
                            esub = it,
                            formTypes = activity.formTypes,
                            pagerCurrentItem = activity.binding.viewPager.currentItem,
                            canSwitchPage = activity.isEditable
                        )
                    )
                }
            }
            else -> {
                activity.esub?.let {
                    activity.itemViewModel.value.navigationEvents.value = EsubMedicalFormItemViewModel.ContinueData(
                        type = activity.formTypes[activity.binding.viewPager.currentItem],
                        esub = it
                    )
                }
            }
        }
    }
}
