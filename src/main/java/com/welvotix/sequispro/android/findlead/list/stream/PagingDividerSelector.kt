/*
 * Chooses which separator, if any, goes between two neighbouring list entries, using divider
 * styles held by the fragment.
 */
package com.welvotix.sequispro.android.findlead.list.stream

import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PagingDivider

// Divider between two items; footer divider when no item follows.
fun toDivider(
    fragment: StreamFragment,
    oldDataModel: Any?,
    newDataModel: Any?
): PagingDivider? {
    return if (oldDataModel != null && newDataModel != null) {
        fragment.listDivider
    } else if (newDataModel == null) {
        fragment.footerDivider
    } else {
        // Above the first item, where there is no entry before it, nothing is inserted.
        null
    }
}
