/*
 * Immutable record whose fields all default, so it builds with no arguments.
 */
package com.welvotix.sequispro.android.core.entity

data class AgencyExperience (
    val id: Long = 0,
    val nameId: String = "",
    val nameEn: String = "",
    val active: Boolean = false,
    val createdAt: String = "",
    val updatedAt: String = "",
)
