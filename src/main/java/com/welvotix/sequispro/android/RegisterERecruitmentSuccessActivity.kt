/*
 * Shows the registration thank-you screen, which has a single way out. The button, the toolbar
 * home item and the back key each start LoginActivity in a fresh task and clear the old one. Each
 * resume logs a register-thankyou screen view.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityErecruitmentRegisterSuccessBinding

class RegisterERecruitmentSuccessActivity :
    BaseActivity() {
    lateinit var binding: ActivityErecruitmentRegisterSuccessBinding

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErecruitmentRegisterSuccessBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        binding.button.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK finishes this activity and everything beneath it in the
            // task, so back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Home gets the same login restart and returns true to consume the event.
            android.R.id.home -> {
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * super is not called, so back never simply closes this screen; it always restarts at login.
     */
    override fun onBackPressed() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "register-thankyou",
                TrackerParamKey.SCREENCATEGORY to "register",
                TrackerParamKey.SCREENSUBCATEGORY to "thankyou"
            )
        )
    }
}
