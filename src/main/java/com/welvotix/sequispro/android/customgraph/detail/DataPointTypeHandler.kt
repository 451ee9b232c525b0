/*
 * Handles a data point type choice for one graph. The view model is updated first, then a click
 * event is tracked.
 */
package com.welvotix.sequispro.android.customgraph.detail

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.Graph

internal class DataPointTypeHandler(
    private val viewModel: CustomGraphDetailViewModel,
    private val graph: Graph,
    private val trackerUsecase: TrackerUsecase,
) : Function1<CustomGraphDataPointType, Unit> {
    override fun invoke(dataPointType: CustomGraphDataPointType) {
        viewModel.onChangeDataPointType(graph, dataPointType)
        // The label is the type code with a view- prefix, so each type is logged under its own
        // label; code X gives view-X. The category values match the screen tracking in the
        // activity.
        trackerUsecase.trackEvent(
            event = TrackerEvent.CLICK_BUTTON,
            params = hashMapOf(
                TrackerParamKey.EVENTLABEL to "view-${dataPointType.code}",
                TrackerParamKey.EVENTCATEGORY to "monitoring_custom_graph-detail",
                TrackerParamKey.SCREENCATEGORY to "monitoring_custom_graph",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
            ),
        )
    }
}
