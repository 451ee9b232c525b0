package com.welvotix.sequispro.android.changePasswordUser

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import dagger.hilt.android.AndroidEntryPoint

/**
 * Change-password screen under app settings; logs a screen view on every resume.
 */
@AndroidEntryPoint
class ChangePasswordUserActivity : Hilt_ChangePasswordUserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The screen finishes this activity with whatever result code it passes.
            ChangePasswordUserScreen(
                modifier = Modifier.fillMaxSize(),
                onFinish = { resultCode ->
                    setResult(resultCode)
                    finish()
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name is category and subcategory joined by a dash: "app_settings" + "-" +
        // "change_pswd". Runs on each onResume, so coming back to this screen logs another view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "app_settings-change_pswd",
                TrackerParamKey.SCREENCATEGORY to "app_settings",
                TrackerParamKey.SCREENSUBCATEGORY to "change_pswd",
            ),
        )
    }
}
