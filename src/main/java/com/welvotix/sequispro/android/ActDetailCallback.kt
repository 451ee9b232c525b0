package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.SalesActivityAttribute

// True when the activity's rate status is anything other than "not_review".
fun ActDetailActivity.onRefresh(): Boolean =
    (state.value.response.data.attributes as SalesActivityAttribute).rateStatus != "not_review"

/**
 * All three FAB actions only finish with a result. None does anything of its own here.
 */
fun ActDetailActivity.showFabFeedback() {
    finishWithResult()
}

fun ActDetailActivity.showFabUpdateStatus() {
    finishWithResult()
}

fun ActDetailActivity.showFabReschedule() {
    finishWithResult()
}
