package com.welvotix.sequispro.android.contest

import com.welvotix.sequispro.android.R

/** Which contests a list asks for: not started, running, or ended. titleRes is the list tab's title. */
enum class ContestStatus(val titleRes: Int) {
    UPCOMING(R.string.contest_tab_upcoming),
    ON_GOING(R.string.contest_tab_ongoing),
    FINISHED(R.string.contest_tab_finished),
}
