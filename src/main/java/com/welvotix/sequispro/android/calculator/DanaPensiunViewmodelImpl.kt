/*
 * Holds a PublishRelay of intents, which passes each one only to current subscribers.
 */
package com.welvotix.sequispro.android.calculator

import androidx.lifecycle.ViewModel

import com.jakewharton.rxrelay3.PublishRelay

class DanaPensiunViewmodelImpl: ViewModel(), DanaPensiunViewModel {
    val intents = PublishRelay.create<DanaPensiunIntent>()
}
