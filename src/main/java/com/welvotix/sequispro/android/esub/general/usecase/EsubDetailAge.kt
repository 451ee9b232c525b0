/*
 * Holds one nearest age, null when the lookup is skipped or fails.
 */
package com.welvotix.sequispro.android.esub.general.usecase

data class EsubDetailAge(
    val age: Int?,
)
