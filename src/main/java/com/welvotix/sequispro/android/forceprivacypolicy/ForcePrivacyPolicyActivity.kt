/*
 * Shows a privacy policy screen that the back button cannot close. On creation it reads the
 * bundled privacy_policy.html asset, Base64-encodes it, and passes it with a finish callback to
 * the composable screen. Each resume logs a screen view.
 */
package com.welvotix.sequispro.android.forceprivacypolicy

import android.os.Bundle
import android.util.Base64
import androidx.activity.compose.setContent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class ForcePrivacyPolicyActivity: Hilt_ForcePrivacyPolicyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val privacyPolicyHtml = run {
            val inputStream = assets.open("privacy_policy.html")
            // use closes the reader and its stream after reading, even if reading throws.
            val inputString = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }

            // toByteArray defaults to UTF-8, which matches the charset the file was read with, and
            // the encoding omits padding.
            Base64.encodeToString(inputString.toByteArray(), Base64.NO_PADDING)
        }

        setContent {
            ForcePrivacyPolicyScreen(
                privacyPolicyString = privacyPolicyHtml,
                onFinish = { ForcePrivacyPolicyFunction(this, 0)(it) },
            )
        }
    }

    /**
     * Tracking runs on every resume, so coming back to the screen logs another view.
     */
    override fun onResume() {
        super.onResume()

        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mutableMapOf(
                TrackerParamKey.SCREENNAME to "privacy_policy-login",
                TrackerParamKey.SCREENCATEGORY to "privacy_policy",
                TrackerParamKey.SCREENSUBCATEGORY to "login",
            ),
        )
    }

    @Deprecated("")
    override fun onBackPressed() {
        // Do nothing
    }
}
