/*
 * Carries policy counts keyed by status, which Gson fills from the snake_case JSON keys named in
 * each annotation.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, which gives a no-argument constructor, so a status missing from
 * the JSON stays null, not zero.
 */
data class SalesMonitoringGetPolicyStatusResponse(
    @field:SerializedName("other")
    val other: Int? = null,

    @field:SerializedName("accepted")
    val accepted: Int? = null,

    @field:SerializedName("conditionally_accepted")
    val conditionallyAccepted: Int? = null,

    @field:SerializedName("declined")
    val declined: Int? = null,

    @field:SerializedName("postpone")
    val postpone: Int? = null,

    @field:SerializedName("inforce")
    val inforce: Int? = null,

    @field:SerializedName("withdrawn")
    val withdrawn: Int? = null,

    @field:SerializedName("terminated")
    val terminated: Int? = null,

    @field:SerializedName("lapsed")
    val lapsed: Int? = null,
)
