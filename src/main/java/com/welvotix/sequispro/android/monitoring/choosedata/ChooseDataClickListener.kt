/*
 * Handles button clicks in the choose-data dialog. Kind 0 applies the data type picked in the
 * dialog's adapter, and any other kind just closes the dialog. On apply it checks that dialogData
 * exists and that a type is selected. It then sends a click-button tracker event whose label comes
 * from the data type and whose category fields come from the screen type. Finally it passes the
 * selection to the callback activity's applyTabSelection for the DATA tab and dismisses. If either
 * check fails it returns early, so the dialog stays open and no event is sent.
 */
package com.welvotix.sequispro.android.monitoring.choosedata

import android.view.View
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab

/**
 * The value of kind sets the behaviour: 0 means apply, and any other value closes the dialog with
 * no tracking or callback.
 */
class ChooseDataClickListener(
    val dialog: ChooseDataDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {

                // Without dialog data the adapter was never assigned, so there is nothing to apply.
                if (dialog.dialogData == null) return
                val selectedData = dialog.adapter.selectedExMonDataType
                // UNSET means nothing is chosen yet. Returning here leaves the dialog open so the
                // user can still pick.
                if (selectedData == ExMonDataType.UNSET) return

                dialog.trackerUsecase.trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    mapOf(
                        TrackerParamKey.EVENTLABEL to when (selectedData) {
                            ExMonDataType.AVCS_A -> "data-avcsa"
                            ExMonDataType.AVCS_B -> "data-avcsb"
                            ExMonDataType.FYAP_A -> "data-fyapa"
                            ExMonDataType.FYAP_B -> "data-fyapb"
                            // For ACTIVE_AGENT the label depends on the date type. Month-to-date
                            // gives the plain label, year-to-date gives the average label, and any
                            // other or null date type gives an empty label.
                            ExMonDataType.ACTIVE_AGENT -> when (dialog.dialogData?.exMonDateType) {
                                ExMonDateType.MONTH_TO_DATE -> "data-active_agent"
                                ExMonDateType.YEAR_TO_DATE -> "data-average_active_agent"
                                else -> ""
                            }
                            ExMonDataType.ACTIVITY_RATIO -> "data-activity_ratio"
                            ExMonDataType.MAN_POWER -> "data-man_power"
                            ExMonDataType.NEW_HIRE -> "data-new_hire"
                            ExMonDataType.MAPR -> "data-mapr"
                            ExMonDataType.MAAPR -> "data-maapr"
                            ExMonDataType.UNSET -> ""
                            ExMonDataType.POLICY -> "data-policy"
                        },
                        TrackerParamKey.EVENTCATEGORY to when (dialog.dialogData?.exMonScreenType) {
                            ExMonScreenType.BRANCH_LIST -> "monitoring_executive-branch_list"
                            ExMonScreenType.PRODUCT_LIST -> "monitoring_executive-product_list"
                            ExMonScreenType.REGION_LIST -> "monitoring_executive-region_list"
                            ExMonScreenType.MONITORING -> "monitoring_executive-index"
                            ExMonScreenType.UNSET -> ""
                            null -> ""
                        },
                        TrackerParamKey.SCREENCATEGORY to when (dialog.dialogData?.exMonScreenType) {
                            ExMonScreenType.BRANCH_LIST -> "monitoring_executive"
                            ExMonScreenType.PRODUCT_LIST -> "monitoring_executive"
                            ExMonScreenType.REGION_LIST -> "monitoring_executive"
                            ExMonScreenType.MONITORING -> "monitoring_executive"
                            ExMonScreenType.UNSET -> ""
                            null -> ""
                        },
                        TrackerParamKey.SCREENSUBCATEGORY to when (dialog.dialogData?.exMonScreenType) {
                            ExMonScreenType.BRANCH_LIST -> "branch_list"
                            ExMonScreenType.PRODUCT_LIST -> "product_list"
                            ExMonScreenType.REGION_LIST -> "region_list"
                            ExMonScreenType.MONITORING -> "index"
                            ExMonScreenType.UNSET -> ""
                            null -> ""
                        }
                    )
                )

                // If the callback or its activity is null, the selection is dropped, but the
                // dialog is still dismissed below.
                dialog.dialogData?.callback?.activity?.applyTabSelection(
                    ExMonTab.TabType.DATA,
                    selectedData
                )

                // Dismissing comes after tracking and applying, so both read dialogData while the
                // dialog is still open.
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
