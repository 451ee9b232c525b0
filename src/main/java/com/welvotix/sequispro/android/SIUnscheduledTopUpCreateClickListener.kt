/*
 * Handles the two buttons of the unscheduled top-up create screen: kind 0 sends ClickContinue to
 * the view model, and any other kind closes the activity.
 */
package com.welvotix.sequispro.android

import android.view.View
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateIntent
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateViewModel

class SIUnscheduledTopUpCreateClickListener(
    private val activity: SIUnscheduledTopUpCreateActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The lazily held view model is cast to its concrete type; the intent carries the
            // bundle's SI number (null becomes empty), its last top-up and the adapter's current
            // field list.
            0 -> {
                (activity.viewModelLazy.value as SIUnscheduledTopUpCreateViewModel).dispatch(
                    SIUnscheduledTopUpCreateIntent.ClickContinue(
                        siNumber = activity.bundle.siNumber.orEmpty(),
                        lastSIUnscheduledTopUp = activity.bundle.lastSIUnscheduledTopUp,
                        lastListFieldViewParam = activity.fieldAdapter.currentList
                    )
                )
            }

            else -> {
                activity.finish()
            }
        }
    }
}
