package com.welvotix.sequispro.android.calculator

import F7.d_2
import androidx.lifecycle.ViewModel

class CalculatorEkonomiViewmodelImpl(
) : ViewModel(), CalculatorEkonomiViewmodel {

    /**
     * Its type parameter is CalculatorEkonomiIntent, which matches the intent cast in the reducer.
     */
    val subject: d_2<CalculatorEkonomiIntent> = d_2()
}
