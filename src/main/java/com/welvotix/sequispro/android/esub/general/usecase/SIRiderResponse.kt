/*
 * Wraps a nullable list with unchecked element type as a single value.
 */
package com.welvotix.sequispro.android.esub.general.usecase

internal data class SIRiderResponse(
    val listGetSIRiderResponse: List<*>?
)
