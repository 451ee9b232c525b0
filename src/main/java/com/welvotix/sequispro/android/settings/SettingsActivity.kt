package com.welvotix.sequispro.android.settings

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Settings screen, opened from the main drawer. SettingsScreen draws it; leaving it finishes with
 * OK when the screen reports a change.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SettingsScreen(
                trackerUsecase = trackerUsecase,
                onFinish = { changed ->
                    setResult(if (changed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                },
            )
        }
    }
}
