/*
 * Holds verification, save, confirm and agreement flags with their dates in one immutable value.
 */
package com.welvotix.sequispro.android.core.entity

/**
 * All fields have defaults, so PositionStatus() gives 0, empty strings, false and UNSET.
 */
data class PositionStatus(
    val lastStatusId: Int = 0,
    val formPosition: String = "",
    val emailVerified: Boolean = false,
    val emailTokenExpired: String = "",
    val emailVerifiedDate: String = "",
    val ponselVerified: Boolean = false,
    val ponselVerifiedDate: String = "",
    val isSaved: Boolean = false,
    val isConfirm : Boolean = false,
    val isAgreed: Boolean = false,
    val agreedDate: String = "",
    val positionStatus: EFLKPositionStatus = EFLKPositionStatus.UNSET
)
