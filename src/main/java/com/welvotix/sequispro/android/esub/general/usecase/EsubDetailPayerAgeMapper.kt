/*
 * Wraps the payer's nearest age from the age lookup into an EsubDetailAge.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import io.reactivex.rxjava3.functions.Function

object EsubDetailPayerAgeMapper : Function<Int, EsubDetailAge> {
    override fun apply(age: Int): EsubDetailAge {
        return EsubDetailAge(
            age = age
        )
    }

}
