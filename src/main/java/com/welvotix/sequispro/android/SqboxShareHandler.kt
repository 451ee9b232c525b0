package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.server.contract.SQBoxDetailAttribute
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.sqbox.SQBoxDetailIntent

internal class SqboxShareHandler : e9.g_2 {

    constructor(
        activity: SQBoxDetailActivity
    ) : super() {
        this.activity = activity
    }

    override fun b(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Arguments arrive in this order: url, type, name, typeFile. typeFile is used only for
        // tracking.
        val url = p1 as String
        val type = p2 as String
        val name = p3 as String
        val typeFile = p4 as String
        // The share intent is always sent, with the current listFile.
        activity.viewModel.shareFile.accept(
            SQBoxDetailIntent.ShareFile(url, type, name, activity.state.value.listFile)
        )
        // Tracking happens only when a response is present. Its attributes must be an
        // SQBoxDetailAttribute, or the cast throws after sharing has been requested.
        activity.state.value.response?.let { response ->
            activity.trackerUsecase
                .trackEvent(
                    TrackerEvent.CLICK_BUTTON,
                    S8.A_2.O(
                        *arrayOf(
                            R8.i_2(TrackerParamKey.EVENTLABEL, "share"),
                            R8.i_2(TrackerParamKey.EVENTCATEGORY, "sales_sqbox-detail"),
                            R8.i_2(TrackerParamKey.SCREENCATEGORY, "sales_sqbox"),
                            R8.i_2(TrackerParamKey.SCREENSUBCATEGORY, "detail"),
                            R8.i_2(
                                TrackerParamKey.TYPE_NAME,
                                (response.data.attributes as SQBoxDetailAttribute).typeName
                            ),
                            R8.i_2(TrackerParamKey.FILE_TYPE, typeFile)
                        )
                    )
                )
        }
        return R8.q.a
    }

    private val activity: SQBoxDetailActivity
}
