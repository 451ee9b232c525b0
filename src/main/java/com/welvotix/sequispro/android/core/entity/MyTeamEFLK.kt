/*
 * Immutable record of one team member's form, linking the recruiter and the leader by number and
 * name, and carrying the latest status.
 */
package com.welvotix.sequispro.android.core.entity

/**
 * Every property has a default, so an instance can be built from partial data with named
 * arguments.
 */
data class MyTeamEFLK(
    val formId: String = String.empty(),
    val createdDate: String = String.empty(),
    val fullName: String = String.empty(),
    val gender: String = String.empty(),
    val dateOfBirth: String = String.empty(),
    val npkRecruiter: Long = 0,
    val npkLeader: Long = 0,
    val recruiterName: String = String.empty(),
    val leaderName: String = String.empty(),
    val agentCode: String = String.empty(),
    val lastStatusId: Long = 0,
    val lastStatusName: String = String.empty(),
    val lastStatusDate: String = String.empty(),
    val positionStatus: EFLKPositionStatus = EFLKPositionStatus.UNSET
)
