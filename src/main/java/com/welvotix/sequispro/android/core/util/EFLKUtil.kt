/*
 * Maps EFLK statuses to string and drawable resource ids: one mapping takes the status enum and
 * two take numeric status codes. The numeric mappings throw for unknown codes, while the enum
 * mapping returns 0.
 */
package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.EFLKPositionStatus

object EFLKUtil {
    /**
     * Enum values without a case give 0 instead of a resource id.
     */
    fun getStatusTextRes(status: EFLKPositionStatus): Int {
        return when (status) {
            EFLKPositionStatus.DRAFT -> R.string.eflk_position_status_draft

            EFLKPositionStatus.DRAFT_EMAIL_UNVERIFIED -> R.string.eflk_position_status_draft_email_unvrified

            EFLKPositionStatus.DRAFT_WAITING_CONFIRMATION -> R.string.eflk_position_status_draft_waiting_confirmation

            EFLKPositionStatus.DRAFT_EXPIRED_LINK -> R.string.eflk_position_status_draft_expired_link

            EFLKPositionStatus.SENT_TO_BP -> R.string.eflk_position_status_sent_to_bp

            EFLKPositionStatus.SENT_TO_CAD -> R.string.eflk_position_status_sent_to_cad

            EFLKPositionStatus.CAD_APPROVED -> R.string.eflk_position_status_cad_approved

            EFLKPositionStatus.CANCELLED -> R.string.eflk_position_status_cancelled

            EFLKPositionStatus.SENT_BACK -> R.string.eflk_position_status_sentback

            else -> 0
        }
    }


    /**
     * Accepts only the codes 1, 3, 4, 5, 6 and 7. Codes 3 and 4 share one background and 6 and 7
     * share another. Codes 0 and 2 throw, although getStatusMessageRes accepts 0.
     */
    fun getStatusDrawableRes(status: Long): Int {
        // resource ids of the status background per status code
        return when (status) {
            1L -> 2131100299
            3L, 4L -> 2131100297
            5L -> 2131100300
            6L, 7L -> 2131100314
            else -> throw Exception("invalid status")
        }
    }


    /**
     * Accepts the codes 0, 1 and 3 through 7, each with its own string; 2 and any other code
     * throw.
     */
    fun getStatusMessageRes(status: Long): Int {
        return when (status) {
            0L -> R.string.draft
            1L -> R.string.sent_to_bp
            3L -> R.string.cad_approved
            4L -> R.string.sent_back
            5L -> R.string.contract_generated
            6L -> R.string.canceled
            7L -> R.string.cad_rejected
            else -> throw Exception("invalid status")
        }
    }
}
