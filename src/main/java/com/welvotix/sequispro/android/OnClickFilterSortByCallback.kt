/*
 * Ties the sort-by dialog's callback contract to the index activity and a state instance given at
 * construction; the class declares no members of its own.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByDialog

class OnClickFilterSortByCallback(
    private val activity: PresalesActivityMonitoringIndexActivity,
    private val state: PresalesActivityMonitoringIndexState
) :
    PresalesActivityMonitoringIndexSortByDialog.Callback
