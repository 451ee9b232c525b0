/*
 * Routes clicks on the review screen to one of three actions chosen by actionType: 0 opens a
 * location picker dialog, 1 sends an agree toggle to the activity's view model, and any other
 * value sends a process intent. Each branch does nothing while the activity's viewParam is null,
 * and the last one also needs the activity's sofi to be non-null.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexIntent

class EsubSOFIReviewClickListener(
    private val activity: EsubSOFIReviewIndexActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                activity.viewParam?.let { viewParam ->
                    activity.run {
                        ChooseLocationDialog().apply {
                            // The callback gets the same viewParam whose selectedSimpleLocation
                            // seeds the dialog, so a pick made in the dialog reaches that
                            // viewParam.
                            data = ChooseLocationDialogData(
                                title = this@EsubSOFIReviewClickListener.activity.getString(R.string.label_location),
                                callback = LocationSelectedCallback(this@EsubSOFIReviewClickListener.activity, viewParam),
                                selectedSimpleLocation = viewParam.selectedSimpleLocation,
                                statusAdm = "KABU"
                            )
                            // The dialog is shown with an empty tag, so no fragment tag is set to
                            // look it up by later.
                            show(
                                this@EsubSOFIReviewClickListener.activity.supportFragmentManager,
                                ""
                            )
                        }
                    }
                }
            }
            1 -> {
                activity.viewParam?.let { viewParam ->
                    activity.viewModel.sendIntent(
                        EsubSOFIReviewIndexIntent.OnAgreeClicked(
                            isSelected = !v.isSelected,
                            esubSOFIReviewViewParam = viewParam
                        )
                    )
                }
            }
            else -> {
                activity.viewParam?.let { viewParam ->
                    activity.sofi?.let {
                        activity.viewModel.sendIntent(
                            EsubSOFIReviewIndexIntent.OnClickProcess(viewParam, it)
                        )
                    }
                }
            }
        }
    }
}
