/*
 * Handles the buttons of the custom sort dialog. Kind 0 reads the adapter's sort and product-type
 * choices, records a click event built from them and from the screen type, forwards the choices to
 * the activity and closes the dialog. Every other kind only closes it.
 */
package com.welvotix.sequispro.android.monitoring.choosecustom

import android.view.View
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType

/**
 * kind 0 marks the apply button, and any other value acts as a plain dismiss.
 */
internal class ChooseCustomClickListener(
    val dialog: ChooseCustomDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Without data the adapter was never assigned, so there is nothing to apply.
                if (dialog.data == null) return
                val sortType = dialog.adapter.selectedExMonSortType
                val viewProductType = dialog.adapter.selectedExMonViewProductType
                // If either choice is still UNSET, the click does nothing and the dialog stays
                // open.
                if (sortType !== ExMonSortType.UNSET && viewProductType !== ExMonViewProductType.UNSET) {
                    // As an example, HIGHEST with UNIT_LINK yields the label
                    // "filter-highest-unit_link".
                    val combined = "filter-" +
                        when (sortType) {
                            // The UNSET branches cannot be reached after the check above, but the
                            // when must still cover every constant.
                            ExMonSortType.UNSET -> ""
                            ExMonSortType.HIGHEST -> "highest"
                            ExMonSortType.LOWEST -> "lowest"
                            ExMonSortType.A_TO_Z -> "a_to_z"
                            ExMonSortType.Z_TO_A -> "z_to_a"
                        } +
                        "-" +
                        when (viewProductType) {
                            ExMonViewProductType.UNSET -> ""
                            ExMonViewProductType.ALL -> "all"
                            ExMonViewProductType.TRADITIONAL -> "traditional"
                            ExMonViewProductType.UNIT_LINK -> "unit_link"
                        }
                    // The category and both screen parameters come from the same screen type. A
                    // screen type outside the four listed, or null data, leaves each of them as an
                    // empty string.
                    dialog.trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_BUTTON, mapOf(
                            Pair(TrackerParamKey.EVENTLABEL, combined), Pair(
                                TrackerParamKey.EVENTCATEGORY,
                                when (dialog.data?.exMonScreenType) {
                                    ExMonScreenType.MONITORING -> "monitoring_executive-index"
                                    ExMonScreenType.PRODUCT_LIST -> "monitoring_executive-product_list"
                                    ExMonScreenType.REGION_LIST -> "monitoring_executive-region_list"
                                    ExMonScreenType.BRANCH_LIST -> "monitoring_executive-branch_list"
                                    else -> ""
                                }
                            ),
                            Pair(
                                TrackerParamKey.SCREENCATEGORY,
                                when (dialog.data?.exMonScreenType) {
                                    ExMonScreenType.MONITORING, ExMonScreenType.PRODUCT_LIST, ExMonScreenType.REGION_LIST, ExMonScreenType.BRANCH_LIST -> "monitoring_executive"
                                    else -> ""
                                }
                            ),
                            Pair(
                                TrackerParamKey.SCREENSUBCATEGORY,
                                when (dialog.data?.exMonScreenType) {
                                    ExMonScreenType.MONITORING -> "index"
                                    ExMonScreenType.PRODUCT_LIST -> "product_list"
                                    ExMonScreenType.REGION_LIST -> "region_list"
                                    ExMonScreenType.BRANCH_LIST -> "branch_list"
                                    else -> ""
                                }
                            )
                        )
                    )
                    // If the callback or its activity is null, no tab is applied, but the event is
                    // still tracked and the dialog still closes.
                    dialog.data?.callback
                        ?.activity
                        ?.applyTabSelection(
                            ExMonTab.TabType.CUSTOM,
                            sortType, viewProductType
                        )
                    // Closing happens only on the path where both choices were set.
                    dialog.dismiss()
                }
            }
            else -> dialog.dismiss()
        }
    }

}
