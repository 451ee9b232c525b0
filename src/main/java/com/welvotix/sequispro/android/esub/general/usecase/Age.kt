/*
 * Wraps a nullable age so that a missing age can be passed as a value.
 */
package com.welvotix.sequispro.android.esub.general.usecase

internal data class Age(
    val age: Int?
)
