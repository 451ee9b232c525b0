/*
 * Turns a click on the e-submission review screen into one of three actions, chosen by the integer
 * given at construction: opening a location picker, toggling agreement, or starting the process
 * step. Every branch first needs the activity's viewParam, and does nothing when it is null. The
 * agree and process branches forward an intent to the activity's view model rather than acting
 * themselves.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexIntent

/**
 * One instance is bound per button. Any action value other than 0 or 1 falls through to the
 * process branch.
 */
class EsubReviewClickListener(val activity: EsubReviewIndexActivity,
                              val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            SELECT_BENEFICIARY -> {
                activity.viewParam?.let { viewParam ->
                    ChooseLocationDialog().apply {
                        data = ChooseLocationDialogData(
                            title = this@EsubReviewClickListener.activity.getString(R.string.index_choose_location_title),
                            callback = ChooseLocationCallback(this@EsubReviewClickListener.activity, viewParam),
                            selectedSimpleLocation = viewParam.selectedSimpleLocation,
                            statusAdm = "KABU"
                        )
                    }.show(activity.supportFragmentManager, "")

                }
            }
            AGREE -> {
                // The requested selection is the inverse of the view's current selected state. The
                // view is not toggled here, so the view model decides what to apply.
                activity.viewParam?.let { viewParam ->
                    activity.viewModel.handleIntent(
                        EsubReviewIndexIntent.OnAgreeClicked(
                            isSelected = !view.isSelected,
                            esubReviewViewParam = viewParam
                        )
                    )
                }
            }
            else -> {
                // Reached for PROCESS and any unknown action. It also needs activity.esub, so the
                // click is ignored while no esub is loaded.
                activity.viewParam?.let { viewParam ->
                    activity.esub?.let {
                        activity.viewModel.handleIntent(
                            EsubReviewIndexIntent.OnClickProcess(
                                esubReviewViewParam = viewParam,
                                esub = it
                            )
                        )
                    }

                }
            }
        }
    }

    companion object {
        const val SELECT_BENEFICIARY = 0
        const val AGREE = 1
        const val PROCESS = 2
    }
}
