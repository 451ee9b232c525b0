/*
 * Shows the registration privacy-policy screen. It reads the HTML asset, base64-encodes it and
 * passes it to drawPrivacyPolicyScreen. The user's choice returns through a callback that logs
 * agreement, sets the activity result and finishes. trackerUsecase is inherited through the
 * Hilt-generated base class and also logs a screen view on each resume.
 */
package com.welvotix.sequispro.android.registererecruitment

import android.os.Bundle
import androidx.activity.compose.setContent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterPrivacyPolicyActivity : Hilt_RegisterPrivacyPolicyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the whole asset into memory and closes the reader through use. A missing asset
        // makes open throw before any content is set.
        val privacyPolicyString = assets.open("privacy_policy.html").bufferedReader().use { it.readText() }
        // Encoded because the screen loads it into WebView.loadData with "base64" encoding, so
        // characters such as '#' or '%' in the raw HTML need no escaping. The String-to-bytes
        // conversion uses UTF-8.
        val flag = android.util.Base64.encodeToString(privacyPolicyString.toByteArray(), android.util.Base64.NO_PADDING);
        setContent {
            // Continue (with the box checked) hands RESULT_OK to the registration form, which then
            // submits; Cancel hands RESULT_CANCELED. The agreement is tracked only on RESULT_OK.
            drawPrivacyPolicyScreen(flag, { agreed ->
                if (agreed) {
                    trackerUsecase.trackEvent(
                        TrackerEvent.SUCCESS_PROCESS,
                        mapOf(
                            Pair(TrackerParamKey.EVENTLABEL, "privacy_policy-agreed"),
                            Pair(TrackerParamKey.EVENTCATEGORY, "privacy_policy-register"),
                            Pair(TrackerParamKey.SCREENCATEGORY, "privacy_policy"),
                            Pair(TrackerParamKey.SCREENSUBCATEGORY, "register")
                        )
                    )
                }
                setResult(if (agreed) RESULT_OK else RESULT_CANCELED)
                finish()
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on creation, so returning from the background to this
        // screen logs another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                Pair(TrackerParamKey.SCREENNAME, "privacy_policy-register"),
                Pair(TrackerParamKey.SCREENCATEGORY, "privacy_policy"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "register")
            )
        )
    }
}
