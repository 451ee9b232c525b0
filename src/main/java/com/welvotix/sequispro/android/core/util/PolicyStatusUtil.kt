/*
 * Maps policy and invoice status strings to a display string resource and a Compose color. Keys
 * are matched exactly, including case, and each map is built once when the object is initialised.
 */
package com.welvotix.sequispro.android.core.util

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor

object PolicyStatusUtil {
    /**
     * Unknown or differently cased statuses fall back to the unregistered text in gray, so the
     * result is never null.
     */
    fun getMapData(status: String): MapData {
        return statusMap[status] ?: MapData(
            stringId = R.string.unregistered_status,
            color = SequisProColor.Gray
        )
    }

    val statusMap = mapOf(
        "registration" to MapData(
            stringId = R.string.registration_status,
            color = SequisProColor.Charcoal
        ),
        "underwriting" to MapData(
            stringId = R.string.underwriting_status,
            color = SequisProColor.Charcoal
        ),
        "accepted" to MapData(
            stringId = R.string.accepted_status,
            color = SequisProColor.Teal
        ),
        "conditionally_accepted" to MapData(
            stringId = R.string.conditionally_accepted_status,
            color = SequisProColor.Teal
        ),
        "declined" to MapData(
            stringId = R.string.declined_status,
            color = SequisProColor.Red
        ),
        "postponed" to MapData(
            stringId = R.string.postponed_status,
            color = SequisProColor.Charcoal
        ),
        "inforce" to MapData(
            stringId = R.string.inforce_status,
            color = SequisProColor.Teal
        ),
        "withdrawn" to MapData(
            stringId = R.string.withdrawn_status,
            color = SequisProColor.Charcoal
        ),
        "terminated" to MapData(
            stringId = R.string.terminated_status,
            color = SequisProColor.Red
        ),
        "lapsed" to MapData(
            stringId = R.string.lapsed_status,
            color = SequisProColor.Red
        ),
    )

    /**
     * No fallback helper exists for this map, so looking up an unknown invoice status directly
     * returns null.
     */
    val invoiceStatusMap = mapOf(
        "open" to MapData(
            stringId = R.string.invoice_status_2,
            color = SequisProColor.Charcoal
        ),
        "paid" to MapData(
            stringId = R.string.invoice_status_3,
            color = SequisProColor.Teal
        ),
        "partially_paid" to MapData(
            stringId = R.string.invoice_status_4,
            color = SequisProColor.Charcoal
        ),
        "expired" to MapData(
            stringId = R.string.invoice_status_5,
            color = SequisProColor.Red
        ),
    )

    /**
     * Pairs a string resource ID with the color used to display that text.
     */
    data class MapData(
        @StringRes val stringId: Int,
        val color: Color
    )
}
