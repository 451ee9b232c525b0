package com.welvotix.sequispro.android.calculator

import androidx.lifecycle.ViewModel
import relay.IntentRelay

class DanaKuliahViewModelImpl : ViewModel(), DanaKuliahViewModel {
    /**
     * Public so callers outside the view model can push intents into it.
     */
    val intentSubject = IntentRelay<DanaKuliahIntent>()
}
