/*
 * Shows a screen whose toolbar title comes from the launching intent's "title" extra, with an up
 * arrow, and whose one button closes it. Only when that title exactly equals the
 * terms-and-conditions string does it send a screen-view event through the tracker use case from
 * BaseActivity.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityCompleteprofileBinding

class CompleteProfileActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCompleteprofileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCompleteprofileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        intent?.let { intent ->
            val intentTitle = intent.getStringExtra("title")
            // With no "title" extra, the default title stays and nothing is tracked.
            intentTitle?.let { title ->
                supportActionBar?.title = title

                // The match is exact and case-sensitive, so any other title skips tracking.
                if (title.equals(getString(R.string.action_termsandconditions))) {
                    // TRACK EVENT (BOARDING)
                    // SCREEN VIEW
                    trackerUsecase.trackEvent(
                        TrackerEvent.SCREENVIEW,
                        mapOf(
                                TrackerParamKey.SCREENNAME to "erecruitment-activate",
                                TrackerParamKey.SCREENCATEGORY to "erecruitment",
                                TrackerParamKey.SCREENSUBCATEGORY to "activate"
                        )
                    )
                    // - TRACK EVENT (BOARDING)
                }
            }
        }

        binding.button.setOnClickListener {
            // Closes the screen without setting a result.
            finish()
        }
    }

    companion object
}
