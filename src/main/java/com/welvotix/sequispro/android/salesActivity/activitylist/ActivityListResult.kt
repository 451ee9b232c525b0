/*
 * results that describe one change each to the activity list: a first page, a further page, an
 * error, a loading flag, a finished delete, or no change at all. Most carry their values under the
 * same names the state class uses.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import com.welvotix.sequispro.android.core.entity.DataTypeAttribute

sealed class ActivityListResult {
    data class UpdateInitPage(val nextPage: String, val leadId: String, val leadName: String, val typeCode: String, val typeName: String, val listUpcoming: List<DataTypeAttribute<ActivityAttribute>>) : ActivityListResult()
    data class UpdateNextPage(val listUpcoming: List<DataTypeAttribute<ActivityAttribute>>, val nextPage: String) : ActivityListResult()
    data class UpdateErrorResult(val error: String) : ActivityListResult()
    /**
     * loading defaults to true, so building this without the flag marks the list as loading.
     */
    data class UpdateLoadingResult(val typeCode: String, val typeName: String, val leadId: String, val leadName: String, val loading: Boolean = true) : ActivityListResult()
    data class UpdateFinishDelete(val finish: Boolean = true) : ActivityListResult()
    object NoOps : ActivityListResult()
}
