/*
 * Shows the reminder index screen with two tappable rows and logs a reminder-index screen view on
 * every resume. Each row is handled by a ReminderClickListener that is given the row's index, 0 or
 * 1.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityReminderBinding

class ReminderActivity : BaseActivity() {
    lateinit var binding: ActivityReminderBinding

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Both rows use the same listener type, so the index is the only thing that tells them
        // apart.
        binding.layout.setOnClickListener(ReminderClickListener(this, 0))
        binding.secondLayout.setOnClickListener(ReminderClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on creation, so each return to this screen is logged
        // again.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "reminder-index",
                TrackerParamKey.SCREENCATEGORY to "reminder",
                TrackerParamKey.SCREENSUBCATEGORY to "index"
            )
        )
    }
}
