package com.welvotix.sequispro.android.core.usecase

import android.view.View
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import com.uxcam.screenshot.model.UXCamBlur

class UXCamUsecaseImpl : UXCamUsecase {

    override fun setProperties(map: HashMap<String, String>) {
        map.forEach {
            // An entry is sent only when both its key and its value are non-empty.
            if (it.key.isNotEmpty() && it.value.isNotEmpty()) UXCam.setUserProperty(
                it.key,
                it.value
            )

        }
    }

    override fun restartSession() {
        // Automatic screen naming is off, so UXCam screen names come only from setScreenName.
        UXCam.startWithConfiguration(
            UXConfig.Builder("YOUR_UXCAM_APP_KEY").enableImprovedScreenCapture(true)
                .enableAutomaticScreenNameTagging(false).build()
        )
        // Occlusion is applied after the session starts again.
        UXCam.applyOcclusion(UXCamBlur.Builder().blurRadius(1).withoutGesture(false).screens(null).build())
    }

    override fun logEvent(eventName: String, map: LinkedHashMap<String?, String?>) {
        UXCam.logEvent(eventName, map)
    }

    override fun setUserIdentity(userId: String) {
        UXCam.setUserIdentity(userId)
    }

    override fun setScreenName(screenName: String) {
        UXCam.tagScreenName(screenName)
    }

    override fun markSensitiveView(view: View) {
        UXCam.occludeSensitiveView(view)
    }
}
