/*
 * Holds one family member's display data for a list row, with relation, name and birthdate allowed
 * to be null.
 */
package com.welvotix.sequispro.android.eflk.eflkindex.family

data class EFLKFamilyViewParam(
    val id: String,
    val relation: String?,
    val name: String?,
    val gender: String,
    val birthdate: String?,
    val condition: String,
    val isSqlifeAgent: String,
    val showMenu: Boolean,
)
