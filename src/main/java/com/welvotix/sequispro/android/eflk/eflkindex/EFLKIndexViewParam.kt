package com.welvotix.sequispro.android.eflk.eflkindex

/**
 * One row of the EFLK form's index: a section of the form, its position ("1" to "8") as [id], whether its data is
 * [completed], its [title] and whether the section opens read-only. The adapter shows [detail] below the title.
 */
data class EFLKIndexViewParam(
    val type: Type,
    val id: String,
    val completed: Boolean,
    val title: String,
    val readOnly: Boolean,
    val detail: String = ""
) {
    enum class Type { UNSET, GENERAL_INFO, IDENTITY, CONTACT, FAMILY, ADDRESS, BANK, WORK_HISTORY, ATTACHMENT }
}
