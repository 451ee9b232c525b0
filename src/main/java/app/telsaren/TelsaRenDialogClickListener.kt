package app.telsaren

import android.view.View
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialog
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
                // When dialogData is null, neither the tab switch nor tracking runs, but the
                // dialog is still dismissed below.
                dialog.dialogData?.let { monData ->
                    monData.callback.activity.showTab(ExMonTab.TabType.VIEWBY, monData.viewByType)

                    dialog.tracker.value.trackEvent(
                        TrackerEvent.CLICK_BUTTON, mapOf(
                            TrackerParamKey.EVENTLABEL to when (monData.viewByType) {
                                ExMonViewByType.ALL_PRODUCT -> "view-product"
                                ExMonViewByType.ALL_REGION -> "view-region"
                                // UNSET still sends the event, just with an empty label.
                                ExMonViewByType.UNSET -> ""
                            },
                            TrackerParamKey.EVENTCATEGORY to when (monData.screenType) {
                                ExMonScreenType.index -> "monitoring_executive-index"
                                ExMonScreenType.product_nationwide -> "monitoring_executive-product_list"
                                ExMonScreenType.product_region -> "monitoring_executive-region_list"
                                ExMonScreenType.product_branch -> "monitoring_executive-branch_list"
                                ExMonScreenType.unset -> ""
                            },
                            TrackerParamKey.SCREENCATEGORY to when (monData.screenType) {
                                // Every set screen type shares one screen category; only unset
                                // yields an empty string.
                                ExMonScreenType.index,
                                ExMonScreenType.product_nationwide,
                                ExMonScreenType.product_region,
                                ExMonScreenType.product_branch -> "monitoring_executive"
                                ExMonScreenType.unset -> ""
                            },
                            TrackerParamKey.SCREENSUBCATEGORY to when (monData.screenType) {
                                ExMonScreenType.index -> "index"
                                ExMonScreenType.product_nationwide -> "product_list"
                                ExMonScreenType.product_region -> "region_list"
                                ExMonScreenType.product_branch -> "branch_list"
                                ExMonScreenType.unset -> ""
                            }
                        )
                    )
                }
                // Runs whether or not dialogData was present, so a non-zero action always closes
                // the dialog.
                dialog.dismiss()
            }
        }
    }
}
