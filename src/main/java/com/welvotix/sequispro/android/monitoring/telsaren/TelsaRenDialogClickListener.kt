/*
 * Handles a click on one of a dialog's buttons, chosen by the integer action given at
 * construction. Action 0 only dismisses the dialog. Any other action reads the dialog's stored
 * data, applies its last view-by choice to the activity's view-by tab, and sends one click-button
 * tracking event whose four labels come from that view-by type and the screen type. The dialog is
 * then dismissed.
 */
package com.welvotix.sequispro.android.monitoring.telsaren

import android.view.View
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType

class TelsaRenDialogClickListener(
    private val dialog: TelsaRenDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 closes the dialog; any other action applies the selected view-by option first
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // If dialogData is null, nothing is applied or tracked, but the dialog is still
                // dismissed below.
                dialog.dialogData?.let { monData ->
                    monData.callback.activity.applyTabSelection(ExMonTab.TabType.VIEWBY, monData.lastExMonViewByType)

                    // Each when has no else branch, so it must list every enum constant; UNSET
                    // maps to an empty string, so every key is still sent. For example, ALL_REGION
                    // on PRODUCT_LIST gives label view-region and subcategory product_list.
                    dialog.tracker.value.trackEvent(
                        TrackerEvent.CLICK_BUTTON, mapOf(
                            TrackerParamKey.EVENTLABEL to when (monData.lastExMonViewByType) {
                                ExMonViewByType.ALL_PRODUCT -> "view-product"
                                ExMonViewByType.ALL_REGION -> "view-region"
                                ExMonViewByType.UNSET -> ""
                            },
                            TrackerParamKey.EVENTCATEGORY to when (monData.exMonScreenType) {
                                ExMonScreenType.MONITORING -> "monitoring_executive-index"
                                ExMonScreenType.PRODUCT_LIST -> "monitoring_executive-product_list"
                                ExMonScreenType.REGION_LIST -> "monitoring_executive-region_list"
                                ExMonScreenType.BRANCH_LIST -> "monitoring_executive-branch_list"
                                ExMonScreenType.UNSET -> ""
                            },
                            TrackerParamKey.SCREENCATEGORY to when (monData.exMonScreenType) {
                                // All four real screen types share one screen category; only UNSET
                                // differs.
                                ExMonScreenType.MONITORING,
                                ExMonScreenType.PRODUCT_LIST,
                                ExMonScreenType.REGION_LIST,
                                ExMonScreenType.BRANCH_LIST -> "monitoring_executive"
                                ExMonScreenType.UNSET -> ""
                            },
                            TrackerParamKey.SCREENSUBCATEGORY to when (monData.exMonScreenType) {
                                ExMonScreenType.MONITORING -> "index"
                                ExMonScreenType.PRODUCT_LIST -> "product_list"
                                ExMonScreenType.REGION_LIST -> "region_list"
                                ExMonScreenType.BRANCH_LIST -> "branch_list"
                                ExMonScreenType.UNSET -> ""
                            }
                        )
                    )
                }
                // Dismissal follows tracking, so it happens whether or not dialogData was present.
                dialog.dismiss()
            }
        }
    }
}
