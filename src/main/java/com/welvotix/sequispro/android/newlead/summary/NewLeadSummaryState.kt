package com.welvotix.sequispro.android.newlead.summary

/**
 * What the lead summary screen shows: the loaded lead's id and its display data, loading, the
 * snack bar message and the one pending action (SUCCESS_DELETE closes the screen).
 */
data class NewLeadSummaryState(
    val leadId: Long? = null,
    val leadUIData: LeadUIData? = null,
    val loading: Boolean = false,
    val snackBarMessage: String = "",
    val action: Action? = null,
) {
    enum class Action { SUCCESS_DELETE }

    /**
     * comment is the number the call button dials and phone the one the WhatsApp button opens;
     * detailData holds only the basic-info entries that have a value.
     */
    data class LeadUIData(
        val name: String? = null,
        val subtitle: String? = null,
        val comment: String? = null,
        val phone: String? = null,
        val detailData: List<BasicInfoData>? = null,
    ) {
        data class BasicInfoData(val title: String?, val value: String?)
    }
}
