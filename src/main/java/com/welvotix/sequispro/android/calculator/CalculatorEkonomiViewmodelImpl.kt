/*
 * An Android ViewModel that exposes a PublishRelay for intents; the relay emits only to current
 * subscribers and never terminates.
 */
package com.welvotix.sequispro.android.calculator

import com.jakewharton.rxrelay3.PublishRelay
import androidx.lifecycle.ViewModel

class CalculatorEkonomiViewmodelImpl(
) : ViewModel(), CalculatorEkonomiViewmodel {

    val subject: PublishRelay<CalculatorEkonomiIntent> = PublishRelay.create()
}
