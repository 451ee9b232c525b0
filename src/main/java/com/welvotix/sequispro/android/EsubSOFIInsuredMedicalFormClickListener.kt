/*
 * Handles clicks on the medical form screen by action number. Action 0 finishes with a result.
 * Action 1 and any action above 2 send ContinueData with the form type of the pager's current page
 * through continueEvent.f. Action 2 dispatches ClickBack with the full form type list, the current
 * page index and the backAllowed flag. Every branch except action 0 does nothing while esubSOFI is
 * null.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

class EsubSOFIInsuredMedicalFormClickListener(val activity: EsubSOFIInsuredMedicalFormActivity, val action : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finishWithResult()
            }
            1 -> {
                activity.esubSOFI?.let { esubSOFI ->
                    activity.itemViewModel.value.continueEvent.f(
                        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(
                            esubSOFI = esubSOFI,
                            type = activity.formTypeList[activity.binding.pager.currentItem]
                        ))
                }
            }
            2 -> {
                activity.esubSOFI?.let { esubSOFI ->
                    activity.insuredFormType?.let { insuredFormType ->
                        activity.viewModel.value.dispatch(
                            EsubSOFIInsuredMedicalFormIntent.ClickBack(
                                esubSOFI = esubSOFI,
                                medicalProfileFormTypeList = activity.formTypeList,
                                currentPagerIndex = activity.binding.pager.currentItem,
                                backAllowed = activity.backAllowed
                            ))
                    }
                }
            }
            else -> {
                activity.esubSOFI?.let { esubSOFI ->
                    activity.itemViewModel.value.continueEvent.f(
                        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData(
                            esubSOFI = esubSOFI,
                            type = activity.formTypeList[activity.binding.pager.currentItem]
                        ))
                }
            }
        }
    }
}
