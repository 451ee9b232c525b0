package com.welvotix.sequispro.android.salesActivity

import com.welvotix.sequispro.android.core.entity.DataTypeAttribute
import com.welvotix.sequispro.android.core.entity.FinishedListAttribute
import com.welvotix.sequispro.android.core.entity.SalesActivityTypeAttr
import com.welvotix.sequispro.android.core.entity.UpcomingResponseAttribute

/** The names the screen's state and results give the server's list entries. */
typealias Upcoming = DataTypeAttribute<UpcomingResponseAttribute>
typealias FinishedList = FinishedListAttribute
typealias ActivityType = SalesActivityTypeAttr
