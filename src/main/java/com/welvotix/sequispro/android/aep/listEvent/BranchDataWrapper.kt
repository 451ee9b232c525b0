/*
 * Holds one branch option: a display name and a nullable code.
 */
package com.welvotix.sequispro.android.aep.listEvent

data class BranchDataWrapper(
    val branchName: String,
    val branchCode: String?,
)
