/*
 * Holds an agent's name, branch and rank, with zero or empty defaults.
 */
package com.welvotix.sequispro.android.core.entity

data class Leader (
    val agentCode: Long = 0L,
    val agentName: String = "",
    val branchId: Long = 0,
    val branchname: String = "",
    val rankId: Long = 0,
    val rankName: String = ""
)
