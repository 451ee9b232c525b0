/*
 * Handles clicks on the applied insurance info screen, with one listener instance per button whose
 * action code picks the behaviour. Back finishes the screen, while the other actions read esub
 * from the activity and send a save or add intent to its view model. When esub is null, nothing is
 * sent.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedAdapter
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent

/**
 * The action is fixed at construction, so each button needs its own instance.
 */
class InsuranceInfoClickListener(
    private val activity: EsubInsuranceInfoAppliedActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            ACTION_BACK -> activity.finish()
            // Skip saves whatever rows the adapter currently holds. The adapter must be an
            // EsubInsuranceInfoAppliedAdapter, or the cast throws.
            ACTION_SKIP -> {
                activity.esub?.let { esub ->
                    (activity.binding.itemsList.adapter as EsubInsuranceInfoAppliedAdapter).currentList.let {
                        activity.viewModel.sendIntent(
                            EsubInsuranceInfoAppliedIntent.ClickSave(
                                it,
                                esub
                            )
                        )
                    }
                }
            }

            // Saves with an empty list and ignores any rows the adapter holds.
            ACTION_HAS_INSURANCE -> {
                activity.esub?.let {
                    activity.viewModel.sendIntent(
                        EsubInsuranceInfoAppliedIntent.ClickSave(
                            emptyList(),
                            it
                        )
                    )
                }
            }

            else -> {
                // ACTION_ADD and any other unlisted value land here, sending the current adapter
                // rows with ClickAdd.
                activity.esub?.let { esub ->
                    (activity.binding.itemsList.adapter as EsubInsuranceInfoAppliedAdapter).currentList.let {
                        activity.viewModel.sendIntent(
                            EsubInsuranceInfoAppliedIntent.ClickAdd(
                                it,
                                esub
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_BACK = 0
        const val ACTION_SKIP = 1
        const val ACTION_HAS_INSURANCE = 2
        const val ACTION_ADD = 3
    }
}
