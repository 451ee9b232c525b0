package com.welvotix.sequispro.android.calculator

import androidx.lifecycle.ViewModel

import relay.IntentRelay

internal class DanaPensiunViewmodelImpl: ViewModel(), DanaPensiunViewModel {
    /**
     * Carries DanaPensiunIntent values; this class declares nothing else.
     */
    val intents = IntentRelay<DanaPensiunIntent>()
}
