/*
 * Shows an information screen for creating an EFLK. Tapping its action text opens
 * CreateEFLKActivity with this screen's own intent extras, reports RESULT_OK and closes this
 * screen. Each time the screen comes to the foreground it logs a screen view through the tracker.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityCreateeflkinfoBinding

class CreateEFLKInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityCreateeflkinfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateeflkinfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // the index selects which shared click action runs
        binding.tvAction.setOnClickListener {
            // the form gets this screen's extras (a candidate taken from e-recruitment)
            startActivity(Intent(this, CreateEFLKActivity::class.java).apply { intent?.extras?.let { putExtras(it) } })
            // Setting RESULT_OK and finishing right after starting the form tells the caller the
            // step was taken and removes this screen from the back stack, so backing out of the
            // form skips it.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                Pair(TrackerParamKey.SCREENNAME, "my_eflk-create_info"),
                Pair(TrackerParamKey.SCREENCATEGORY, "my_eflk"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "create_info"),
            )
        )
    }
}
