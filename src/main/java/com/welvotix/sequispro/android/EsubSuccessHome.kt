package com.welvotix.sequispro.android

import android.content.Intent

/** No screen of the app opens the success screen in the test deeplink mode, so its button goes home. */
val EsubSuccessActivity.isTestDeeplink: Boolean get() = false

/** Back to the main screen below the SPAJ screens, which closes them, and this screen with them. */
fun EsubSuccessActivity.gotoHome() {
    startActivity(Intent(this, NewMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    finish()
}
