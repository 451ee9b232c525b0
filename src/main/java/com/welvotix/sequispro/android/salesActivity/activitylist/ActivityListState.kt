/*
 * immutable snapshot of the activity list screen, starting with an empty list, no loading, no
 * error and no finished delete.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.welvotix.sequispro.android.core.entity.ActivityAttribute
import com.welvotix.sequispro.android.core.entity.DataTypeAttribute

data class ActivityListState(
    val listUpcoming: List<DataTypeAttribute<ActivityAttribute>> = emptyList(),
    val loading: Boolean = false,
    val error: String = "",
    val nextPage: String = "",
    val leadId: String = "",
    val leadName: String = "Semua",
    val typeCode: String = "",
    val typeName: String = "",
    val finishDelete: Boolean = false
) {
    // the names the list screen reads them under
    val activities get() = listUpcoming
    /**
     * title follows typeName, so it stays empty until a type name is set.
     */
    val title get() = typeName
}
