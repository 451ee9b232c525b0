/*
 * Holds a recruiter's numeric code, name, branch and rank as an immutable value.
 */
package com.welvotix.sequispro.android.core.entity

data class MyRecruiter(
    val agentCode: Long = 0,
    val agentName: String = "",
    val branchId: Long = 0,
    val branchname: String = "",
    val rankId: Long = 0,
    val rankName: String = ""
)
