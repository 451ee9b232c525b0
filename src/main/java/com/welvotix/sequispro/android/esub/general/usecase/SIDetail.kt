/*
 * Holds an untyped, nullable detail response that defaults to null.
 */
package com.welvotix.sequispro.android.esub.general.usecase

internal data class SIDetail(
    val siDetailResponse: Any? = null
)
