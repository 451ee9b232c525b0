package com.welvotix.sequispro.android.changePassword

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey

/**
 * Compose-hosted screen: its content is set once in onCreate, and a screen view is reported on
 * each resume.
 */
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The view model gets the account and old password the login screen passed; missing
            // extras become empty strings.
            val model = hiltViewModel<ChangePasswordFieldViewModel, ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory> { factory ->
                factory.create(intent.getStringExtra("user_id").orEmpty(), intent.getStringExtra("user_pswd").orEmpty())
            }
            ChangePasswordScreen(
                modifier = Modifier.fillMaxSize(),
                model = model,
                onFinish = { changed ->
                    setResult(if (changed) RESULT_OK else RESULT_CANCELED)
                    finish()
                },
                onMainScreenRequest = {
                    dismissKeyboard()
                    finish()
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, not only on first creation, so coming back to this screen
        // counts as a new view.
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(TrackerParamKey.SCREENNAME to "login-change_pswd", TrackerParamKey.SCREENCATEGORY to "login_register", TrackerParamKey.SCREENSUBCATEGORY to "change_pswd"))
    }
}
