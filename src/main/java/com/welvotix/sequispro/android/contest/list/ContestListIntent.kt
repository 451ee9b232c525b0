/*
 * Carries the contest status whose contests a refresh should load.
 */
package com.welvotix.sequispro.android.contest.list

import com.welvotix.sequispro.android.contest.ContestStatus

sealed class ContestListIntent {
    data class Refresh(
        val contestStatus: ContestStatus,
    ) : ContestListIntent()
}
