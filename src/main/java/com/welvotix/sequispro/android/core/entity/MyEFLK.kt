/*
 * Holds one form record as an immutable value: applicant, recruiter and leader, latest status,
 * contact verification and agreement flags, with every date kept as a plain string.
 */
package com.welvotix.sequispro.android.core.entity

/**
 * All properties default to empty, zero, false or UNSET, so a no-argument instance is valid; being
 * vals, they change only through copy().
 */
data class MyEFLK(
    val formId: String = "",
    val createdDate: String = "",
    val fullName: String = "",
    val gender: String = "",
    val dateOfBirth: String = "",
    val npkRecruiter: Long = 0,
    val npkLeader: Long = 0,
    val recruiterName: String = "",
    val leaderName: String = "",
    val agentCode: String = "",
    val lastStatusId: Long = 0,
    val lastStatusName: String = "",
    val lastStatusDate: String = "",
    val formPosition: String = "",
    val emailVerified: Boolean = false,
    val emailTokenExpired: String = "",
    val emailVerifiedDate: String = "",
    val ponselVerified: Boolean = false,
    val ponselVerifiedDate: String = "",
    val isSaved: Boolean = false,
    val isConfirm: Boolean = false,
    val isAgreed: Boolean = false,
    val agreedDate: String = "",
    val positionStatus : EFLKPositionStatus = EFLKPositionStatus.UNSET
)
