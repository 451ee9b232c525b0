package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListContext

/**
 * Passed to renderActivityList so the composable can reach this activity.
 */
class SalesActContext(val activity: SalesActListActivity): ActivityListContext

/** The name the list's item gives the context above. */
typealias SalesActListActivityGetSalesActContext = SalesActContext
