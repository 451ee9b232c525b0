package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.sqbox.SQBoxDetailIntent

/**
 * The SQBox detail screen's plain actions: kind 0 goes back, kind 1 loads the post again after an
 * error, any other kind clears a failed file share once its message was shown.
 */
class SQBoxDetailClickHandler(
    private val activity: SQBoxDetailActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.viewModel.intentRelay.accept(SQBoxDetailIntent.Init(activity.boxId))
            else -> activity.viewModel.intentRelay.accept(SQBoxDetailIntent.FinishShareFile)
        }
    }
}
